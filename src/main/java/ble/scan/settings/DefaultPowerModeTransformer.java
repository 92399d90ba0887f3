/*
 * Maps each power mode to the Android scan mode of the same name, with a report delay of zero so
 * each result is delivered as soon as it is found rather than batched; ScanSettingsFactory chooses
 * it for any manufacturer other than samsung.
 */
package ble.scan.settings;

import android.bluetooth.le.ScanSettings;

import com.proximity.sdk.api.PowerMode;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class DefaultPowerModeTransformer extends Lambda<ScanSettings.Builder>
        implements Function2<ScanSettings.Builder, PowerMode, ScanSettings.Builder> {

    /**
     * Stateless, so one shared instance serves every factory.
     */
    public static final DefaultPowerModeTransformer INSTANCE = new DefaultPowerModeTransformer();

    DefaultPowerModeTransformer() {
        // Arity 2 matches the two arguments that invoke takes.
        super(2);
    }

    @Override
    public final ScanSettings.Builder invoke(ScanSettings.Builder builder, PowerMode powerMode) {
        // A null power mode throws NullPointerException here before any case is tried.
        switch (powerMode) {
            case LOW_POWER:
                return builder.setReportDelay(0L).setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
            case BALANCED:
                return builder.setReportDelay(0L).setScanMode(ScanSettings.SCAN_MODE_BALANCED);
            case LOW_LATENCY:
                return builder.setReportDelay(0L).setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            default:
                // Reached only by an enum constant that none of the three cases covers.
                throw new NoWhenBranchMatchedException();
        }
    }
}
