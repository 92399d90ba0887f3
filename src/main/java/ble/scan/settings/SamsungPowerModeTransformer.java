/*
 * Maps power modes to Android scan modes for devices whose manufacturer is samsung, batching the
 * two slower modes while keeping low latency immediate. ScanSettingsFactory picks it when the
 * manufacturer id equals samsung in any letter case, for example SAMSUNG.
 */
package ble.scan.settings;

import android.bluetooth.le.ScanSettings;

import com.proximity.sdk.api.PowerMode;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Balanced and low power modes use a report delay of 1 ms, so results are delivered in batches
final class SamsungPowerModeTransformer extends Lambda<ScanSettings.Builder>
        implements Function2<ScanSettings.Builder, PowerMode, ScanSettings.Builder> {

    /**
     * Stateless, so one shared instance is enough.
     */
    public static final SamsungPowerModeTransformer INSTANCE = new SamsungPowerModeTransformer();

    SamsungPowerModeTransformer() {
        // Arity 2 matches the builder and power mode passed to invoke.
        super(2);
    }

    @Override
    public final ScanSettings.Builder invoke(ScanSettings.Builder builder, PowerMode powerMode) {
        // A null power mode throws NullPointerException before any case is tried.
        switch (powerMode) {
            case LOW_POWER:
                return builder.setReportDelay(1L)
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
            case BALANCED:
                return builder.setReportDelay(1L)
                        .setScanMode(ScanSettings.SCAN_MODE_BALANCED);
            case LOW_LATENCY:
                // Low latency keeps a zero delay, so each result is reported at once, as in the
                // default mapping.
                return builder.setReportDelay(0L)
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            default:
                // Reached only for an enum constant none of the three cases covers.
                throw new NoWhenBranchMatchedException();
        }
    }
}
