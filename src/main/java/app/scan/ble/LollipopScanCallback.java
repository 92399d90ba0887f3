/*
 * Receives results and failures from the platform BLE scanner on behalf of a LollipopScanner and
 * forwards them to that scanner's result callback, parsing each record and converting nanosecond
 * timestamps to milliseconds. It also writes the scanner's package-private fields: lastBatchTime
 * for batch logging, errorCode to spot a repeated failure, and the batching and hardware-filter
 * flags. After changing those flags it calls restartScan, so the next start() builds a reduced
 * configuration.
 */
package app.scan.ble;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.support.text.ScanErrorChecker;
import sdk.cache.DebugLog;

@TargetApi(21)
class LollipopScanCallback extends ScanCallback {
    final LollipopScanner scanner;

    LollipopScanCallback(LollipopScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        DebugLog.logDebugIfConditional(false, "BluetoothAdapter => onBatchScanResults:"
                + " results = " + results.size() + "elapsed time =  " + (SystemClock.elapsedRealtime() - scanner.lastBatchTime
        ));

        // Stored after the log line, so the next batch's log shows the gap between two consecutive
        // batch deliveries.
        scanner.lastBatchTime = SystemClock.elapsedRealtime();
        for (ScanResult scanResult : results) {
            // Batched results are forwarded one at a time with the same conversion as
            // onScanResult; toMillis truncates, e.g. 5_000_123_456 ns becomes 5000 ms.
            scanner.callback.onScanResult(
                    scanResult.getDevice(),
                    scanResult.getRssi(),
                    scanner.parseScanRecord(scanResult.getScanRecord()),
                    TimeUnit.NANOSECONDS.toMillis(scanResult.getTimestampNanos()));
        }
        // The cycle end is only signalled when the batch held at least one result.
        if (!results.isEmpty()) {
            scanner.callback.onScanCycleEnd();
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        DebugLog.logDebugIfConditional(false, "BluetoothAdapter => onScanFailed: " + errorCode);
        // When ScanErrorChecker reports the same error as the one last recorded, the scanner is
        // only marked idle, with no logging, no retry and no error callback.
        if (ScanErrorChecker.isSameError(scanner.errorCode, errorCode)) {
            scanner.setState(ScanState.NOT_SCANNING);
            return;
        }

        scanner.errorCode = errorCode;

        DebugLog.logError("Unable to start BLE scanning. Error code: " + errorCode);

        // Code -99 is handled as too many hardware filters: the flag makes buildFilters return an
        // empty list, and restartScan only acts while the state is SCANNING.
        if (errorCode == -99) {
            DebugLog.logInfo(
                    "Detected hardware filters problem (too many filters)."
                            + " Switching hardware filters off.");
            scanner.hardwareFiltersDisabled = true;
            scanner.restartScan();
        } else if (errorCode == SCAN_FAILED_FEATURE_UNSUPPORTED) {
            if (scanner.bluetoothAdapter != null) {
                DebugLog.logWarning("Scan feature not supported: filters="
                        + scanner.bluetoothAdapter.isOffloadedFilteringSupported() +
                        " batch=" + scanner.bluetoothAdapter.isOffloadedScanBatchingSupported());
            }
            // Both batching and hardware filters are turned off, so the restarted scan gets
            // createSettings(false) and no filters; the adapter check above only guards the
            // diagnostic log.
            scanner.batchScanSupported = false;
            scanner.hardwareFiltersDisabled = true;
            scanner.restartScan();
        } else {
            // Any other code leaves the scan stopped and reports a generic -1 to the result
            // callback instead of the platform code.
            scanner.setState(ScanState.NOT_SCANNING);
            scanner.callback.onScanError(-1);
        }
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        scanner.callback.onScanResult(
                result.getDevice(),
                result.getRssi(),
                scanner.parseScanRecord(result.getScanRecord()),
                TimeUnit.NANOSECONDS.toMillis(result.getTimestampNanos()));
    }
}
