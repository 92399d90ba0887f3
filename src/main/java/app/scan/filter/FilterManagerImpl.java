/*
 * Keeps the current filter sources in three maps and expands them on demand. Add and remove calls
 * only update the maps, and buildScanFilters concatenates each source's platform filters into a
 * new FilterList. Adding again under the same packet type or identifier replaces the earlier
 * source. Nothing is pushed to a scanner; a caller must rebuild the list and start a scan for
 * changes to apply.
 */
package app.scan.filter;

import android.bluetooth.le.ScanFilter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.beacon.model.BeaconRegion;
import app.beacon.region.Region;
import app.estimote.packet.PacketType;
import sdk.cache.DebugLog;

class FilterManagerImpl implements FilterManager {

    private final FilterFactory factory;
    private final Map<PacketType, ScanFilterSource> packetTypeFilters;
    /**
     * Region and identifier filters share this map, so a BeaconRegion and an identifier Region
     * with the same identifier string replace each other.
     */
    private final Map<String, ScanFilterSource> identifierFilters;
    /**
     * Expanded last by buildScanFilters; the add and remove methods here touch only the other two
     * maps.
     */
    private final Map<EstimoteFilterGroup, ScanFilterSource> serviceFilters;

    public FilterManagerImpl(FilterFactory factory) {
        this.factory = factory;

        packetTypeFilters = new HashMap<>();
        identifierFilters = new HashMap<>();
        serviceFilters = new HashMap<>();
    }

    /* -------------------------------------------------------------------------------------------
     * Public interface
     * ------------------------------------------------------------------------------------------- */
    @Override
    public FilterList buildScanFilters() {
        // Order is packet-type, then identifier, then service filters, each in HashMap iteration
        // order; duplicates are kept, e.g. telemetry and location each add an identical
        // service-UUID filter.
        List<ScanFilter> filterList = new LinkedList<>();

        for (ScanFilterSource filter : packetTypeFilters.values()) {
            DebugLog.logDebugIfConditional(false, "Creating filter " + filter.toString());
            filterList.addAll(filter.toScanFilters());
        }

        for (ScanFilterSource filter : identifierFilters.values()) {
            DebugLog.logDebugIfConditional(false, "Creating filter " + filter.toString());
            filterList.addAll(filter.toScanFilters());
        }

        for (ScanFilterSource filter : serviceFilters.values()) {
            DebugLog.logDebugIfConditional(false, "Creating filter " + filter.toString());
            filterList.addAll(filter.toScanFilters());
        }

        return new FilterList(filterList);
    }

    @Override
    public void addRegion(BeaconRegion region) {
        // Keyed by getIdentifier(), so removeIdentifier drops the entry whichever add method
        // stored it.
        identifierFilters.put(region.getIdentifier(), factory.createRegionFilter(region));
    }

    @Override
    public void removePacketType(PacketType type) {
        // Removing a type that was never added does nothing.
        packetTypeFilters.remove(type);
    }

    @Override
    public void addPacketType(PacketType type) {
        packetTypeFilters.put(type, factory.createPacketTypeFilter(type));
    }

    @Override
    public void removeIdentifier(String identifier) {
        identifierFilters.remove(identifier);
    }

    @Override
    public void addIdentifier(Region identifier) {
        identifierFilters.put(identifier.getIdentifier(), factory.createIdentifierFilter(identifier));
    }
}
