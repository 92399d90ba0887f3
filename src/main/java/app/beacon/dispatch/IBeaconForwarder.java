/*
 * Routes parsed iBeacon regions by kind. Regions flagged by BeaconUuids.isSecureRegion are first
 * resolved through the dispatcher's secure-beacon relay, while all others go straight to deliver,
 * and null regions are dropped.
 */
package app.beacon.dispatch;

import app.beacon.common.BeaconUuids;
import app.beacon.parser.ParsedScanCallback;
import app.estimote.packet.BeaconRegion;

class IBeaconForwarder implements ParsedScanCallback<BeaconRegion> {

    final PacketDispatcherImpl dispatcher;

    IBeaconForwarder(PacketDispatcherImpl dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(BeaconRegion beacon, long timestamp) {
        if (beacon != null) {
            // Secure regions reach the listener only if the relay calls back, and then with the
            // original scan timestamp held by TimedBeaconForwarder.
            if (BeaconUuids.isSecureRegion(beacon)) {
                dispatcher.packetRelay.fetchSecureBeacon(beacon, new TimedBeaconForwarder(this, timestamp));
            }
            else {
                dispatcher.deliver(beacon, timestamp);
            }
        }
    }
}
