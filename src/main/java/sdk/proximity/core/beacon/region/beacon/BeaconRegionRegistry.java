/*
 * Keeps the ranged regions in insertion order and, on each flush, filters the reported beacons
 * into every region. A beacon that matches several regions is listed, and logged, once per region.
 * Regions are not deduplicated: addRegion appends a region even if it is already held, and
 * removeRegion drops only the first region with a matching identifier.
 */
package sdk.proximity.core.beacon.region.beacon;

import analytics.events.AnalyticsSink;
import app.beacon.DistanceCalculator;
import app.beacon.RegionStore;
import app.beacon.proximity.ProximityZone;
import app.beacon.model.BeaconRegion;
import com.estimote.coresdk.service.BeaconResultSink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Ranging of iBeacon regions: each flush reports every region's beacons, nearest first, and logs
 * each ranged beacon with its proximity zone.
 */
public class BeaconRegionRegistry implements RegionStore<BeaconRegion, app.estimote.packet.BeaconRegion> {
    private final List<BeaconRegion> regions = new ArrayList<>();
    private final AnalyticsSink analyticsSink;

    public BeaconRegionRegistry(AnalyticsSink analyticsSink) {
        this.analyticsSink = analyticsSink;
    }

    static ProximityZone zoneOf(app.estimote.packet.BeaconRegion beacon) {
        // Below 0.5 is IMMEDIATE, below 3.0 is NEAR, and anything else is FAR; for example, 0.5
        // gives NEAR and 3.0 gives FAR.
        double distance = DistanceCalculator.computeDistance(beacon.getRssi(), beacon.getMeasuredPower());
        return distance < 0.5 ? ProximityZone.IMMEDIATE : distance < 3.0 ? ProximityZone.NEAR : ProximityZone.FAR;
    }

    @Override
    public boolean hasRegions() {
        return !regions.isEmpty();
    }

    @Override
    public boolean removeRegion(String identifier) {
        Iterator<BeaconRegion> iterator = regions.iterator();
        while (iterator.hasNext()) {
            // equals is called on identifier, so a null identifier throws NullPointerException
            // while any region is held.
            if (identifier.equals(iterator.next().getIdentifier())) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    @Override
    public void notifyBeacons(List<app.estimote.packet.BeaconRegion> beacons, BeaconResultSink listener) {
        for (BeaconRegion region : regions) {
            List<app.estimote.packet.BeaconRegion> inRegion = new ArrayList<>();
            for (app.estimote.packet.BeaconRegion beacon : beacons) {
                if (BeaconRegionEntry.isInRegion(beacon, region)) {
                    inRegion.add(beacon);
                    analyticsSink.logEvent(beacon, zoneOf(beacon));
                }
            }
            Collections.sort(inRegion, BeaconRegionEntry.NEAREST_FIRST);
            // The listener is called for every region, with an empty list when no beacon matched.
            listener.onBeaconRegionRanged(region, inRegion);
        }
    }

    @Override
    public void addRegion(BeaconRegion region) {
        regions.add(region);
    }
}
