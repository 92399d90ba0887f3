/*
 * BeaconSetupListener registers this as the monitoring listener. It shares AppState's
 * tracked-animal list with BeaconRangingListener, which adds to the list while this class removes
 * from it. Entry events are ignored.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.model.AnimalBeacon;
import britevia.punkmkt.com.britevia.state.AppState;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * On region exit, removes every tracked animal whose beacon id equals the region's minor and
 * refreshes the list.
 */
public final class BeaconExitListener implements com.estimote.coresdk.service.MonitoringListener {
    final BeaconSetupListener owner;

    BeaconExitListener(BeaconSetupListener owner) {
        this.owner = owner;
    }

    @Override
    public void onExitedRegion(app.beacon.model.BeaconRegion region) {
        if (region == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The minor is appended with no separator, so minor 7 logs "Animal Beacon has left7".
        final String message = "Animal Beacon has left" + region.getMinor();
        System.out.println(message);
        final Iterable<AnimalBeacon> animalBeacons = AppState.INSTANCE.getAnimalBeacons();
        // Matches are gathered first and removed in a second loop, because removing from the list
        // while iterating over it would throw ConcurrentModificationException.
        final ArrayList<AnimalBeacon> leftBeacons = new ArrayList<>();
        for (final AnimalBeacon beacon : animalBeacons) {
            final Integer regionMinor = region.getMinor();
            // A region without a minor matches nothing, so no animal is removed.
            if (regionMinor != null && regionMinor.intValue() == beacon.getBeaconId()) {
                leftBeacons.add(beacon);
            }
        }
        for (final AnimalBeacon animalBeacon : leftBeacons) {
            AppState.INSTANCE.getAnimalBeacons().remove(animalBeacon);
            // The list is refreshed once for each removed animal. A recycler with no adapter only
            // skips the refresh, but a missing recycler throws NullPointerException.
            final RecyclerView animalRecycler = this.owner.controller.getAnimalRecycler();
            if (animalRecycler != null) {
                final RecyclerView.Adapter adapter = animalRecycler.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onEnteredRegion(app.beacon.model.BeaconRegion region, List<app.estimote.packet.BeaconRegion> list) {
    }
}
