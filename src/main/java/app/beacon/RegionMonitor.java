package app.beacon;

import com.estimote.coresdk.service.BeaconResultSink;
import sdk.time.Clock;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Monitored regions: a region is entered when a beacon of it is seen, and exited when none has
 * been seen for the exit expiration time.
 */
public abstract class RegionMonitor<R extends TrackedRegion, I> {
    /**
     * 30 s; change it per monitor with expire.
     */
    private static final long DEFAULT_EXIT_EXPIRATION_MILLIS = 30000L;

    private final Clock clock;
    /**
     * Duplicates are allowed; removeRegion drops every region with the given id.
     */
    private final List<R> regions = new ArrayList<>();
    private long exitExpirationMillis = DEFAULT_EXIT_EXPIRATION_MILLIS;

    public RegionMonitor(Clock clock) {
        this.clock = clock;
    }

    protected abstract void notifyEntered(R region, BeaconResultSink listener);

    protected abstract void notifyExited(R region, BeaconResultSink listener);

    protected abstract boolean matchesRegion(I item, R region);

    protected abstract void updateRegionBeacons(R region, Set<I> items);

    public void add(R region) {
        regions.add(region);
    }

    public void removeRegion(String identifier) {
        Iterator<R> iterator = regions.iterator();
        while (iterator.hasNext()) {
            // identifier must be non-null; matching uses getRegionId.
            if (identifier.equals(iterator.next().getRegionId())) {
                iterator.remove();
            }
        }
    }

    /** Sets how long a region stays entered after its last beacon was seen. */
    public void expire(long exitExpirationMillis) {
        this.exitExpirationMillis = exitExpirationMillis;
    }

    public boolean isActive() {
        return !regions.isEmpty();
    }

    /**
     * True while any region is entered, whereas isActive only needs a region to be added.
     */
    public boolean isRunning() {
        for (R region : regions) {
            if (region.inside) {
                return true;
            }
        }
        return false;
    }

    /** A packet seen live enters every region it belongs to that is not entered yet. */
    public void handlePacket(I item, BeaconResultSink listener) {
        long now = clock.elapsedRealtime();
        for (R region : regions) {
            if (matchesRegion(item, region)) {
                // Refreshed even when the region is already inside, so live packets alone hold off
                // the exit.
                region.lastSeenMillis = now;
                if (!region.inside) {
                    // An entry from a live packet reports only this beacon; the next flush
                    // replaces it with the full set.
                    Set<I> items = new HashSet<>();
                    items.add(item);
                    updateRegionBeacons(region, items);
                    // inside is set before notifying, so a listener sees the region as entered.
                    region.inside = true;
                    notifyEntered(region, listener);
                }
            }
        }
    }

    /** At each flush: regions seen enter, regions unseen for longer than the expiration exit. */
    public void update(List<I> items, BeaconResultSink listener) {
        // One timestamp for the whole pass keeps every region's expiry test consistent.
        long now = clock.elapsedRealtime();
        for (R region : regions) {
            Set<I> inRegion = new HashSet<>();
            for (I item : items) {
                if (matchesRegion(item, region)) {
                    inRegion.add(item);
                }
            }
            // An already-entered region only has its beacons and time refreshed and is not
            // notified again.
            if (!inRegion.isEmpty()) {
                region.lastSeenMillis = now;
                updateRegionBeacons(region, inRegion);
                if (!region.inside) {
                    region.inside = true;
                    notifyEntered(region, listener);
                }
            } else if (region.inside && now - region.lastSeenMillis > exitExpirationMillis) {
                region.inside = false;
                // Called with the empty set, so an exited region holds no beacons.
                updateRegionBeacons(region, inRegion);
                notifyExited(region, listener);
            }
        }
    }
}
