/*
 * Sends every non-null nearable through the dispatcher's profile relay; a nearable is delivered
 * only when the relay calls back NearableTimedForwarder, which carries this scan's timestamp.
 */
package app.beacon.dispatch;

import app.beacon.parser.ParsedScanCallback;
import app.estimote.packet.Nearable;

class NearableForwarder implements ParsedScanCallback<Nearable> {

    final PacketDispatcherImpl dispatcher;

    NearableForwarder(PacketDispatcherImpl dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(Nearable nearable, long timestamp) {
        if (nearable != null) {
            dispatcher.nearableRelay.fetchProfile(nearable, new NearableTimedForwarder(this, timestamp));
        }
    }
}
