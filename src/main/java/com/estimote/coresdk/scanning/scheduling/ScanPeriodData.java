package com.estimote.coresdk.scanning.scheduling;

/**
 * Scan periods: {@code scanPeriodMillis} ms scanning, then {@code waitTimeMillis} ms waiting.
 */
public class ScanPeriodData {
    public final long scanPeriodMillis;
    /**
     * A value of 0 or less means no wait: scanning continues, and a cycle's end only flushes
     * results.
     */
    public final long waitTimeMillis;

    public ScanPeriodData(long scanPeriodMillis, long waitTimeMillis) {
        this.scanPeriodMillis = scanPeriodMillis;
        this.waitTimeMillis = waitTimeMillis;
    }

    @Override
    public String toString() {
        return "ScanPeriodData{scanPeriodMillis=" + scanPeriodMillis + ", waitTimeMillis=" + waitTimeMillis + '}';
    }
}
