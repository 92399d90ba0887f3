/*
 * Supplies the RegionBeacons-specific hooks of RegionMonitor. Membership is decided by
 * RegionBeacons.isInRegion, and updates replace the region's beacon list with the matching members
 * of the given set. Entry and exit notifications pass the region and its beacons, sorted by
 * distance, to the listener.
 */
package app.beacon.region;

import app.beacon.RegionMonitor;
import app.estimote.packet.Mirror;
import sdk.time.Clock;

import java.util.Set;

/**
 * Implementation of {@link RegionMonitor} for regions of beacons.
 */
public class RegionBeaconsAdapter extends RegionMonitor<RegionBeacons, Mirror> {

    public RegionBeaconsAdapter(Clock clock) {
        super(clock);
    }

    @Override
    protected void notifyEntered(RegionBeacons r, com.estimote.coresdk.service.BeaconResultSink listener) {
        // getSortedBeacons sorts the region's own list in place and returns that same list to the
        // listener.
        listener.onMirrorRegionEntered(r.region, r.getSortedBeacons());
    }

    @Override
    protected boolean matchesRegion(Mirror item, RegionBeacons r) {
        return r.isInRegion(item);
    }

    @Override
    protected void updateRegionBeacons(RegionBeacons r, Set<Mirror> items) {
        r.updateBeacons(items);
    }

    @Override
    protected void notifyExited(RegionBeacons r, com.estimote.coresdk.service.BeaconResultSink listener) {
        listener.onMirrorRegionExited(r.region, r.getSortedBeacons());
    }
}
