/*
 * Returns each raw RSSI reading unchanged and keeps no per-device state.
 */
package app.beacon.rssi.device;

import android.bluetooth.BluetoothDevice;

class PassThroughEstimator implements DeviceRssiEstimator {
    @Override
    public int estimate(BluetoothDevice device, int originalRssi, long timestampMillis) {
        return originalRssi;
    }
}
