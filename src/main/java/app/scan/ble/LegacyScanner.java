/*
 * Runs Bluetooth LE scans through the adapter's startLeScan and stopLeScan, and tracks whether a
 * scan is running so that start and stop each take effect only once. start and stop are
 * synchronized on the scanner, so calls from different threads cannot interleave the state check
 * with the adapter call. destroy just stops.
 */
package app.scan.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import app.scan.settings.ScanParams;
import sdk.cache.DebugLog;

/**
 * Scanner for the pre-Lollipop API (startLeScan); no hardware filters and no batching.
 */
@SuppressWarnings("deprecation")
class LegacyScanner implements BleScanner {
    final com.estimote.coresdk.scanning.scheduling.ScanResultCallback callback;
    private final BluetoothAdapter bluetoothAdapter;
    private final LegacyScanCallback scanCallback = new LegacyScanCallback(this);
    private ScanState state = ScanState.NOT_SCANNING;

    LegacyScanner(Context context, com.estimote.coresdk.scanning.scheduling.ScanResultCallback callback) {
        this.callback = callback;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing Bluetooth service leaves the adapter null, and start then returns false every
        // time.
        this.bluetoothAdapter = manager != null ? manager.getAdapter() : null;
    }

    @Override
    public synchronized boolean start(ScanParams scanRequest) {
        // A second start while scanning returns false without touching the adapter, as a disabled
        // adapter does. The scan settings are not read.
        if (state == ScanState.SCANNING || bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return false;
        }
        if (!bluetoothAdapter.startLeScan(scanCallback)) {
            DebugLog.logError("Unable to start BLE scanning.");
            callback.onScanError(-1);
            return false;
        }
        state = ScanState.SCANNING;
        return true;
    }

    @Override
    public boolean isBatchSupported() {
        return false;
    }

    @Override
    public void flush() {
    }

    @Override
    public synchronized void stop() {
        if (state == ScanState.SCANNING) {
            bluetoothAdapter.stopLeScan(scanCallback);
            state = ScanState.NOT_SCANNING;
        }
    }

    @Override
    public void destroy() {
        stop();
    }
}
