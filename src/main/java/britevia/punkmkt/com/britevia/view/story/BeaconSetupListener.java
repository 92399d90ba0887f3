package britevia.punkmkt.com.britevia.view.story;

import kotlin.jvm.internal.Intrinsics;

/**
 * Once the beacon manager is ready, it registers the connect, ranging and exit listeners, all
 * sharing this controller.
 */
final class BeaconSetupListener implements com.estimote.coresdk.service.o {
    final MapFragment controller;

    BeaconSetupListener(MapFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void a() {
        // The manager is fetched again before each call because the getter may return null at any
        // time, which throws rather than skipping a registration.
        com.estimote.coresdk.service.q beaconManager = MapFragment.getBeaconManager(controller);
        if (beaconManager != null) {
            beaconManager.z(new BeaconReadyListener(this));
            beaconManager = MapFragment.getBeaconManager(controller);
            if (beaconManager != null) {
                beaconManager.G(new BeaconRangingListener(this));
                beaconManager = MapFragment.getBeaconManager(controller);
                if (beaconManager != null) {
                    beaconManager.F(new BeaconExitListener(this));
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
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
