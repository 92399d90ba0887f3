/*
 * Contract for a BLE scanner that starts, flushes batched results, stops and is torn down.
 */
package app.scan.ble;

import app.scan.settings.ScanParams;

public interface BleScanner {

    boolean start(ScanParams scanRequest);

    boolean isBatchSupported();

    void flush();

    void stop();

    void destroy();
}
