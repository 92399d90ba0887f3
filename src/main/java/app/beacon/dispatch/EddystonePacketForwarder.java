package app.beacon.dispatch;

import app.beacon.parser.ScanCallback2;
import app.estimote.packet.EddystoneDevice;

/**
 * Passes parsed URL-parser results straight to the dispatcher, dropping nulls.
 */
class EddystonePacketForwarder implements ScanCallback2<EddystoneDevice> {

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
