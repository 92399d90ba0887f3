/*
 * Buffers received packets and turns them into result callbacks. handlePacket stores every packet
 * in a ScanDataStore and passes beacon-region and mirror packets straight to the two ranging
 * monitors. flush snapshots the store at the clock's elapsed realtime, runs one handler per
 * enabled packet type, then feeds the snapshot's IBEACON packets to the beacon store and monitor
 * and its MIRROR packets to the region store and monitor. Every add or register call also updates
 * the FilterManager, and every removal drops the matching identifier or type, so buildScanFilters
 * follows the current registrations.
 */
package app.beacon.scan.engine;

import android.os.Build;

import app.beacon.RegionMonitor;
import app.beacon.RegionStore;
import app.beacon.model.BeaconRegion;
import sdk.proximity.core.beacon.region.beacon.BeaconRegionEntry;
import sdk.proximity.core.beacon.region.beacon.BeaconRegionRegistry;
import sdk.proximity.core.beacon.region.beacon.BeaconRegionTracker;
import app.beacon.region.Region;
import app.beacon.region.RegionBeacons;
import app.beacon.region.RegionBeaconsAdapter;
import app.beacon.region.RegionRegistry;
import analytics.events.AnalyticsSink;
import app.beacon.scan.handler.HandlerFactory;
import app.beacon.scan.handler.HandlerRegistry;
import app.beacon.scan.handler.HandlerRegistryImpl;
import sdk.proximity.core.beacon.scan.store.ScanDataStore;
import sdk.proximity.core.beacon.scan.store.ScanSnapshot;
import sdk.time.Clock;
import app.scan.filter.FilterFactoryImpl;
import app.scan.filter.FilterList;
import app.scan.filter.FilterManager;
import app.scan.filter.FilterManagerFactory;
import app.estimote.packet.Mirror;
import app.estimote.packet.Packet;
import app.estimote.packet.PacketType;

import com.estimote.coresdk.scanning.scheduling.ScanPeriodData;
import com.estimote.coresdk.service.BeaconResultSink;

import java.util.List;

class BeaconScannerImpl implements BeaconScanner {
    /**
     * Shared with both monitors and read by flush for the snapshot time.
     */
    private final Clock clock;
    /**
     * Holds every packet passed to handlePacket, with its timestamp, until flush takes a snapshot;
     * applySchedule gives it the scan period in milliseconds.
     */
    private final ScanDataStore store;
    /**
     * One TypeHandler per enabled packet type; whether it is empty is what hasConfigurableScans
     * reports.
     */
    private final HandlerRegistry registry;
    /**
     * Ranging monitor for BeaconRegion entries, fed single packets by handlePacket and batches by
     * flush.
     */
    private final RegionMonitor<BeaconRegionEntry, app.estimote.packet.BeaconRegion> beaconRegionTracker;
    /**
     * Ranging monitor for Region entries wrapped as RegionBeacons, fed mirror packets the same two
     * ways.
     */
    private final RegionMonitor<RegionBeacons, Mirror> regionBeaconsTracker;
    /**
     * Region stores counted by hasMirrorScans; they receive only the batches from flush, never
     * single packets.
     */
    private final RegionStore<BeaconRegion, app.estimote.packet.BeaconRegion> beaconRegistry;
    private final RegionStore<Region, Mirror> regionRegistry;
    private final BeaconResultSink service;
    private final FilterManager filterManager;

    BeaconScannerImpl(AnalyticsSink analyticsSink, BeaconResultSink service, Clock clock) {
        this.service = service;
        this.clock = clock;
        this.store = new ScanDataStore();
        this.registry = new HandlerRegistryImpl(new HandlerFactory(), analyticsSink);
        this.beaconRegionTracker = new BeaconRegionTracker(this.clock, analyticsSink);
        this.regionBeaconsTracker = new RegionBeaconsAdapter(this.clock);
        this.beaconRegistry = new BeaconRegionRegistry(analyticsSink);
        this.regionRegistry = new RegionRegistry();
        // The filter manager is chosen once, from the Android API level of the running device.
        this.filterManager = (new FilterManagerFactory()).createManager(Build.VERSION.SDK_INT, new FilterFactoryImpl());
    }

    @Override
    public boolean isActive() {
        // True if any one of the three holds; for example, with no regions but IBEACON added as a
        // packet type, the NoOpHandler stored for it makes hasConfigurableScans, and so this,
        // true.
        return this.hasRangingScans() || this.hasMirrorScans() || this.hasConfigurableScans();
    }

    @Override
    public void reset() {
    }

