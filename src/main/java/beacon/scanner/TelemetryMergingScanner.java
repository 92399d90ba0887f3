/*
 * Final class whose constructor takes a TelemetryMerger, such as DefaultTelemetryMerger.
 */
package beacon.scanner;

import ble.telemetry.TelemetryMerger;

public final class TelemetryMergingScanner {

    public TelemetryMergingScanner(TelemetryMerger telemetryMerger) {
    }
}
