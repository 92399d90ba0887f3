package app.beacon;

import com.estimote.coresdk.service.t;

import java.util.List;

/**
 * Ranged regions: on each flush every region is told which of the flushed beacons are in it.
 */
public interface RegionStore<R, I> {
    boolean hasRegions();

    boolean removeRegion(String identifier);

    void notifyBeacons(List<I> beacons, t listener);

    void addRegion(R region);
}
