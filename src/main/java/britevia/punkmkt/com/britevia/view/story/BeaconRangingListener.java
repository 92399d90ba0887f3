/*
 * BeaconSetupListener registers this as the ranging listener. For each discovery callback it pairs
 * every reported beacon with every animal in the map fragment's beacon items. An animal joins
 * AppState's tracked list only when the region minor, the beacon minor and the beacon id all agree
 * and the animal is not yet tracked. Adding it refreshes the animal list and schedules
 * AddStoryLambda in the background to build its story page.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.model.AnimalBeacon;
import britevia.punkmkt.com.britevia.state.AppState;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AsyncKt;

/**
 * Matches ranged beacons to animal items by minor value and adds each newly seen animal once.
 */
public final class BeaconRangingListener implements com.estimote.coresdk.service.RangingListener {
    final BeaconSetupListener owner;

    BeaconRangingListener(BeaconSetupListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBeaconsDiscovered(app.beacon.model.BeaconRegion region, List<app.estimote.packet.BeaconRegion> list) {
        // Matching runs only when at least one animal is already tracked; with an empty tracked
        // list the callback does nothing.
        if (!AppState.INSTANCE.getAnimalBeacons().isEmpty()) {
            if (list == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            for (final app.estimote.packet.BeaconRegion beacon : list) {
                for (final AnimalBeacon animalBeacon : this.owner.controller.getBeaconItems()) {
                    if (region == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Integer regionMinor = region.getMinor();
                    int beaconMinor = beacon.getMinor();
                    // The region's minor must equal the beacon's minor and also the animal's
                    // beacon id.
                    if (regionMinor == null || regionMinor.intValue() != beaconMinor) {
                        continue;
                    }
                    regionMinor = region.getMinor();
                    if (regionMinor == null || regionMinor.intValue() != animalBeacon.getBeaconId()
                            || AppState.INSTANCE.getAnimalBeacons().contains(animalBeacon)) {
                        continue;
                    }
                    // Logging happens before the add and outside the try, so a failure there is
                    // not caught by this method.
                    MapFragment.logBeaconDetectedStatic(this.owner.controller, animalBeacon);
                    try {
                        AppState.INSTANCE.getAnimalBeacons().add(animalBeacon);
                        final RecyclerView animalRecycler = this.owner.controller.getAnimalRecycler();
                        if (animalRecycler != null) {
                            final RecyclerView.Adapter adapter = animalRecycler.getAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            AsyncKt.doAsync(this, null, new AddStoryLambda(animalBeacon));
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }
            }
        }
    }
}
