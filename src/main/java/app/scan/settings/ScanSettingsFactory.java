/*
 * Builds Android ScanSettings from the scan periods, scan type, whether the device is in any
 * region, and whether batch scanning is supported; it is annotated for Lollipop, the level that
 * introduced ScanSettings.
 */
package app.scan.settings;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanSettings;

import app.scan.core.ScanType;

import com.estimote.coresdk.scanning.scheduling.ScanPeriodData;

@TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
public interface ScanSettingsFactory {
    ScanSettings createSettings(ScanPeriodData scanPeriodData,
                                       ScanType scanType,
                                       boolean isInAnyRegion,
                                       boolean supportsBatchScanning);
}
