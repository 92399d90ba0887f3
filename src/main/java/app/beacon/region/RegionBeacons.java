package app.beacon.region;

import app.beacon.TrackedRegion;
import app.estimote.packet.Mirror;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Represents beacons within a single region.
 */
public class RegionBeacons extends TrackedRegion {

    /**
     * Holds only mirrors that passed isInRegion during the last updateBeacons call.
     */
    private final List<Mirror> beacons;

    public final Region region;

    private static final Comparator<Mirror> distanceComparator = new DistanceComparator();

    public RegionBeacons(Region region) {
        this.region = region;
        beacons = new ArrayList<>();
    }

    @Override
    public String getRegionId() {
        return region.getIdentifier();
    }

    /**
     * Get beacons sorted by distance.
     * @return sorted beacons
     */
    public final List<Mirror> getSortedBeacons() {
        // Sorts the internal list in place and returns it, so callers hold the live list that the
        // next update clears.
        Collections.sort(beacons, distanceComparator);
        return beacons;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || RegionBeacons.class != o.getClass()) return false;

        RegionBeacons regionBeacons = (RegionBeacons) o;

        // Equality and hashCode follow the wrapped Region, so a set holds at most one entry per
        // region identifier.
        return region != null
                ? region.equals(regionBeacons.region)
                : regionBeacons.region == null;
    }

    /**
     * Check if beacon belongs to the region
     * @param device beacon to check
     * @return true if the beacon belongs to the region
     */
    public final boolean isInRegion(Mirror device) {
        // A null beacon list matches every device; otherwise the device ID must be in the list.
        return region.getBeacons() == null || region.getBeacons().contains(device.deviceId);
    }

    /**
     * Update beacon list in the region using arbitrary beacon set.
     * @param beacons beacons set used to update
     */
    public final void updateBeacons(Collection<Mirror> beacons) {
        // Replaces rather than merges, so mirrors missing from this batch are dropped; null
        // entries are skipped.
        this.beacons.clear();

        for (Mirror beacon : beacons) {
            if (beacon != null && isInRegion(beacon)) {
                this.beacons.add(beacon);
            }
        }
    }

    @Override
    public int hashCode() {
        return region != null ? region.hashCode() : 0;
    }
}
