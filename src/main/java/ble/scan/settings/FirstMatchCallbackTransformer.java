/*
 * Applies the requested callback mode to a scan settings builder; ScanSettingsFactory chooses it
 * from SDK level M on, where setCallbackType and the first-match type exist.
 */
package ble.scan.settings;

import android.bluetooth.le.ScanSettings;

import com.proximity.sdk.api.CallbackMode;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class FirstMatchCallbackTransformer extends Lambda<ScanSettings.Builder>
        implements Function2<ScanSettings.Builder, CallbackMode, ScanSettings.Builder> {

    /**
     * Stateless, so a single shared instance suffices.
     */
    public static final FirstMatchCallbackTransformer INSTANCE = new FirstMatchCallbackTransformer();

    FirstMatchCallbackTransformer() {
        // Arity 2 matches the builder and callback mode passed to invoke.
        super(2);
    }

    @Override
    public final ScanSettings.Builder invoke(ScanSettings.Builder builder, CallbackMode callbackMode) {
        // A null callback mode throws NullPointerException before any case is reached.
        switch (callbackMode) {
            case FIRST_MATCH:
                return builder.setCallbackType(ScanSettings.CALLBACK_TYPE_FIRST_MATCH);
            case ALL_MATCH:
                // All-match is the builder's default callback type, so nothing needs setting.
                return builder;
            default:
                // Thrown only for an enum constant outside these two cases.
                throw new NoWhenBranchMatchedException();
        }
    }
}
