/*
 * Receives Eddystone devices from the URL parser and passes each non-null one, with its scan
 * timestamp, directly to the dispatcher's deliver method, with no relay lookup in between.
 */
package app.beacon.dispatch;

import app.beacon.parser.ParsedScanCallback;
import app.estimote.packet.EddystoneDevice;

class EddystonePacketForwarder implements ParsedScanCallback<EddystoneDevice> {

    final PacketDispatcherImpl dispatcher;

    EddystonePacketForwarder(PacketDispatcherImpl dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(EddystoneDevice device, long timestamp) {
        if (device != null) {
            dispatcher.deliver(device, timestamp);
        }
    }
}
