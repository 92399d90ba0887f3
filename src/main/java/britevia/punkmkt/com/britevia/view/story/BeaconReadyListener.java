/*
 * Runs once the beacon service connection requested by BeaconSetupListener is ready. It turns each
 * beacon item into a region, using the shared API key as the UUID and the item's beacon id as the
 * minor, and appends these regions to the map fragment's region list. It then starts ranging and
 * monitoring for every region in that list, which is how the ranging and exit listeners start
 * receiving events.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.model.AnimalBeacon;
import britevia.punkmkt.com.britevia.state.AppState;

import app.beacon.model.BeaconRegion;

import com.estimote.coresdk.service.BeaconManager;

import java.util.Collection;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

final class BeaconReadyListener implements BeaconManager.ServiceReadyCallback {
    final BeaconSetupListener owner;

    BeaconReadyListener(BeaconSetupListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceReady() {
        System.out.println("beacon reader connected");
        final Iterable<AnimalBeacon> items = owner.controller.getBeaconItems();
        final Collection<BeaconRegion> beaconListeners = owner.controller.getBeaconListeners();
        for (final AnimalBeacon animalBeacon : items) {
            // UUID.fromString throws IllegalArgumentException if the API key is not in UUID form;
            // the major is left null.
            beaconListeners.add(new BeaconRegion("AFBeacons", UUID.fromString(AppState.INSTANCE.getApiKey()), null, animalBeacon.getBeaconId()));
        }
        // The list is appended to and never cleared, so regions that were already in it are
        // started again along with the new ones.
        for (final BeaconRegion region : owner.controller.getBeaconListeners()) {
            BeaconManager beaconManager = MapFragment.getBeaconManager(owner.controller);
            if (beaconManager != null) {
                beaconManager.startRanging(region);
                beaconManager = MapFragment.getBeaconManager(owner.controller);
                if (beaconManager != null) {
                    beaconManager.startMonitoring(region);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
