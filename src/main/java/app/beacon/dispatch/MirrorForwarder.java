/*
 * Ends the mirror branch of the dispatcher's parser chain: MirrorParser results go to
 * PacketDispatcherImpl.deliver synchronously with their scan timestamp, so nothing is cached or
 * looked up on the way.
 */
package app.beacon.dispatch;

import app.beacon.parser.ParsedScanCallback;
import app.estimote.packet.Mirror;

/**
 * Passes parsed mirror-parser results straight to the dispatcher, dropping nulls.
 */
class MirrorForwarder implements ParsedScanCallback<Mirror> {

    final PacketDispatcherImpl dispatcher;

    MirrorForwarder(PacketDispatcherImpl dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(Mirror mirror, long timestamp) {
        if (mirror != null) {
            dispatcher.deliver(mirror, timestamp);
        }
    }
}
