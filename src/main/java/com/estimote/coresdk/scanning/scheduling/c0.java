package com.estimote.coresdk.scanning.scheduling;

/**
 * Scan periods: {@code c} milliseconds scanning, then {@code d} milliseconds waiting.
 */
public class c0 {
    public final long c;
    public final long d;

    public c0(long scanMillis, long waitMillis) {
        this.c = scanMillis;
        this.d = waitMillis;
    }

    @Override
    public String toString() {
        return "ScanPeriodData{scanPeriodMillis=" + c + ", waitTimeMillis=" + d + '}';
    }
}
