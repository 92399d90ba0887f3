/*
 * Parses the experiences JSON array requested by InitialLoadAction into AnimalBeacon items. It
 * uses the same filter and story parsing as the animal handler but creates no map markers. Each
 * accepted entry becomes one object added to both the MapFragment's beacon list and AppState's
 * nearby beacons, so BeaconRangeListener can match experiences by beacon id in the same way as
 * animals.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.model.AnimalBeacon;
import britevia.punkmkt.com.britevia.model.Story;
import britevia.punkmkt.com.britevia.state.AppState;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExperienceResponseHandler implements JSONArrayRequestListener {
    final InitialLoadAction loadAction;

    ExperienceResponseHandler(InitialLoadAction initialLoadAction) {
        this.loadAction = initialLoadAction;
    }

    @Override
    public void onError(ANError error) {
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            int length = response.length();
            for (int i = 0; i < length; i++) {
                JSONObject expEntry = response.getJSONObject(i);
                JSONArray stories = expEntry.getJSONArray("stories");
                // This is the same filter as for animals: stories present, a beacon equal to the
                // API key, and a beaconid that is not the text "null".
                if (stories.length() != 0 && Intrinsics.areEqual(expEntry.getString("beacon"), AppState.INSTANCE.getApiKey()) && !Intrinsics.areEqual(expEntry.getString("beaconid"), "null")) {
                    ArrayList<Story> storyList = new ArrayList<>();
                    Iterable range = RangesKt.until(0, stories.length());
                    Collection storyObjects = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
                    Iterator iterator = range.iterator();
                    while (iterator.hasNext()) {
                        storyObjects.add(stories.getJSONObject(((IntIterator) iterator).nextInt()));
                    }
                    for (JSONObject story : (List<JSONObject>) storyObjects) {
                        storyList.add(new Story(story.getInt("pk"), story.getString("cover_image"), story.getString("audio"), story.getString("video")));
                    }
                    // The parsed beaconid fills both the second and the sixth arguments, where the
                    // animal handler passes the category id and the beacon id. The category title
                    // is fixed to "Experiencias", "url" goes where animals pass "audio", and
                    // "phone_number" goes where they pass "none".
                    AnimalBeacon animalBeaconItem = new AnimalBeacon(expEntry.getInt("id"), Integer.parseInt(expEntry.getString("beaconid")), expEntry.getString("title"), "Experiencias", expEntry.getString("beacon"), Integer.parseInt(expEntry.getString("beaconid")), expEntry.getString("beacon_image"), expEntry.getString("url"), expEntry.getString("phone_number"), storyList);
                    // One instance is shared by both lists, unlike the animal handler, which
                    // builds two.
                    this.loadAction.fragment.getBeaconItems().add(animalBeaconItem);
                    AppState.INSTANCE.getNearbyAnimalBeacons().add(animalBeaconItem);
                }
            }
        } catch (Throwable thrown) {
            // A bad entry stops parsing at that point, and entries already added stay in both
            // lists.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
