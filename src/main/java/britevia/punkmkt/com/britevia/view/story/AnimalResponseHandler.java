/*
 * Handles the animals JSON array requested by InitialLoadAction, and every entry becomes a map
 * marker. Entries that have stories, belong to the app's API key and carry a beacon id also become
 * AnimalBeacon items, both for the MapFragment list and for AppState's nearby beacons, which
 * BeaconRangeListener later matches against detected beacons. Markers start with a bundled 100x100
 * icon and switch to a remote image when Ion finishes loading it. After the loop it tells the
 * fragment that animals are loaded, refreshes the animal list, hides the loading overlay and
 * re-enables touch.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.R;
import britevia.punkmkt.com.britevia.model.AnimalBeacon;
import britevia.punkmkt.com.britevia.model.MarkerTag;
import britevia.punkmkt.com.britevia.model.Story;
import britevia.punkmkt.com.britevia.state.AppState;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AnimalResponseHandler implements JSONArrayRequestListener {
    final InitialLoadAction loadAction;

    AnimalResponseHandler(InitialLoadAction initialLoadAction) {
        this.loadAction = initialLoadAction;
    }

    @Override
    public void onError(ANError error) {
        // Nothing else happens on error: the loading container is not hidden and touch flags are
        // not cleared here.
        Toast.makeText(this.loadAction.fragment.getActivity(), "¡Necesitas conexión a internet para que la aplicación funcione correctamente!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            int length = response.length();
            for (int i = 0; i < length; i++) {
                JSONObject anEntry = response.getJSONObject(i);
                // The category id and title are read for every entry, including entries filtered
                // out below, because the marker tag needs them too.
                JSONObject animalCat = anEntry.getJSONObject("category");
                int categoryId = animalCat.getInt("pk");
                String categoryTitle = animalCat.getString("title");
                JSONArray stories = anEntry.getJSONArray("stories");
                // There are three filters: at least one story, a beacon field equal to the app's
                // API key, and a beaconid that is not the text "null". The string check runs
                // before Integer.parseInt, which would fail on that text. An entry with zero
                // stories still gets a marker but no list item.
                if (stories.length() != 0 && Intrinsics.areEqual(anEntry.getString("beacon"), AppState.INSTANCE.getApiKey()) && !Intrinsics.areEqual(anEntry.getString("beaconid"), "null")) {
                    ArrayList<Story> storyList = new ArrayList<>();
                    // Story objects are first collected by index from 0 to length-1, and each is
                    // then mapped to a Story from its pk, cover image, audio and video strings.
                    Iterable range = RangesKt.until(0, stories.length());
                    ArrayList storyObjects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                    Iterator iterator = range.iterator();
                    while (iterator.hasNext()) {
                        storyObjects.add(stories.getJSONObject(((IntIterator) iterator).nextInt()));
                    }
                    for (JSONObject story : (ArrayList<JSONObject>) storyObjects) {
                        storyList.add(new Story(story.getInt("pk"), story.getString("cover_image"), story.getString("audio"), story.getString("video")));
                    }
                    System.out.println("BEACON-ID" + anEntry.getString("beaconid"));
                    // Two distinct AnimalBeacon objects with identical fields go to the fragment
                    // list and to the nearby list, and they share one storyList instance.
                    this.loadAction.fragment.getBeaconItems().add(new AnimalBeacon(anEntry.getInt("pk"), categoryId, anEntry.getString("title"), categoryTitle, anEntry.getString("beacon"), Integer.parseInt(anEntry.getString("beaconid")), anEntry.getString("beacon_image"), anEntry.getString("audio"), "none", storyList));
                    AppState.INSTANCE.getNearbyAnimalBeacons().add(new AnimalBeacon(anEntry.getInt("pk"), categoryId, anEntry.getString("title"), categoryTitle, anEntry.getString("beacon"), Integer.parseInt(anEntry.getString("beaconid")), anEntry.getString("beacon_image"), anEntry.getString("audio"), "none", storyList));
                }
                MarkerOptions markerOptions = new MarkerOptions();
                double lat = anEntry.getDouble("lat");
                double lng = anEntry.getDouble("lng");
                markerOptions.position(new LatLng(lat, lng));
                Bitmap bitmap;
                Future<Bitmap> markerImage = null;
                // A marker_image equal to the text "null" means no remote image is requested for
                // this marker.
                if (Intrinsics.areEqual(anEntry.getString("marker_image"), "null")) {
                    bitmap = this.loadAction.fragment.resizeDrawable(R.drawable.marker_icon_animals, 100, 100);
                } else {
                    FragmentActivity activity = this.loadAction.fragment.getActivity();
                    if (activity == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // The remote marker image loads off this thread; the built-in icon stands in
                    // until it has loaded, and stays if the load fails.
                    bitmap = this.loadAction.fragment.resizeDrawable(R.drawable.marker_icon_animals, 100, 100);
                    markerImage = Ion.with(activity).load(anEntry.getString("marker_image")).asBitmap();
                }
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                // Precondition: the map must be ready. A null map leaves marker null, and the
                // check before adding it to animalMarkers then throws a NullPointerException.
                GoogleMap map = MapFragment.getGoogleMap(this.loadAction.fragment);
                Marker marker;
                if (map != null) {
                    marker = map.addMarker(markerOptions);
                } else {
                    marker = null;
                }
                if (marker != null) {
                    marker.setVisible(true);
                }
                // The tag carries the entry's pk, its title, and the category id and title, plus
                // the fixed strings "show" and "Animal".
                MarkerTag markerTag = new MarkerTag(anEntry.getInt("pk"), anEntry.getString("title"), categoryId, categoryTitle, "", "", "show", "Animal");
                if (marker != null) {
                    marker.setTag(markerTag);
                }
                ArrayList<Marker> animalMarkers = this.loadAction.fragment.getAnimalMarkers();
                if (marker == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                animalMarkers.add(marker);
                if (markerImage != null) {
                    // Each entry's marker is captured in its own final variable, so the later Ion
                    // callback updates the right marker even after the loop has moved on.
                    final Marker imageMarker = marker;
                    markerImage.setCallback((e, image) -> {
                        if (image != null) {
                            imageMarker.setIcon(BitmapDescriptorFactory.fromBitmap(image));
                        }
                    });
                }
            }
            // Called once, after every entry has added its marker and any list item.
            MapFragment.accessOnAnimalsLoaded(this.loadAction.fragment);
            RecyclerView recycler = this.loadAction.fragment.getAnimalRecycler();
            if (recycler == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            RecyclerView.Adapter adapter = recycler.getAdapter();
            if (adapter != null) {
                // Without an adapter the list is not refreshed, but the rest of the loading still
                // completes.
                adapter.notifyDataSetChanged();
            }
            LinearLayout loadingContainer = MapFragment.accessLoadingContainer(this.loadAction.fragment);
            if (loadingContainer == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            loadingContainer.setVisibility(View.GONE);
            Activity activity = this.loadAction.fragment.getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    // Clearing FLAG_NOT_TOUCHABLE lets touches reach the screen again once loading
                    // is done.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }
        } catch (Throwable thrown) {
            // A JSONException or NumberFormatException from any entry stops the loop there.
            // Earlier entries keep their markers and items, but the fragment is not told that
            // loading finished, the overlay stays visible and touch is not re-enabled.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave the method without a throws
        // clause. The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
