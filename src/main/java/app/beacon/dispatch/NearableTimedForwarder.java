/*
 * Callback from the profile relay that delivers the resulting nearable to the parent's dispatcher,
 * stamped with the time of the original scan rather than the time of the callback.
 */
package app.beacon.dispatch;

import app.beacon.sync.ProfileListener;
import app.estimote.packet.Nearable;

class NearableTimedForwarder implements ProfileListener {

    final NearableForwarder parent;
    final long timestamp;

    NearableTimedForwarder(NearableForwarder parent, long timestamp) {
        this.parent = parent;
        this.timestamp = timestamp;
    }

    @Override
    public void onResult(Nearable nearable) {
        parent.dispatcher.deliver(nearable, timestamp);
    }
}
