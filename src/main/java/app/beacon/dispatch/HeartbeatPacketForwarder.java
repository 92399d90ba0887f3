package app.beacon.dispatch;

import app.beacon.parser.ParsedScanCallback;
import app.estimote.packet.Mirror;

/**
 * Passes parsed info-parser results straight to the dispatcher, dropping nulls.
 */
class HeartbeatPacketForwarder implements ParsedScanCallback<Mirror> {

    final PacketDispatcherImpl dispatcher;

    HeartbeatPacketForwarder(PacketDispatcherImpl dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(Mirror mirror, long timestamp) {
        if (mirror != null) {
            dispatcher.deliver(mirror, timestamp);
        }
    }
}
