package sdk.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Scanning switches an app turns on with a manifest meta-data entry of the flag's name set to true.
 */
public enum FeatureFlags {
    DISABLE_BATCH_SCANNING,
    DISABLE_HARDWARE_FILTERING,
    FORCE_OLD_SCANNING_API;

    public boolean isEnabled(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle, or a missing or non-boolean entry, reads as off.
            return info.metaData != null && info.metaData.getBoolean(name(), false);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup also reads the flag as off.
            return false;
        }
    }
}
