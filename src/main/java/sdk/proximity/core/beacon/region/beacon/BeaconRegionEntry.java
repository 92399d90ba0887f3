/*
 * Holds one monitored region together with the beacons last reported for it, and orders those
 * beacons by estimated distance. isInRegion decides membership by UUID, major and minor. The
 * tracker and the registry both call isInRegion. updateBeacons replaces the whole stored set.
 * getSortedBeacons returns a fresh sorted copy, so the stored list keeps its insertion order.
 */
package sdk.proximity.core.beacon.region.beacon;

import app.beacon.DistanceCalculator;
import app.beacon.TrackedRegion;
import app.beacon.model.BeaconRegion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A monitored iBeacon region and the beacons of it seen last.
 */
public class BeaconRegionEntry extends TrackedRegion {
    /**
     * Each comparison recomputes both distances from RSSI and measured power through
     * DistanceCalculator; the smaller distance sorts first.
     */
    static final Comparator<app.estimote.packet.BeaconRegion> NEAREST_FIRST = new Comparator<app.estimote.packet.BeaconRegion>() {
        @Override
        public int compare(app.estimote.packet.BeaconRegion lhs, app.estimote.packet.BeaconRegion rhs) {
            return Double.compare(DistanceCalculator.computeDistance(lhs.getRssi(), lhs.getMeasuredPower()),
                    DistanceCalculator.computeDistance(rhs.getRssi(), rhs.getMeasuredPower()));
        }
    };

    public final BeaconRegion region;
    private final List<app.estimote.packet.BeaconRegion> beacons = new ArrayList<>();

    public BeaconRegionEntry(BeaconRegion region) {
        this.region = region;
    }

    @Override
    public String getRegionId() {
        return region.getIdentifier();
    }

    /** Null UUID, major or minor in the region match any value. */
    public static boolean isInRegion(app.estimote.packet.BeaconRegion beacon, BeaconRegion region) {
        return (region.getProximityUUID() == null || region.getProximityUUID().equals(beacon.getProximityUuid()))
                && (region.getMajor() == null || region.getMajor() == beacon.getMajor())
                && (region.getMinor() == null || region.getMinor() == beacon.getMinor());
    }

    public final void updateBeacons(Collection<app.estimote.packet.BeaconRegion> seen) {
        // Clearing first means that beacons missing from the new report drop out.
        beacons.clear();
        beacons.addAll(seen);
    }

    public final List<app.estimote.packet.BeaconRegion> getSortedBeacons() {
        List<app.estimote.packet.BeaconRegion> sorted = new ArrayList<>(beacons);
        Collections.sort(sorted, NEAREST_FIRST);
        return sorted;
    }
}
