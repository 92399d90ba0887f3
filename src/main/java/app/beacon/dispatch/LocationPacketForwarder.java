/*
 * Forms one branch of the dispatcher's parser chain: the Estimote location parser calls accept,
 * and each packet reaches the listener through PacketDispatcherImpl.deliver with its scan
 * timestamp unchanged and no relay lookup.
 */
package app.beacon.dispatch;

import app.beacon.parser.ParsedScanCallback;
import sdk.proximity.core.model.packet.LocationPacket;

/**
 * Passes parsed Estimote location-parser results straight to the dispatcher, dropping nulls.
 */
class LocationPacketForwarder implements ParsedScanCallback<LocationPacket> {

    final PacketDispatcherImpl dispatcher;

    LocationPacketForwarder(PacketDispatcherImpl dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(LocationPacket estimoteLocation, long timestamp) {
        if (estimoteLocation != null) {
            dispatcher.deliver(estimoteLocation, timestamp);
        }
    }
}
