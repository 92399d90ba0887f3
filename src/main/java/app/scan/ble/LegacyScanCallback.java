/*
 * Adapts the deprecated BluetoothAdapter.LeScanCallback for the legacy scanner. Each raw
 * advertisement is parsed into a ParsedScanRecord and passed to the owning LegacyScanner's
 * callback field. Its timestamp is the elapsed-realtime clock, in milliseconds, at the moment the
 * result is received.
 */
package app.scan.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;

import ble.scan.ParsedScanRecord;

@SuppressWarnings("deprecation")
class LegacyScanCallback implements BluetoothAdapter.LeScanCallback {
    final LegacyScanner scanner;

    LegacyScanCallback(LegacyScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] rawData) {
        scanner.callback.onScanResult(device, rssi,
                ParsedScanRecord.parse(rawData),
                SystemClock.elapsedRealtime());
    }
}
