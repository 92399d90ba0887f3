package com.estimote.coresdk.scanning.scheduling;

import app.scan.ble.BleScanner;
import app.scan.core.WorkerThread;
import app.scan.settings.ScanParams;

/**
 * Runs the BLE scanner in cycles on the worker thread: scan for {@code c} ms, stop, report the
 * cycle's end through {@code h()}, wait {@code d} ms, scan again.
 */
public class d_2 {
    private final BleScanner scanner;
    private final WorkerThread worker;
    private final c_2 callback;
    private ScanParams params;
    private boolean running;
    private boolean scanning;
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

    d_2(BleScanner scanner, ScanParams params, WorkerThread worker, c_2 callback) {
        this.scanner = scanner;
        this.params = params;
        this.worker = worker;
        this.callback = callback;
    }

    /** Starts cycling; false when the scanner could not start. */
    public synchronized boolean c(ScanParams params) {
        this.params = params;
        worker.removeCallbacks(startOfScan);
        worker.removeCallbacks(endOfScan);
        scanner.stop();
        running = scanner.start(params);
        scanning = running;
        if (running) {
            worker.postDelayed(endOfScan, params.getScanPeriods().c);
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
    public synchronized void e(ScanParams params) {
        this.params = params;
    }

    /** Moves the next cycle start to {@code delayMillis} from now, if a wait is pending. */
    public synchronized void d(long delayMillis) {
        if (running && !scanning) {
            worker.removeCallbacks(startOfScan);
            worker.postDelayed(startOfScan, delayMillis);
        }
    }

    /** An alarm starts the next cycle now, if a wait is pending. */
    public synchronized void a(b_2 reason) {
        d(0);
    }

    public synchronized void b() {
        stop();
        scanner.destroy();
    }

    private synchronized void startCycle() {
        if (!running) {
            return;
        }
        scanning = scanner.start(params);
        worker.postDelayed(endOfScan, params.getScanPeriods().c);
    }

    private synchronized void endCycle() {
        if (!running) {
            return;
        }
        long wait = params.getScanPeriods().d;
        if (wait > 0) {
            scanner.stop();
            scanning = false;
        } else {
            scanner.flush();
        }
        callback.h();
        if (wait > 0) {
            worker.postDelayed(startOfScan, wait);
        } else {
            worker.postDelayed(endOfScan, params.getScanPeriods().c);
        }
    }
}
