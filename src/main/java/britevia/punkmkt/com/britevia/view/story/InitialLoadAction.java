/*
 * A background task started for the MapFragment that seeds the shared beacon list and launches the
 * two data requests. It first appends a tutorial AnimalBeacon with a single story that points at a
 * bundled resource. It then issues low-priority GET requests for experiences and animals, whose
 * handlers fill the fragment's lists and AppState's nearby beacons.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.model.AnimalBeacon;
import britevia.punkmkt.com.britevia.model.Story;
import britevia.punkmkt.com.britevia.state.AppState;

import android.net.Uri;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class InitialLoadAction extends Lambda implements Function1 {
    final MapFragment fragment;

    public final void loadInitialData(AnkoAsyncContext<MapFragment> receiver) {
        ArrayList<Story> arrayList = new ArrayList<>();
        // Story id 999999 matches the tutorial beacon's id below.
        arrayList.add(new Story(999999, "", "null", "android.resource://britevia.punkmkt.com.britevia/2131755008"));
        ArrayList<AnimalBeacon> animalBeacons = AppState.INSTANCE.getAnimalBeacons();
        String uri = Uri.parse("android.resource://britevia.punkmkt.com.britevia/2131231089").toString();
        // This entry keeps the animal list non-empty, which BeaconRangeListener requires before it
        // matches anything. Each run appends another such entry.
        animalBeacons.add(new AnimalBeacon(999999, 0, "Tutorial", "Wildpark Tutorial", "", 0, uri, "", "00000000000", arrayList));
        ANRequest.GetRequestBuilder requestBuilder = AndroidNetworking.get(AppState.INSTANCE.getExperiencesUrl());
        requestBuilder.setPriority(Priority.LOW);
        // Both requests are asynchronous and nothing here orders their responses. Only the animals
        // handler hides the loading overlay.
        requestBuilder.build().getAsJSONArray(new ExperienceResponseHandler(this));
        requestBuilder = AndroidNetworking.get(AppState.INSTANCE.getAnimalsUrl());
        requestBuilder.setPriority(Priority.LOW);
        requestBuilder.build().getAsJSONArray(new AnimalResponseHandler(this));
    }

    InitialLoadAction(MapFragment mapFragment) {
        super(1);
        this.fragment = mapFragment;
    }

    @Override
    public Object invoke(Object o) {
        loadInitialData((AnkoAsyncContext) o);
        return Unit.INSTANCE;
    }
}
