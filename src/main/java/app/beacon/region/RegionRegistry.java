/*
 * Keeps the monitored regions, each wrapped in a RegionBeacons, and for each ranging batch reports
 * to the listener, region by region, the beacons that belong to it, strongest RSSI first.
 * RegionBeacons equality and hashing follow the Region identifier, so adding a region whose
 * identifier is already present leaves the existing entry in place.
 */
package app.beacon.region;

import app.beacon.RegionStore;
import app.estimote.packet.Mirror;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Contains set of monitored regions.
 */
public class RegionRegistry implements RegionStore<Region, Mirror> {

    private final Set<RegionBeacons> regions = new HashSet<>();

    private static final Comparator<Mirror> beaconComparator = new BeaconFieldComparator();

    @Override
    public boolean hasRegions() {
        return !this.regions.isEmpty();
    }

    @Override
    public boolean removeRegion(String identifier) {
        Iterator<RegionBeacons> iterator = regions.iterator();
        while (iterator.hasNext()) {
            if (identifier.equals(iterator.next().region.getIdentifier())) {

                iterator.remove();

                // Set membership is keyed on the identifier, so at most one entry can match and
                // the search stops there.
                return true;
            }
        }
        return false;
    }

    @Override
    public void notifyBeacons(List<Mirror> beacons, com.estimote.coresdk.service.BeaconResultSink listener) {
        for (RegionBeacons regionBeacon : regions) {
            List<Mirror> beaconsInRegion = new LinkedList<>();

            for (Mirror beacon : beacons) {
                if (regionBeacon.isInRegion(beacon)) {
                    beaconsInRegion.add(beacon);
                }
            }

            Collections.sort(beaconsInRegion, beaconComparator);

            // Every region is reported on each batch, including with an empty list when none of
            // its beacons were seen.
            listener.onMirrorRegionRanged(regionBeacon.region, beaconsInRegion);
        }
    }

    @Override
    public void addRegion(Region r) {
        this.regions.add(new RegionBeacons(r));
    }
}
