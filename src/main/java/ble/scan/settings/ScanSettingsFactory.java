/*
 * Builds a scan settings transformer by choosing two functions: a power-mode mapping chosen by
 * manufacturer and a callback-type mapping chosen by SDK level. Both inputs are fixed at
 * construction, so every build call on one factory returns a transformer wired the same way.
 */
package ble.scan.settings;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanSettings;
import android.os.Build.VERSION_CODES;

import com.proximity.sdk.api.CallbackMode;
import com.proximity.sdk.api.PowerMode;
import com.beacons.sdk.util.Transformer;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

// Picks the power mode and callback type transformers for the device's manufacturer and SDK level
public final class ScanSettingsFactory {
    /**
     * Compared against VERSION_CODES.M to decide whether the first-match callback type can be set.
     */
    private final int sdkVersion;
    /**
     * Only compared case-insensitively with samsung; any other value, including null, gets the
     * default power mapping.
     */
    private final String manufacturerId;

    public ScanSettingsFactory(int sdkVersion, String manufacturerId) {
        this.sdkVersion = sdkVersion;
        this.manufacturerId = manufacturerId;
    }

    @TargetApi(VERSION_CODES.LOLLIPOP)
    private final Function2<ScanSettings.Builder, PowerMode, ScanSettings.Builder> defaultPowerModeTransformer() {
        return DefaultPowerModeTransformer.INSTANCE;
    }

    /**
     * Ignoring case, SAMSUNG or Samsung match, while Samsung Electronics does not; a null id
     * compares unequal.
     */
    private final boolean isSamsung(String manufacturerId) {
        return StringsKt.equals(manufacturerId, "samsung", true);
    }

    @TargetApi(VERSION_CODES.LOLLIPOP)
    private final Function2<ScanSettings.Builder, CallbackMode, ScanSettings.Builder> allMatchCallbackTransformer() {
        return AllMatchCallbackTransformer.INSTANCE;
    }

    /**
     * Targets M because setCallbackType and the first-match type first appear at that level.
     */
    @TargetApi(VERSION_CODES.M)
    private final Function2<ScanSettings.Builder, CallbackMode, ScanSettings.Builder> firstMatchCallbackTransformer() {
        return FirstMatchCallbackTransformer.INSTANCE;
    }

    @TargetApi(VERSION_CODES.LOLLIPOP)
    private final Function2<ScanSettings.Builder, PowerMode, ScanSettings.Builder> samsungPowerModeTransformer() {
        return SamsungPowerModeTransformer.INSTANCE;
    }

    /**
     * For example, sdkVersion 23 with manufacturer Samsung yields the batching power mapping plus
     * the first-match callback mapping.
     */
    public final Transformer<ScanSettings> build() {
        Function2<ScanSettings.Builder, PowerMode, ScanSettings.Builder> powerModeTransformer;
        if (isSamsung(manufacturerId)) {
            powerModeTransformer = samsungPowerModeTransformer();
        } else {
            powerModeTransformer = defaultPowerModeTransformer();
        }

        Function2<ScanSettings.Builder, CallbackMode, ScanSettings.Builder> callbackTypeTransformer;
        // At 23 or above first match can be set; below that the builder's callback type is left
        // alone.
        if (sdkVersion >= VERSION_CODES.M) {
            callbackTypeTransformer = firstMatchCallbackTransformer();
        } else {
            callbackTypeTransformer = allMatchCallbackTransformer();
        }

        // The provider receives exactly one function of each kind, both shared singletons.
        return new ScanSettingsProviderImpl(powerModeTransformer, callbackTypeTransformer);
    }
}
