/*
 * Supplies the platform BLE scanner from a Bluetooth adapter that may be null.
 */
package bluetooth.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;

public final class ScannerProvider {

    private final BluetoothAdapter bluetoothAdapter;

    public ScannerProvider(BluetoothAdapter bluetoothAdapter) {
        super();
        this.bluetoothAdapter = bluetoothAdapter;
    }

    @TargetApi(21)
    public final BluetoothLeScanner getScanner() {

        // A missing adapter gives null instead of throwing, and ScannerFactory turns that null
        // into a ScanError.
        return bluetoothAdapter != null ? bluetoothAdapter.getBluetoothLeScanner() : null;
    }
}
