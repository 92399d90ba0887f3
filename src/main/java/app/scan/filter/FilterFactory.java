/*
 * Maps regions, identifier regions and packet types to ScanFilterSource objects that
 * FilterManagerImpl stores and later expands.
 */
package app.scan.filter;

import app.beacon.model.BeaconRegion;
import app.beacon.region.Region;
import app.estimote.packet.PacketType;

public interface FilterFactory {

    ScanFilterSource createRegionFilter(BeaconRegion region);

    ScanFilterSource createIdentifierFilter(Region region);

    ScanFilterSource createPacketTypeFilter(PacketType packetType);
}
