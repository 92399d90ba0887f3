/*
 * Reads the Bluetooth manager from the stored context, takes its adapter, which may be null, and
 * wraps that adapter in a ScannerProvider. Callers chain getBluetoothManager, provideAdapter and
 * wrapAdapter in that order.
 */
package app.bluetooth

import android.annotation.TargetApi
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import bluetooth.scan.ScannerProvider

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class BluetoothModule(applicationContext: Context) {
    private val context = applicationContext

    fun provideAdapter(bluetoothManager: BluetoothManager): BluetoothAdapter? = bluetoothManager.adapter

    fun wrapAdapter(adapter: BluetoothAdapter?): ScannerProvider = ScannerProvider(adapter)

    fun getBluetoothManager(): BluetoothManager {
        context.getSystemService(Context.BLUETOOTH_SERVICE).apply {
            // The cast throws if the service lookup returns null or an object of another type.
            return this as BluetoothManager
        }
    }
}
