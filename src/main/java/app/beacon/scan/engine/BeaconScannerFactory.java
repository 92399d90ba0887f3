/*
 * Creates the BeaconScannerImpl behind the BeaconScanner interface, passing the analytics sink,
 * result sink and clock straight to its constructor.
 */
package app.beacon.scan.engine;

import analytics.events.AnalyticsSink;
import sdk.time.Clock;

import com.estimote.coresdk.service.BeaconResultSink;

public class BeaconScannerFactory {
    public BeaconScanner createScanner(AnalyticsSink analyticsSink, BeaconResultSink service, Clock clock) {
        return new BeaconScannerImpl(analyticsSink, service, clock);
    }
}
