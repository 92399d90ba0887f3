package app.beacon.parser;

import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;

import ble.scan.ParsedScanRecord;

import java.sql.Date;

public class RawScanResult {
  /**
   * Remote Bluetooth device found.
   */
  public final BluetoothDevice device;

  /**
   * Received signal strength.
   */
  public final int rssi;

  /**
   * Parsed advertising data of the device.
   */
  public final ParsedScanRecord scanRecord;

  /**
   * Timestamp when the scan result was observed, on the elapsed-realtime clock.
   */
  public final long timestampMillis;

  public RawScanResult(BluetoothDevice device, int rssi,
                       ParsedScanRecord scanRecord, long timestampMillis) {
    this.device = device;
    this.rssi = rssi;
    this.scanRecord = scanRecord;
    this.timestampMillis = timestampMillis;
  }

  /**
   * This shifts the elapsed-realtime stamp onto the wall clock, using the offset measured at the
   * moment of the call. A wall-clock change between the scan and the call moves the result.
   */
  public Date getTimestamp() {
    long timestamp = timestampMillis + System.currentTimeMillis()
        - SystemClock.elapsedRealtime();
    return new Date(timestamp);
  }

}
