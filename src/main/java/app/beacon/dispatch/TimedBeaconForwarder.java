/*
 * Callback from the secure-beacon relay that delivers the resolved region through the
 * IBeaconForwarder's dispatcher, keeping the timestamp of the scan that started the lookup.
 */
package app.beacon.dispatch;

import app.beacon.sync.BeaconListener;
import app.estimote.packet.BeaconRegion;

class TimedBeaconForwarder implements BeaconListener {

    final IBeaconForwarder parent;
    final long timestamp;

    TimedBeaconForwarder(IBeaconForwarder parent, long timestamp) {
        this.parent = parent;
        this.timestamp = timestamp;
    }

    @Override
    public void onResult(BeaconRegion region) {
        parent.dispatcher.deliver(region, timestamp);
    }
}
