/*
 * Collects filter sources keyed by packet type and identifier; buildScanFilters then turns the
 * current set into one FilterList for a scan start.
 */
package app.scan.filter;

import app.beacon.model.BeaconRegion;
import app.beacon.region.Region;
import app.estimote.packet.PacketType;

public interface FilterManager {

    void addRegion(BeaconRegion region);

    void removePacketType(PacketType packetType);

    void addPacketType(PacketType packetType);

    void removeIdentifier(String identifier);

    void addIdentifier(Region identifier);

    FilterList buildScanFilters();
}
