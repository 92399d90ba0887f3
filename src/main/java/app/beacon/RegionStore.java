package app.beacon;

import com.estimote.coresdk.service.BeaconResultSink;

import java.util.List;

/**
 * Ranged regions: on each flush every region is told which of the flushed beacons are in it.
 */
public interface RegionStore<R, I> {
    boolean hasRegions();

    /**
     * Looks the region up by its identifier; the result reports whether one was removed.
     */
    boolean removeRegion(String identifier);

    void notifyBeacons(List<I> beacons, BeaconResultSink listener);

    void addRegion(R region);
}
