/*
 * Sends the snapshot's Estimote location packets to the sink, sorted strongest signal first by
 * LocationComparator.
 */
package app.beacon.scan.handler;

import sdk.proximity.core.beacon.scan.store.ScanSnapshot;
import sdk.proximity.core.model.packet.LocationPacket;
import app.estimote.packet.PacketType;

import com.estimote.coresdk.service.BeaconResultSink;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class LocationHandler implements TypeHandler {
    private static final Comparator<LocationPacket> ORDER = new LocationComparator();

    private List<LocationPacket> sortedLocations(ScanSnapshot snapshot) {
        List locations = snapshot.packetsOfType(PacketType.ESTIMOTE_LOCATION);
        // Collections.sort reorders the returned list in place and is stable, so packets with
        // equal rssi keep their snapshot order.
        Collections.sort(locations, ORDER);
        return locations;
    }

    @Override
    public void dispatch(ScanSnapshot snapshot, BeaconResultSink service) {
        service.onLocationPackets(this.sortedLocations(snapshot));
    }
}
