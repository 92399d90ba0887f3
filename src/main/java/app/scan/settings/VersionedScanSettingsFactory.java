/*
 * Chooses one of three ScanSettings builders from the API level fixed at construction. Levels 21
 * and 22 use the legacy builder, 23 uses the Marshmallow builder, and every other level uses the
 * Nougat builder. The legacy and Marshmallow builders batch only when batching is supported and
 * the device is in no region, using the scan period alone as the delay. The Nougat builder batches
 * whenever batching is supported and uses the scan plus wait time. Scan modes differ by branch:
 * the older builders give foreground BALANCED and background LOW_LATENCY, while Nougat does the
 * reverse.
 */
package app.scan.settings;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanSettings;
import android.os.Build;

import app.scan.core.ScanType;

import com.estimote.coresdk.scanning.scheduling.ScanPeriodData;

/**
 * ScanSettings builder.
 * Based on Android version, it sets appropriate builder configuration.
 */
@TargetApi(Build.VERSION_CODES.N_MR1)
public final class VersionedScanSettingsFactory implements ScanSettingsFactory {

  /**
   * @param deviceApiLevel Android API version (Build.VERSION.SDK_INT), {@link android.os.Build}.
   */
  public VersionedScanSettingsFactory(int deviceApiLevel) {
    this.apiLevel = deviceApiLevel;
  }

  /**
   * Set once in the constructor and used only to select the builder branch, never by the builders
   * themselves.
   */
  private final int apiLevel;

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private ScanSettings buildLegacySettings(ScanPeriodData scanPeriodData, ScanType scanType,
                                           boolean isInAnyRegion, boolean supportsBatchScanning) {
    // Example: with a scanPeriodMillis of 1000, batching supported and no region, the report delay
    // is 1000; while in any region it is 0, so each result is reported right away.
    return new ScanSettings.Builder()
            .setReportDelay(supportsBatchScanning && !isInAnyRegion ? scanPeriodData.scanPeriodMillis : 0)
            .setScanMode(scanType == ScanType.FOREGROUND ?
                    ScanSettings.SCAN_MODE_BALANCED : ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build();
  }

  @TargetApi(Build.VERSION_CODES.M)
  private ScanSettings buildMarshmallowSettings(ScanPeriodData scanPeriodData, ScanType scanType,
                                                boolean isInAnyRegion, boolean supportsBatchScanning) {
    // Same as the legacy settings except for CALLBACK_TYPE_ALL_MATCHES, a setter that first
    // appeared at API 23.
    return new ScanSettings.Builder()
            .setReportDelay(supportsBatchScanning && !isInAnyRegion ? scanPeriodData.scanPeriodMillis : 0)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .setScanMode(scanType == ScanType.FOREGROUND ?
                    ScanSettings.SCAN_MODE_BALANCED : ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build();
  }

  @TargetApi(Build.VERSION_CODES.N)
  private ScanSettings buildNougatSettings(ScanPeriodData scanPeriodData, ScanType scanType,
                                           boolean isInAnyRegion,
                                           boolean supportsBatchScanning) {
    // The region flag is ignored here. Example: with scanPeriodMillis 1000, waitTimeMillis 2000
    // and batching supported, the delay is 3000. The match mode is aggressive in the foreground
    // and sticky in the background, with the maximum number of matches per filter.
    return new ScanSettings.Builder()
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .setMatchMode(scanType == ScanType.FOREGROUND ?
                    ScanSettings.MATCH_MODE_AGGRESSIVE : ScanSettings.MATCH_MODE_STICKY)
            .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
            .setScanMode(scanType == ScanType.FOREGROUND ?
                    ScanSettings.SCAN_MODE_LOW_LATENCY : ScanSettings.SCAN_MODE_BALANCED)
            .setReportDelay(supportsBatchScanning
                    ? scanPeriodData.scanPeriodMillis + scanPeriodData.waitTimeMillis : 0)
            .build();
  }

  @Override
  public ScanSettings createSettings(ScanPeriodData scanPeriodData, ScanType scanType,
                                            boolean isInAnyRegion, boolean supportsBatchScanning) {
    // The switch matches exact values, so any level other than 21, 22 or 23, including values
    // below 21, takes the default Nougat branch.
    switch (apiLevel) {
      case android.os.Build.VERSION_CODES.LOLLIPOP:
      case Build.VERSION_CODES.LOLLIPOP_MR1:
        return buildLegacySettings(scanPeriodData, scanType, isInAnyRegion, supportsBatchScanning);
      case Build.VERSION_CODES.M:
        return buildMarshmallowSettings(scanPeriodData, scanType, isInAnyRegion, supportsBatchScanning);
      default:
        return buildNougatSettings(scanPeriodData, scanType, isInAnyRegion, supportsBatchScanning);
    }
  }
}
