/*
 * Orders location packets by rssi, strongest first: -50 against -70 gives -1, so -50 comes first.
 */
package app.beacon.scan.handler;

import sdk.proximity.core.model.packet.LocationPacket;

import java.util.Comparator;

final class LocationComparator implements Comparator<LocationPacket> {
    @Override
    public int compare(LocationPacket first, LocationPacket second) {
        return second.rssi < first.rssi?-1:(second.rssi == first.rssi?0:1);
    }
}
