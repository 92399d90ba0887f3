package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.view.AnimalBeaconActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Called once the beacon service connects. It registers the listeners before ranging can start
 * delivering results.
 */
final class BeaconServiceCallback implements com.estimote.coresdk.service.o {
    final AnimalStoryFragment fragment;
    final AnimalBeaconActivity activity;

    BeaconServiceCallback(AnimalStoryFragment animalStoryFragment, AnimalBeaconActivity animalBeaconActivity) {
        this.fragment = animalStoryFragment;
        this.activity = animalBeaconActivity;
    }

    @Override
    public final void a() {
        // Both listeners need the fragment's beacon manager. A null manager throws.
        com.estimote.coresdk.service.q beaconService = AnimalStoryFragment.accessBeaconManager(this.fragment);
        if (beaconService != null) {
            beaconService.z(new BeaconServiceListener(this));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        com.estimote.coresdk.service.q beaconService2 = AnimalStoryFragment.accessBeaconManager(this.fragment);
        if (beaconService2 != null) {
            beaconService2.G(new BeaconRangeListener(this));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
