/*
 * Chooses the scanner: LollipopScanner when the given SDK level is Lollipop or higher and
 * FORCE_OLD_SCANNING_API is off, otherwise LegacyScanner.
 */
package app.scan.ble;

import android.content.Context;
import android.os.Build;

import sdk.config.FeatureFlags;

public class ScannerFactory {

    public BleScanner createScanner(int intSdkVer, Context context, com.estimote.coresdk.scanning.scheduling.ScanResultCallback callback) {
        final BleScanner scanner;
        if (intSdkVer >= Build.VERSION_CODES.LOLLIPOP && !FeatureFlags.FORCE_OLD_SCANNING_API.isEnabled(context)) {
            // This branch passes the application context rather than the caller's context.
            scanner = new LollipopScanner(context.getApplicationContext(), callback);
        } else {
            scanner = new LegacyScanner(context, callback);
        }
        return scanner;
    }
}
