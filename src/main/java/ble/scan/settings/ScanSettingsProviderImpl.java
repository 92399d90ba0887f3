/*
 * Scan settings transformer built from a power-mode function and a callback-mode function that
 * ScanSettingsFactory picks for each device.
 */
package ble.scan.settings;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanSettings;
import android.os.Build.VERSION_CODES;

import com.proximity.sdk.api.CallbackMode;
import com.proximity.sdk.api.PowerMode;
import com.beacons.sdk.util.Transformer;

import kotlin.jvm.functions.Function2;

@TargetApi(VERSION_CODES.LOLLIPOP)
public final class ScanSettingsProviderImpl implements Transformer<ScanSettings> {

    /**
     * Wildcards accept functions declared over supertypes of the builder, power mode or callback
     * mode, not just these exact types.
     */
    public ScanSettingsProviderImpl(
            Function2<? super ScanSettings.Builder, ? super PowerMode, ScanSettings.Builder> powerModeTransformer,
            Function2<? super ScanSettings.Builder, ? super CallbackMode, ScanSettings.Builder> callbackModeTransformer) {
    }
}
