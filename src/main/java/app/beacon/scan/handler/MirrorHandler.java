/*
 * Sends the snapshot's mirror packets to the sink, strongest rssi first, using MirrorComparator.
 */
package app.beacon.scan.handler;

import sdk.proximity.core.beacon.scan.store.ScanSnapshot;
import app.estimote.packet.Mirror;
import app.estimote.packet.PacketType;

import com.estimote.coresdk.service.BeaconResultSink;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class MirrorHandler implements TypeHandler {
    private static final Comparator<Mirror> ORDER = new MirrorComparator();

    private List<Mirror> sortedMirrors(ScanSnapshot snapshot) {
        List mirrors = snapshot.packetsOfType(PacketType.MIRROR);
        // The list is sorted in place; Collections.sort is stable, so packets with equal rssi keep
        // their snapshot order.
        Collections.sort(mirrors, ORDER);
        return mirrors;
    }

    @Override
    public void dispatch(ScanSnapshot snapshot, BeaconResultSink service) {
        service.onMirrors(this.sortedMirrors(snapshot));
    }
}