    /**
     * Not part of the interface; true while either ranging monitor reports activity.
     */
    public boolean hasRangingScans() {
        return this.beaconRegionTracker.isActive() || this.regionBeaconsTracker.isActive();
    }

    @Override
    public void expire(long time) {
        // Only the beacon-region monitor is given the expiry time.
        this.beaconRegionTracker.expire(time);
    }

    @Override
    public boolean hasConfigurableScans() {
        return this.registry.hasHandlers();
    }

    @Override
    public void flush() {
        // Type handlers run on the snapshot before the region stores and monitors get their lists.
        ScanSnapshot snapshot = this.store.snapshot(this.clock.elapsedRealtime());
        this.registry.dispatchAll(snapshot, this.service);
        List beacons = snapshot.packetsOfType(PacketType.IBEACON);
        // For each packet kind the store is notified before the monitor, with the same list.
        this.beaconRegistry.notifyBeacons(beacons, this.service);
        this.beaconRegionTracker.update(beacons, this.service);
        List mirrors = snapshot.packetsOfType(PacketType.MIRROR);
        this.regionRegistry.notifyBeacons(mirrors, this.service);
        this.regionBeaconsTracker.update(mirrors, this.service);
    }

    @Override
    public boolean isRunning() {
        // Only the ranging monitors count here; stores and handlers do not.
        return this.beaconRegionTracker.isRunning() || this.regionBeaconsTracker.isRunning();
    }

    @Override
    public void addRegion(Region region) {
        // Ranging path: the region goes to the monitor wrapped as RegionBeacons, while
        // registerRegion puts it in the region store instead; both add it to the filters by
        // identifier.
        this.regionBeaconsTracker.add(new RegionBeacons(region));
        this.filterManager.addIdentifier(region);
    }

    @Override
    public void removePacketType(PacketType type) {
        // Handler and filter are removed together so delivered results and scan filters stay in
        // step; the handler map ignores a type that was never added.
        this.registry.removeType(type);
        this.filterManager.removePacketType(type);
    }

    @Override
    public boolean hasMirrorScans() {
        // Both stores count, the BeaconRegion one included.
        return this.beaconRegistry.hasRegions() || this.regionRegistry.hasRegions();
    }

    @Override
    public void registerRegion(Region region) {
        this.regionRegistry.addRegion(region);
        this.filterManager.addIdentifier(region);
    }

    @Override
    public void addPacketType(PacketType type) {
        this.registry.addType(type);
        this.filterManager.addPacketType(type);
    }

    @Override
    public void applySchedule(ScanPeriodData schedule) {
        // Only the scan period of the schedule is used.
        this.store.setSchedule(schedule.scanPeriodMillis);
    }

    @Override
    public void removeMirrorRegion(String regionId) {
        // The id is removed from both stores, whichever one holds it.
        this.beaconRegistry.removeRegion(regionId);
        this.regionRegistry.removeRegion(regionId);
        // The removed region's filter identifier is dropped, whatever other regions remain.
        this.filterManager.removeIdentifier(regionId);
    }

    @Override
    public void removeRangingRegion(String regionId) {
        // Both monitors are asked to drop the id, whichever one tracked it.
        this.beaconRegionTracker.removeRegion(regionId);
        this.regionBeaconsTracker.removeRegion(regionId);
        // As with mirror regions, the removed region's identifier leaves the filters.
        this.filterManager.removeIdentifier(regionId);
    }

    @Override
    public void handlePacket(Packet packet, long timestamp) {
        // The packet is stored before any forwarding, so beacon and mirror packets reach the
        // monitors here as well as being kept for the next flush.
        this.store.add(packet, timestamp);
        // Only beacon and mirror packets are passed on to the region trackers.
        if(packet instanceof app.estimote.packet.BeaconRegion) {
            this.beaconRegionTracker.handlePacket((app.estimote.packet.BeaconRegion)packet, this.service);
        } else if(packet instanceof Mirror) {
            this.regionBeaconsTracker.handlePacket((Mirror)packet, this.service);
        }

    }

    @Override
    public void addBeaconRegion(BeaconRegion region) {
        // Ranging counterpart of registerBeaconRegion; both add a BeaconRegion to the filters with
        // addRegion rather than addIdentifier.
        this.beaconRegionTracker.add(new BeaconRegionEntry(region));
        this.filterManager.addRegion(region);
    }

    @Override
    public void registerBeaconRegion(BeaconRegion region) {
        this.beaconRegistry.addRegion(region);
        this.filterManager.addRegion(region);
    }

    @Override
    public FilterList buildScanFilters() {
        return this.filterManager.buildScanFilters();
    }
}
