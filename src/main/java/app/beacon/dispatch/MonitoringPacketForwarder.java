package app.beacon.dispatch;

import app.beacon.parser.ParsedScanCallback;
import sdk.proximity.core.model.packet.LocationPacket;

/**
 * Passes parsed UID-parser results straight to the dispatcher, dropping nulls.
 */
class MonitoringPacketForwarder implements ParsedScanCallback<LocationPacket> {

    final PacketDispatcherImpl dispatcher;

    MonitoringPacketForwarder(PacketDispatcherImpl dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(LocationPacket estimoteLocation, long timestamp) {
        if (estimoteLocation != null) {
            dispatcher.deliver(estimoteLocation, timestamp);
        }
    }
}
