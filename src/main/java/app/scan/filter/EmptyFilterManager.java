/*
 * No-op FilterManager that FilterManagerFactory picks below the Lollipop SDK level. Every add and
 * remove call is ignored, and buildScanFilters returns an empty FilterList. Callers therefore use
 * the same code path on every platform level and get no hardware filters where the platform has
 * none.
 */
package app.scan.filter;

import app.beacon.model.BeaconRegion;
import app.beacon.region.Region;
import app.estimote.packet.PacketType;

@SuppressWarnings("unused")
class EmptyFilterManager implements FilterManager {

    /* -------------------------------------------------------------------------------------------
     * Public interface
     * ------------------------------------------------------------------------------------------- */
    @Override
    public void addRegion(BeaconRegion region) {

    }

    @Override
    public void removePacketType(PacketType packetType) {

    }

    @Override
    public void addPacketType(PacketType type) {

    }

    @Override
    public void removeIdentifier(String identifier) {

    }

    @Override
    public void addIdentifier(Region identifier) {

    }

    @Override
    public FilterList buildScanFilters() {
        return new FilterList();
    }
}
