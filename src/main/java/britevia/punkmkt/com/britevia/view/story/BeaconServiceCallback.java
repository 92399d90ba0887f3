/*
 * Runs when the Estimote beacon service is ready. It connects the fragment's beacon manager with a
 * BeaconMonitorStarter and then installs a BeaconRangeListener. Both receive this callback, which
 * is how the listener later reaches the activity.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.view.AnimalBeaconActivity;

import com.estimote.coresdk.service.BeaconManager;

import kotlin.jvm.internal.Intrinsics;

final class BeaconServiceCallback implements BeaconManager.ServiceReadyCallback {
    final AnimalStoryFragment fragment;
    final AnimalBeaconActivity activity;

    BeaconServiceCallback(AnimalStoryFragment animalStoryFragment, AnimalBeaconActivity animalBeaconActivity) {
        this.fragment = animalStoryFragment;
        this.activity = animalBeaconActivity;
    }

    @Override
    public final void onServiceReady() {
        // The manager is read from the fragment again for each step, and a null manager throws a
        // NullPointerException at that step.
        BeaconManager beaconService = AnimalStoryFragment.getBeaconService(this.fragment);
        if (beaconService != null) {
            beaconService.connect(new BeaconMonitorStarter(this));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        beaconService = AnimalStoryFragment.getBeaconService(this.fragment);
        if (beaconService != null) {
            beaconService.setRangingListener(new BeaconRangeListener(this));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
