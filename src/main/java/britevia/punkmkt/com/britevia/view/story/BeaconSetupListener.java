/*
 * Wires up the map fragment's beacon manager. It requests a connection whose ready callback is
 * BeaconReadyListener, then registers BeaconRangingListener and BeaconExitListener, and each of
 * these reaches the fragment through this object. Both listeners are set in the same call, right
 * after connect is requested.
 */
package britevia.punkmkt.com.britevia.view.story;

import com.estimote.coresdk.service.BeaconManager;

import kotlin.jvm.internal.Intrinsics;

final class BeaconSetupListener implements BeaconManager.ServiceReadyCallback {
    final MapFragment controller;

    BeaconSetupListener(MapFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onServiceReady() {
        // The manager is read again before each step. If it is null at any step, the call throws
        // NullPointerException and the later listeners are never registered.
        BeaconManager beaconManager = MapFragment.getBeaconManager(controller);
        if (beaconManager != null) {
            beaconManager.connect(new BeaconReadyListener(this));
            beaconManager = MapFragment.getBeaconManager(controller);
            if (beaconManager != null) {
                beaconManager.setRangingListener(new BeaconRangingListener(this));
                beaconManager = MapFragment.getBeaconManager(controller);
                if (beaconManager != null) {
                    beaconManager.setMonitoringListener(new BeaconExitListener(this));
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
