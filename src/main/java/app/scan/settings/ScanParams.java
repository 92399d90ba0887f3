/*
 * An immutable bundle of scan periods, scan type, any-region flag, filter configuration and
 * settings factory. createSettings passes the stored periods, type and region flag to the stored
 * factory, and only the batch-support flag comes from the caller. To change periods,
 * ScanSchedulerImpl builds a new instance that carries the other four values over. toString leaves
 * out the filter configuration and the settings factory.
 */
package app.scan.settings;

import android.bluetooth.le.ScanSettings;

import app.scan.filter.FilterList;
import app.scan.core.ScanType;

import com.estimote.coresdk.scanning.scheduling.ScanPeriodData;

public class ScanParams {

    private final ScanPeriodData scanPeriods;
    private final ScanType scanType;
    private final boolean inAnyRegion;
    private final FilterList filterConfig;
    private final ScanSettingsFactory settingsFactory;

    public ScanParams(
            ScanPeriodData scanPeriods,
            ScanType scanType,
            boolean inAnyRegion,
            FilterList filterConfig,
            ScanSettingsFactory settingsFactory) {
        this.scanPeriods = scanPeriods;
        this.scanType = scanType;
        this.inAnyRegion = inAnyRegion;
        this.filterConfig = filterConfig;
        this.settingsFactory = settingsFactory;
    }

    /**
     * Example: with FOREGROUND type, inAnyRegion false and supportsBatchScanning true, the factory
     * receives exactly those values together with the stored periods.
     */
    public ScanSettings createSettings(boolean supportsBatchScanning) {
        return settingsFactory.createSettings(
                getScanPeriods(),
                getScanType(), isInAnyRegion(),
                supportsBatchScanning);
    }

    public FilterList getFilterConfig() {
        return filterConfig;
    }

    public ScanPeriodData getScanPeriods() {
        return scanPeriods;
    }

    public ScanSettingsFactory getSettingsFactory() {
        return settingsFactory;
    }

    public ScanType getScanType() {
        return scanType;
    }

    /**
     * If scanType is null, both isBackground and isForeground return false.
     */
    public boolean isBackground() {
        return getScanType() == ScanType.BACKGROUND;
    }

    public boolean isForeground() {
        return getScanType() == ScanType.FOREGROUND;
    }

    public boolean isInAnyRegion() {
        return inAnyRegion;
    }

    @Override
    public String toString() {
        return "EstimoteScanParams{" +
                "scanPeriods=" + scanPeriods +
                ", scanType=" + scanType +
                ", isInAnyRegion=" + inAnyRegion +
                '}';
    }
}
