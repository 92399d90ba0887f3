/*
 * Contract for starting, stopping and retiming cycled Bluetooth scans, passing alarms in, and
 * routing results to a ScanCycleListener.
 */
package app.scan.scheduling;

import app.scan.settings.ScanParams;

import com.estimote.coresdk.scanning.scheduling.ScanPeriodData;

public interface ScanScheduler {

    void destroy();

    void updatePeriod(long nextScanStart);

    void onAlarm();

    void setListener(ScanCycleListener listener);

    void updateScanPeriods(ScanPeriodData scanPeriods);

    void startScan(ScanParams scanParams);

    void stopScan();
}
