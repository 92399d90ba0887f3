/*
 * Checks the transformers that fill in an Android ScanSettings.Builder: each power-mode
 * transformer sets the scan mode for a PowerMode, the Samsung one also sets a report delay, and
 * the callback transformers set the callback type from a CallbackMode. Robolectric is needed
 * because ScanSettings is a platform class.
 */
package ble.scan.settings;

import static org.junit.Assert.assertEquals;

import android.bluetooth.le.ScanSettings;

import com.proximity.sdk.api.CallbackMode;
import com.proximity.sdk.api.PowerMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScanSettingsTransformersTest {

    /**
     * Each helper starts from a fresh builder, so only what the transformer sets differs from the
     * builder's defaults.
     */
    private static ScanSettings samsung(PowerMode mode) {
        return SamsungPowerModeTransformer.INSTANCE.invoke(new ScanSettings.Builder(), mode).build();
    }

    private static ScanSettings other(PowerMode mode) {
        return DefaultPowerModeTransformer.INSTANCE.invoke(new ScanSettings.Builder(), mode).build();
    }

    @Test
    public void powerModesGiveScanModeAndSamsungBatchesLowPowerAndBalanced() {
        // Both arrays are indexed by PowerMode ordinal, so the enum must list low power, balanced
        // and low latency in that order; for example ordinal 0 expects SCAN_MODE_LOW_POWER and a 1
        // ms Samsung delay, ordinal 2 SCAN_MODE_LOW_LATENCY and no delay.
        int[] scanModes = {ScanSettings.SCAN_MODE_LOW_POWER, ScanSettings.SCAN_MODE_BALANCED,
                ScanSettings.SCAN_MODE_LOW_LATENCY};
        long[] samsungDelays = {1L, 1L, 0L};
        for (PowerMode mode : PowerMode.values()) {
            int i = mode.ordinal();
            assertEquals(mode.name(), scanModes[i], samsung(mode).getScanMode());
            assertEquals(mode.name(), scanModes[i], other(mode).getScanMode());
            assertEquals(mode.name(), samsungDelays[i], samsung(mode).getReportDelayMillis());
            assertEquals(mode.name(), 0L, other(mode).getReportDelayMillis());
        }
    }

    @Test
    public void onlyFirstMatchTransformerSetsFirstMatchCallback() {
        // ALL_MATCHES is the builder's default callback type, so the last two checks pass only if
        // those transformers leave it unchanged or set it explicitly.
        assertEquals(ScanSettings.CALLBACK_TYPE_FIRST_MATCH, FirstMatchCallbackTransformer.INSTANCE
                .invoke(new ScanSettings.Builder(), CallbackMode.FIRST_MATCH).build().getCallbackType());
        assertEquals(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, FirstMatchCallbackTransformer.INSTANCE
                .invoke(new ScanSettings.Builder(), CallbackMode.ALL_MATCH).build().getCallbackType());
        assertEquals(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, AllMatchCallbackTransformer.INSTANCE
                .invoke(new ScanSettings.Builder(), CallbackMode.FIRST_MATCH).build().getCallbackType());
    }
}
