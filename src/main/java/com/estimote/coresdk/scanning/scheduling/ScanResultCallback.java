package com.estimote.coresdk.scanning.scheduling;

import android.bluetooth.BluetoothDevice;
import ble.scan.ParsedScanRecord;

/**
 * Receives what a BLE scanner sees: one advert, the end of a batch or scan cycle, a scan error.
 */
public interface ScanResultCallback {
    /**
     * Receives one advert with the device, rssi, parsed record and the timestamp the scanner gives
     * it.
     */
    void onScanResult(BluetoothDevice device, int rssi, ParsedScanRecord scanRecord, long timestampMillis);

    /**
     * Marks the end of a batch or cycle, so buffered results can be flushed.
     */
    void onScanCycleEnd();

    void onScanError(int errorCode);
}
