/*
 * Static device checks that match Build.MANUFACTURER case-insensitively and compare the lowercased
 * Build.MODEL against fixed prefixes for certain Samsung and Motorola models.
 */
package app.scan.core;

import android.os.Build;

public abstract class DeviceCompat {

    public static boolean isNotSamsungSmG() {
        // Example: manufacturer "Samsung" with model "SM-G930F" lowercases to "sm-g930f", matches
        // the prefix, and returns false.
        return !("samsung".compareToIgnoreCase(Build.MANUFACTURER) == 0 && Build.MODEL.toLowerCase().startsWith("sm-g"));
    }

    /**
     * Returns false for Motorola models starting with motoe, xt1526, xt1021 or xt0000 and for
     * Samsung models starting with sm-g90; any other device gives true.
     */
    public static boolean isNotKnownBadDevice() {
        if ("motorola".compareToIgnoreCase(Build.MANUFACTURER) == 0 && (Build.MODEL.toLowerCase().startsWith("motoe") || Build.MODEL.toLowerCase().startsWith("xt1526") || Build.MODEL.toLowerCase().startsWith("xt1021") || Build.MODEL.toLowerCase().startsWith("xt0000"))) {
            return false;
        }
        return !("samsung".compareToIgnoreCase(Build.MANUFACTURER) == 0 && Build.MODEL.toLowerCase().startsWith("sm-g90"));
    }
}
