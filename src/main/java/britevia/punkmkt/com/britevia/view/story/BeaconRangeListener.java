/*
 * Receives ranging results from the Estimote beacon manager and turns a newly detected beacon into
 * a story page. For every detected beacon it scans AppState's nearby beacons, which the two
 * response handlers fill, for one whose beacon id equals the region's minor while the detected
 * beacon's minor also equals that minor. The first match for an animal adds it to AppState's
 * animal list, queues an AddBeaconStoryAction in the background and raises the ready flag that
 * PlaybackProgressUpdater watches.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.model.AnimalBeacon;
import britevia.punkmkt.com.britevia.state.AppState;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AsyncKt;

public final class BeaconRangeListener implements com.estimote.coresdk.service.RangingListener {
    final BeaconServiceCallback callback;

    BeaconRangeListener(BeaconServiceCallback beaconServiceCallback) {
        this.callback = beaconServiceCallback;
    }

    @Override
    public void onBeaconsDiscovered(app.beacon.model.BeaconRegion region, List<app.estimote.packet.BeaconRegion> beacons) {
        boolean matches;
        // Nothing is matched until the animal list has an entry, and InitialLoadAction puts the
        // tutorial entry there.
        if (!AppState.INSTANCE.getAnimalBeacons().isEmpty()) {
            if (beacons == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            for (app.estimote.packet.BeaconRegion beacon : beacons) {
                String minor = "MINORRR" + beacon.getMinor();
                System.out.println(minor);
                for (final AnimalBeacon animal : AppState.INSTANCE.getNearbyAnimalBeacons()) {
                    if (region == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Integer regionMinor = region.getMinor();
                    int beaconMinor = beacon.getMinor();
                    // A null region minor never matches. Example: a region minor of 12, a detected
                    // minor of 12 and an animal beacon id of 12 match, but a detected minor of 13
                    // does not.
                    if (regionMinor == null || regionMinor.intValue() != beaconMinor) {
                        matches = false;
                    } else {
                        matches = true;
                    }
                    if (matches) {
                        regionMinor = region.getMinor();
                        int animalMinor = animal.getBeaconId();
                        if (regionMinor == null || regionMinor.intValue() != animalMinor) {
                            matches = false;
                        } else {
                            matches = true;
                        }
                        if (matches) {
                            // The contains check keeps an animal already in the list from being
                            // queued again, so a repeat sighting only prints a message.
                            if (AppState.INSTANCE.getAnimalBeacons().contains(animal)) {
                                System.out.println("YA EXISTE");
                            } else {
                                try {
                                    // The animal is added before the task is queued, so
                                    // AddBeaconStoryAction finds it already counted in the list
                                    // size.
                                    AppState.INSTANCE.getAnimalBeacons().add(animal);
                                    AsyncKt.doAsync(this, null, new AddBeaconStoryAction(this, animal));
                                    AppState.INSTANCE.setReady(true);
                                } catch (Exception e) {
                                    // Failures while adding or queuing are only printed, and the
                                    // scan continues with the next animal.
                                    System.out.println(e);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
