package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.model.AnimalBeacon;
import britevia.punkmkt.com.britevia.state.AppState;

import com.estimote.coresdk.service.BeaconManager;

import app.beacon.model.BeaconRegion;

import java.util.UUID;

/**
 * Callback que registra las regiones beacon cuando el servicio esta listo
 */
final class BeaconMonitorStarter implements BeaconManager.ServiceReadyCallback {
    final BeaconServiceCallback host;

    BeaconMonitorStarter(BeaconServiceCallback host) {
        this.host = host;
    }

    @Override
    public final void onServiceReady() {
        for (AnimalBeacon nbeacon : AppState.INSTANCE.getNearbyAnimalBeacons()) {
            BeaconRegion newRegion = new BeaconRegion(
                        "AFSBeacons",
                        UUID.fromString(AppState.INSTANCE.getApiKey()),
                        null,
                        nbeacon.getBeaconId()
                    );
            // Appends to the ranged list, so a second service-ready callback duplicates the
            // regions.
            host.fragment.getRangedBeacons().add(newRegion);
        }
        // Registers every region in the list, including ones added before this callback ran.
        for (BeaconRegion beaconRegion : host.fragment.getRangedBeacons()) {
            BeaconManager beaconService = AnimalStoryFragment.getBeaconService(host.fragment);
            beaconService.M(beaconRegion);
        }
    }
}
