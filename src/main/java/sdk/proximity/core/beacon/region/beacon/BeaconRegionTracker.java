/*
 * Adapts RegionMonitor to iBeacon regions. Matching uses BeaconRegionEntry.isInRegion, and each
 * update replaces an entry's beacons. Enter and exit reports go to the given listener. On entry,
 * every beacon is logged with its proximity zone before the listener hears of the region.
 */
package sdk.proximity.core.beacon.region.beacon;

import analytics.events.AnalyticsSink;
import app.beacon.RegionMonitor;
import app.estimote.packet.BeaconRegion;
import com.estimote.coresdk.service.BeaconResultSink;
import sdk.time.Clock;

import java.util.Set;

/**
 * Monitoring of iBeacon regions: enter and exit go to the service; entering beacons are logged.
 */
public class BeaconRegionTracker extends RegionMonitor<BeaconRegionEntry, BeaconRegion> {
    private final AnalyticsSink analyticsSink;

    public BeaconRegionTracker(Clock clock, AnalyticsSink analyticsSink) {
        super(clock);
        this.analyticsSink = analyticsSink;
    }

    @Override
    protected void notifyEntered(BeaconRegionEntry entry, BeaconResultSink listener) {
        // getSortedBeacons builds and sorts a new copy on each call, so the list logged here and
        // the list passed on are separate copies in the same order.
        for (BeaconRegion beacon : entry.getSortedBeacons()) {
            analyticsSink.logEvent(beacon, BeaconRegionRegistry.zoneOf(beacon));
        }
        listener.onBeaconRegionEntered(entry.region, entry.getSortedBeacons());
    }

    @Override
    protected void notifyExited(BeaconRegionEntry entry, BeaconResultSink listener) {
        listener.onBeaconRegionExited(entry.region);
    }

    @Override
    protected boolean matchesRegion(BeaconRegion beacon, BeaconRegionEntry entry) {
        return BeaconRegionEntry.isInRegion(beacon, entry.region);
    }

    @Override
    protected void updateRegionBeacons(BeaconRegionEntry entry, Set<BeaconRegion> beacons) {
        entry.updateBeacons(beacons);
    }
}
