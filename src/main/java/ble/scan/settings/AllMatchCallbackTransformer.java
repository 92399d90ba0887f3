/*
 * Supplies one shared, stateless two-argument function over a scan settings builder and callback
 * mode; ScanSettingsFactory picks it below SDK level M.
 */
package ble.scan.settings;

import android.bluetooth.le.ScanSettings;

import com.proximity.sdk.api.CallbackMode;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Leaves the callback type untouched, whatever mode is requested
final class AllMatchCallbackTransformer extends Lambda<ScanSettings.Builder>
        implements Function2<ScanSettings.Builder, CallbackMode, ScanSettings.Builder> {

    /**
     * Holds no state, so every caller can share this one instance.
     */
    public static final AllMatchCallbackTransformer INSTANCE = new AllMatchCallbackTransformer();

    AllMatchCallbackTransformer() {
        // Arity 2 tells the Kotlin function runtime that invoke takes two arguments.
        super(2);
    }

    @Override
    public final ScanSettings.Builder invoke(ScanSettings.Builder builder, CallbackMode mode) {
        // Returning the same builder lets the caller keep chaining setters on it.
        return builder;
    }
}
