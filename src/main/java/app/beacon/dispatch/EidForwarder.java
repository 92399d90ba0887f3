package app.beacon.dispatch;

import app.beacon.parser.ParsedScanCallback;
import app.estimote.packet.BeaconKey;

/**
 * EID keys are never delivered themselves; only the device fetched for them is.
 */
class EidForwarder implements ParsedScanCallback<BeaconKey> {

    final PacketDispatcherImpl dispatcher;

    EidForwarder(PacketDispatcherImpl dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(BeaconKey beaconKey, long timestamp) {
        // A null key is dropped. Otherwise the scan timestamp travels with the fetch to the
        // forwarder that delivers the device.
        if (beaconKey != null) {
            dispatcher.proximityRelay.fetchDevice(beaconKey, new TimedEddystoneForwarder(this, timestamp));
        }
    }
}
