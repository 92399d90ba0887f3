package com.estimote.coresdk.scanning.scheduling;

import app.scan.ble.BleScanner;
import app.scan.core.WorkerThread;
import app.scan.settings.ScanParams;

/**
 * Runs the BLE scanner in cycles on the worker thread: scan for {@code scanPeriodMillis} ms, stop,
 * report the cycle's end through {@code onScanCycleEnd()}, wait {@code waitTimeMillis} ms, scan
 * again.
 */
public class CycleScanner {
    private final BleScanner scanner;
    private final WorkerThread worker;
    private final ScanResultCallback callback;
    private ScanParams params;
    private boolean running;
    private boolean scanning;
    /**
     * The runnables are kept as fields so that removeCallbacks cancels exactly these posts.
     */
    private final Runnable endOfScan = new Runnable() {
        @Override
        public void run() {
            endCycle();
        }
    };
    private final Runnable startOfScan = new Runnable() {
        @Override
        public void run() {
            startCycle();
        }
    };

    CycleScanner(BleScanner scanner, ScanParams params, WorkerThread worker, ScanResultCallback callback) {
        this.scanner = scanner;
        this.params = params;
        this.worker = worker;
        this.callback = callback;
    }

    /** Starts cycling; false when the scanner could not start. */
    public synchronized boolean start(ScanParams params) {
        this.params = params;
        // Pending posts are cleared and the scanner stopped first, so a restart never leaves two
        // cycles running.
        worker.removeCallbacks(startOfScan);
        worker.removeCallbacks(endOfScan);
        scanner.stop();
        running = scanner.start(params);
        scanning = running;
        if (running) {
            worker.postDelayed(endOfScan, params.getScanPeriods().scanPeriodMillis);
        }
        return running;
    }

    public synchronized void stop() {
        running = false;
        scanning = false;
        worker.removeCallbacks(startOfScan);
        worker.removeCallbacks(endOfScan);
        scanner.stop();
    }

    /** New periods or filters take effect from the next cycle. */
    public synchronized void updateParams(ScanParams params) {
        this.params = params;
    }

    /** Moves the next cycle start to {@code delayMillis} from now, if a wait is pending. */
    public synchronized void scheduleNextScan(long delayMillis) {
        // A wait is pending only when running but not scanning; during a scan, the end-of-scan
        // post is left alone.
        if (running && !scanning) {
            worker.removeCallbacks(startOfScan);
            worker.postDelayed(startOfScan, delayMillis);
        }
    }

    /** An alarm starts the next cycle now, if a wait is pending. */
    public synchronized void onAlarm(AlarmSource source) {
        scheduleNextScan(0);
    }

    public synchronized void destroy() {
        stop();
        scanner.destroy();
    }

    private synchronized void startCycle() {
        // Posts that fire after stop() end here.
        if (!running) {
            return;
        }
        // If the start fails, scanning is false but the end is still posted, so the next cycle
        // tries again.
        scanning = scanner.start(params);
        worker.postDelayed(endOfScan, params.getScanPeriods().scanPeriodMillis);
    }

    private synchronized void endCycle() {
        if (!running) {
            return;
        }
        // The periods are read fresh on each cycle, which is how updateParams takes effect.
        long wait = params.getScanPeriods().waitTimeMillis;
        // With a wait of 0 or less the scanner never stops and is only flushed. For example,
        // periods (5000, 0) mean one continuous scan with onScanCycleEnd every 5000 ms.
        if (wait > 0) {
            scanner.stop();
            scanning = false;
        } else {
            scanner.flush();
        }
        callback.onScanCycleEnd();
        if (wait > 0) {
            worker.postDelayed(startOfScan, wait);
        } else {
            worker.postDelayed(endOfScan, params.getScanPeriods().scanPeriodMillis);
        }
    }
}
