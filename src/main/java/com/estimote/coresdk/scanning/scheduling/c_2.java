package com.estimote.coresdk.scanning.scheduling;

import android.bluetooth.BluetoothDevice;
import ble.scan.ParsedScanRecord;

/**
 * Receives what a BLE scanner sees: {@code v} one advert, {@code h} the end of a batch or scan
 * cycle, {@code u} a scan error.
 */
public interface c_2 {
    void v(BluetoothDevice device, int rssi, ParsedScanRecord scanRecord, long timestampMillis);

    void h();

    void u(int errorCode);
}
