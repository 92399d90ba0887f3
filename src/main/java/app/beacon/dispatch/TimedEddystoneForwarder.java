/*
 * Callback from the device relay that delivers the device fetched for an EID key, stamped with the
 * scan time that EidForwarder captured.
 */
package app.beacon.dispatch;

import app.beacon.sync.DeviceListener;
import app.estimote.packet.EddystoneDevice;

class TimedEddystoneForwarder implements DeviceListener {

    final EidForwarder parent;
    final long timestamp;

    TimedEddystoneForwarder(EidForwarder parent, long timestamp) {
        this.parent = parent;
        this.timestamp = timestamp;
    }

    @Override
    public void onResult(EddystoneDevice device) {
        parent.dispatcher.deliver(device, timestamp);
    }
}
