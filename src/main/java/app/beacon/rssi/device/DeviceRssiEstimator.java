/*
 * Turns a device's raw RSSI reading at a given time into an estimate.
 */
package app.beacon.rssi.device;

import android.bluetooth.BluetoothDevice;

public interface DeviceRssiEstimator {
    int estimate(BluetoothDevice device, int originalRssi, long timestampMillis);
}
