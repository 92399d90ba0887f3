/*
 * Builds a CycleScanner from CycleScannerFactory and hands it a low-level scanner from
 * ScannerFactory. This object is the result callback for both, and it forwards the scheduler's
 * lifecycle calls to the CycleScanner. setListener must be called before startScan, stopScan or
 * any scanner callback, because the listener is dereferenced without a check. isScanning and
 * scanParams record the last successful start, which lets stopScan act only after a start and lets
 * updateScanPeriods rebuild the params.
 */
package app.scan.scheduling;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;

import sdk.time.Clock;
import sdk.cache.DebugLog;
import ble.scan.ParsedScanRecord;
import app.scan.ble.ScannerFactory;
import app.scan.settings.ScanParams;
import app.scan.core.WorkerThread;

import com.estimote.coresdk.scanning.scheduling.a_2;
import com.estimote.coresdk.scanning.scheduling.ScanPeriodData;
import com.estimote.coresdk.scanning.scheduling.CycleScanner;
import com.estimote.coresdk.scanning.scheduling.CycleScannerFactory;

/**
 * This wraps the scanner built by CycleScannerFactory and forwards its callbacks to the listener.
 * Result and cycle-end callbacks are posted to the worker thread, while onScanError is called
 * directly on the caller's thread.
 */
@SuppressWarnings("ALL")
class ScanSchedulerImpl
        implements ScanScheduler,
                   com.estimote.coresdk.scanning.scheduling.ScanResultCallback {

    /**
     * Package-private so that DeviceResultTask and ScanCycleEndTask can read it directly when they
     * run.
     */
    @SuppressWarnings("WeakerAccess")
    ScanCycleListener listener;

    /**
     * Becomes true only after scanner.start reports success, and is reset by stopScan.
     */
    private boolean isScanning = false;

    private final Clock clock;

    private ScanParams scanParams;

    private WorkerThread worker;

    private Long lastCycleTime;

    private final CycleScanner scanner;

    ScanSchedulerImpl(Context appContext,
                             WorkerThread worker,
                             Clock clock,
                             a_2 callback,
                             ScanParams params,
                             ScannerFactory scannerFactory,
                             CycleScannerFactory factory) {
        this.worker = worker;
        this.clock = clock;
        // Starting at 0 means that a cycle end arriving before any successful start logs the whole
        // elapsedRealtime value as its duration.
        this.lastCycleTime = 0L;
        this.scanParams = params;
        // Both scanners receive the application context and the device API level. The inner
        // scanner and the CycleScanner both get this object as a callback, so raw results and
        // cycle events all come back here.
        this.scanner = factory.createScanner(
                Build.VERSION.SDK_INT,
                appContext.getApplicationContext(),
                callback,
                scannerFactory.createScanner(
                        Build.VERSION.SDK_INT,
                        appContext.getApplicationContext(),
                        this
                ),
                params,
                worker,
                clock,
                this
        );
    }

    @Override
    public void destroy() {
        scanner.destroy();
        DebugLog.logDebugIfConditional(false,
                "Scanning module destroyed."
        );
    }

    @Override
    public void updatePeriod(long nextScanStart) {
        scanner.scheduleNextScan(nextScanStart);
    }

    @Override
    public void onAlarm() {
        // Alarms arriving through this path are always reported to the scanner as SYSTEM_ALARM.
        scanner.onAlarm(com.estimote.coresdk.scanning.scheduling.AlarmSource.SYSTEM_ALARM);
    }

    @Override
    public void setListener(ScanCycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScanCycleEnd() {
        // lastCycleTime is written with elapsedRealtime here as in startScan, so cycle times use
        // one clock.
        final long now = clock.elapsedRealtime();
        // Example: if lastCycleTime is 10000 and now is 15000, the log reads "Scan cycle completed
        // after 5000 ms".
        DebugLog.logDebugIfConditional(false,
                "Scan cycle completed after " + (now - lastCycleTime) + " ms"
        );
        // Updated before the task is posted, so the next cycle is measured from the end of this
        // one.
        lastCycleTime = now;
        worker.post(new ScanCycleEndTask(this));
    }

    @Override
    public void updateScanPeriods(ScanPeriodData scanPeriods) {
        // The current params are captured before the field is reassigned inside the argument
        // below.
        final ScanParams oldParams = scanParams;

        // Only the periods change. The type, region flag, filters and settings factory are carried
        // over from the current params, and the updated params are stored.
        scanner.updateParams(
                scanParams = new ScanParams(
                        scanPeriods,
                        oldParams.getScanType(),
                        oldParams.isInAnyRegion(),
                        oldParams.getFilterConfig(),
                        oldParams.getSettingsFactory()
                )
        );
    }

    @Override
    public void startScan(ScanParams scanParams) {
        // The scanning state and the stored params change only when the scanner accepts the start;
        // on refusal they keep their previous values.
        if (scanner.start(scanParams)) {
            isScanning = true;
            lastCycleTime = clock.elapsedRealtime();
            this.scanParams = scanParams;
        }
        // This is checked apart from the start result, so if a scan is already running, the
        // listener is told it started even when scanner.start returned false this time.
        if (isScanning) {
            listener.onScanStarted();
        }
    }

    @Override
    public void stopScan() {
        // Does nothing when no scan is running, so onScanStopped fires at most once per successful
        // start.
        if (isScanning) {
            scanner.stop();
            listener.onScanStopped();
            isScanning = false;
        }
    }

    @Override
    public void onScanError(int code) {
        listener.onScanError(code);
    }

    @Override
    public void onScanResult(BluetoothDevice device,
                              int callbackType,
                              ParsedScanRecord scanEvent,
                              long timestamp) {
        // A new task is posted for each result; after the worker has quit, the post is dropped and
        // the listener never sees the result.
        worker.post(new DeviceResultTask(
                this,
                device,
                callbackType,
                scanEvent,
                timestamp
        ));
    }
}
