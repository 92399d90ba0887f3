/*
 * Captures one scan result as a Runnable so that ScanSchedulerImpl can post it to its worker
 * thread. When it runs, the task forwards the captured device, callback type, parsed record and
 * timestamp to the scheduler's listener.
 */
package app.scan.scheduling;

import android.bluetooth.BluetoothDevice;

import ble.scan.ParsedScanRecord;

class DeviceResultTask
        implements Runnable {

    @SuppressWarnings("WeakerAccess")
    final ScanSchedulerImpl scheduler;

    @SuppressWarnings("WeakerAccess")
    final BluetoothDevice device;
    @SuppressWarnings("WeakerAccess")
    final int callbackType;
    @SuppressWarnings("WeakerAccess")
    final ParsedScanRecord scanEvent;
    @SuppressWarnings("WeakerAccess")
    final long timestamp;

    @SuppressWarnings("WeakerAccess")
    DeviceResultTask(ScanSchedulerImpl scheduler,
                     BluetoothDevice device,
                     int callbackType,
                     ParsedScanRecord scanEvent,
                     long timestamp) {
        this.scheduler = scheduler;
        this.device = device;
        this.callbackType = callbackType;
        this.scanEvent = scanEvent;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, not when it is built, so a listener set between
        // posting and running still receives this result.
        scheduler.listener
                .onScanResult(
                        device,
                        callbackType,
                        scanEvent,
                        timestamp
                );
    }
}
