/*
 * Tests the map fragment against a mock park server whose replies come from a path-to-body map. It
 * covers animal and restroom markers, the loading overlay, the tile provider, the filter buttons,
 * follow-me location handling, marker popups and error toasts. startMap and park are
 * package-visible and static where possible so other test classes can reuse them; those classes
 * must call stop themselves. Native graphics mode makes drawables render real pixels, which
 * centreColour reads to tell the filter icons apart.
 */
package britevia.punkmkt.com.britevia.view.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import britevia.punkmkt.com.britevia.ParkApi;
import britevia.punkmkt.com.britevia.R;
import britevia.punkmkt.com.britevia.ShadowMapView;
import britevia.punkmkt.com.britevia.view.AnimalDetailsActivity;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.jude.rollviewpager.RollPagerView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapFragmentTest {
    /**
     * Two animals with coordinates and categories and no stories. The first, pk 12, has a slide
     * reply under its own path in park().
     */
    static final String ANIMALS = "[{\"pk\":12,\"title\":\"Lémur\",\"lat\":18.93,\"lng\":-98.13,\"marker_image\":\"null\",\"category\":{\"pk\":3,\"title\":\"Primates\"},"
            + "\"stories\":[],\"beacon\":\"\",\"beaconid\":\"null\",\"beacon_image\":\"\",\"audio\":\"null\"},"
            + "{\"pk\":13,\"title\":\"Jirafa\",\"lat\":18.94,\"lng\":-98.14,\"marker_image\":\"null\",\"category\":{\"pk\":4,\"title\":\"Sabana\"},"
            + "\"stories\":[],\"beacon\":\"\",\"beaconid\":\"null\",\"beacon_image\":\"\",\"audio\":\"null\"}]";
    static final String RESTROOMS = "{\"markers\":[{\"lat\":18.935,\"lng\":-98.135,\"pk\":1,\"title\":\"Baños norte\",\"short_description\":\"Junto a la entrada\",\"image\":\"null\"}]}";
    static final String SLIDES = "{\"title\":\"Lémur\",\"slide\":{\"images\":[{\"image\":\"null\",\"short_description\":\"Come fruta\"},{\"image\":\"null\",\"short_description\":\"Salta\"}]}}";

    private MockWebServer server;
    /**
     * Released by the experiences request or by stop. An animals request waits on it before
     * answering.
     */
    private CountDownLatch experiences;

    @After
    public void stop() throws Exception {
        // Counting down first releases any dispatcher thread still waiting, so shutdown is not
        // held up by the ten-second await.
        experiences.countDown();
        server.shutdown();
    }

    /**
     * Serves each path from the map (a missing path answers 500). The animals answer after the
     * experiences, as the app asks for them, since ranging starts with the animals' reply.
     */
    MapFragment startMap(Map<String, String> replies) throws Exception {
        server = ParkApi.start();
        experiences = new CountDownLatch(1);
        // MockWebServer calls the dispatcher on its own threads, one per request, so the animals
        // request may block here while the experiences request is answered.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Keys are paths relative to the API prefix, such as "animals/" or "animals/12". A
                // request whose path does not begin with that prefix keeps its full path as the
                // key.
                String path = request.getPath().replace("/api/v1/", "");
                // await returns false after ten seconds with no experiences request. In that case
                // the animals reply is sent without the extra 500 ms pause.
                if (path.equals("animals/") && experiences.await(10, TimeUnit.SECONDS)) {
                    Thread.sleep(500);
                }
                String body = replies.get(path);
                if (path.equals("experiences/")) {
                    // The count-down comes after the body lookup but before the reply is returned,
                    // which frees a waiting animals request.
                    experiences.countDown();
                }
                // Any path absent from the map gets a 500 with no body.
                return body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body);
            }
        });
        // A bare AppCompatActivity hosts the fragment, and commitNow attaches it before startMap
        // returns.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MapFragment fragment = new MapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Replies for animals, experiences (an empty list), the slides of animal 12, restroom markers
     * under category 4 and empty marker lists for categories 5 to 10. Map.of holds at most ten
     * pairs, which this uses exactly.
     */
    static Map<String, String> park() {
        return Map.of("animals/", ANIMALS, "experiences/", "[]", "markers-categories/4/", RESTROOMS, "animals/12", SLIDES,
                "markers-categories/5/", "{\"markers\":[]}", "markers-categories/6/", "{\"markers\":[]}", "markers-categories/7/", "{\"markers\":[]}",
                "markers-categories/8/", "{\"markers\":[]}", "markers-categories/9/", "{\"markers\":[]}", "markers-categories/10/", "{\"markers\":[]}");
    }

    /**
     * Returns 0 when the button has no drawable; otherwise returns the ARGB value of the middle
     * pixel after drawing the icon at 48 by 48.
     */
    static int centreColour(ImageButton button) {
        Drawable drawable = button.getDrawable();
        if (drawable == null) {
            return 0;
        }
        // setBounds is needed because a drawable with empty bounds draws nothing; (24, 24) is the
        // centre of that square.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(24, 24);
    }

    @Test
    public void markersComeFromTheParkApiAndTheOverlayHides() throws Exception {
        MapFragment fragment = startMap(park());
        // Markers are added after network replies, so the test waits for both the animal and the
        // restroom counts.
        ParkApi.waitFor(() -> fragment.getAnimalMarkers().size() == 2 && fragment.getRestroomMarkers().size() == 1);

        Marker lemur = fragment.getAnimalMarkers().get(0);
        assertEquals(18.93, lemur.getPosition().latitude, 1e-9);
        assertTrue(lemur.isVisible());
        assertEquals("Lémur", ((britevia.punkmkt.com.britevia.model.MarkerTag) lemur.getTag()).getTitle());
        // Restroom markers start hidden, while animal markers start visible.
        assertFalse(fragment.getRestroomMarkers().get(0).isVisible());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.loadingMap).getVisibility());
        // getGoogleMap reads the map the fragment holds; the camera must sit at zoom 16 after
        // loading.
        assertEquals(16f, MapFragment.getGoogleMap(fragment).getCameraPosition().zoom, 0f);
        // ShadowMapView.last keeps the options the fragment passed to the map, under the key
        // "TileOverlay".
        MapTileProvider tiles = (MapTileProvider) ((TileOverlayOptions) ShadowMapView.last.state.get("TileOverlay")).getTileProvider();
        // The tile URL is built as zoom/x/y.png: x 3, y 5 and zoom 14 give path 14/3/5.png.
        assertEquals("http://127.0.0.1:18080/tiles/14/3/5.png", tiles.getTileUrl(3, 5, 14).toString());
        // At zoom 17 the provider returns no URL.
        assertNull(tiles.getTileUrl(3, 5, 17));
    }

    @Test
    public void aMarkerImageThatFailsToLoadKeepsTheBuiltInIconAndTheRestLoads() throws Exception {
        Map<String, String> replies = new HashMap<>(park());
        // Only the first animal gets a marker image URL. The dispatcher holds no reply for it and
        // answers 500, so that image fails while the second animal still loads.
        replies.put("animals/", ANIMALS.replaceFirst("\"marker_image\":\"null\"",
                "\"marker_image\":\"" + System.getProperty("britevia.baseUrl") + "marker.png\""));
        MapFragment fragment = startMap(replies);
        ParkApi.waitFor(() -> fragment.getAnimalMarkers().size() == 2);
        // A failed image must neither drop a marker nor leave the loading overlay up.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.loadingMap).getVisibility());
    }

    @Test
    public void filterButtonsShowAndHideTheirCategoryAndSwapTheirIcon() throws Exception {
        MapFragment fragment = startMap(park());
        ParkApi.waitFor(() -> fragment.getAnimalMarkers().size() == 2 && fragment.getRestroomMarkers().size() == 1);
        ImageButton restrooms = fragment.getAllRestroomsButton();

        // The first tap shows the hidden restroom markers; the second hides them again.
        restrooms.performClick();
        assertTrue(fragment.getRestroomMarkers().get(0).isVisible());
        // The icon swap may be applied after the click returns, so the test waits for the expected
        // centre colour instead of asserting it at once.
        ParkApi.waitFor(() -> centreColour(restrooms) == 0xFF1565C0);

        restrooms.performClick();
        assertFalse(fragment.getRestroomMarkers().get(0).isVisible());
        ParkApi.waitFor(() -> centreColour(restrooms) == 0xFFBDBDBD);

        // Animal markers start visible, so one tap on the animals button hides both.
        fragment.getAllAnimalsButton().performClick();
        assertFalse(fragment.getAnimalMarkers().get(0).isVisible());
        assertFalse(fragment.getAnimalMarkers().get(1).isVisible());
    }

    /** Taps follow-me without the permission and answers the request that it makes. */
    private static void answerLocationRequest(MapFragment fragment, int answer) {
        fragment.getFollowMeButton().performClick();
        // Robolectric records the permission request made by the tap, including its request code,
        // which must be echoed back.
        ShadowActivity.PermissionsRequest asked = shadowOf(fragment.requireActivity()).getLastRequestedPermission();
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // The grant is recorded in the shadow application before the callback, so any
            // permission check made inside the callback sees it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        fragment.requireActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {answer});
    }

    @Test
    public void refusingTheLocationPermissionFollowsNothing() throws Exception {
        MapFragment fragment = startMap(park());
        answerLocationRequest(fragment, PackageManager.PERMISSION_DENIED);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With the permission refused, no location listener may be registered.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void followMeButtonsStartAndStopLocationUpdates() throws Exception {
        MapFragment fragment = startMap(park());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        answerLocationRequest(fragment, PackageManager.PERMISSION_GRANTED);
        // Once granted, the follow-me button hides and the stop button shows in its place.
        assertEquals(View.GONE, fragment.getFollowMeButton().getVisibility());
        assertEquals(View.VISIBLE, fragment.getStopFollowingButton().getVisibility());
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.95);
        fix.setLongitude(-98.15);
        // A simulated GPS fix goes to the registered listener, and the camera must move to its
        // latitude once the main looper runs.
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(18.95, MapFragment.getGoogleMap(fragment).getCameraPosition().target.latitude, 1e-9);

        fragment.getStopFollowingButton().performClick();
        assertEquals(View.VISIBLE, fragment.getFollowMeButton().getVisibility());
        // Stopping must unregister the listener and show the follow-me button again.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void tappingAnAnimalMarkerShowsItsSlides() throws Exception {
        MapFragment fragment = startMap(park());
        ParkApi.waitFor(() -> fragment.getAnimalMarkers().size() == 2);

        // clickMarker returns what the fragment's click listener returns; true means the click was
        // handled.
        assertTrue(ShadowMapView.last.clickMarker(fragment.getAnimalMarkers().get(0)));

        // The popup is the latest dialog; its root view is reached through a view known to be in
        // it.
        View popup = ShadowDialog.getLatestDialog().findViewById(R.id.markerName).getRootView();
        assertEquals("Lémur", ((TextView) popup.findViewById(R.id.markerName)).getText().toString());
        RollPagerView slides = popup.findViewById(R.id.slideImageViewPager);
        // The pager is read as child 0 of RollPagerView, and its adapter appears only after the
        // animals/12 slide reply is handled.
        ViewPager pager = (ViewPager) slides.getChildAt(0);
        ParkApi.waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // The two slides are stored on the fragment in reply order, so index 1 carries the second
        // description.
        assertEquals("Salta", fragment.getAnimalList().get(1).getImageDescription());

        // More-info passes the tapped marker's animal pk 12, category pk 3 and category title to
        // the details screen.
        popup.findViewById(R.id.moreInfo).performClick();
        Intent details = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(AnimalDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(12, details.getIntExtra("id", 0));
        assertEquals(3, details.getIntExtra("catId", 0));
        assertEquals("Primates", details.getStringExtra("animalCatTitle"));
    }

    @Test
    public void serverErrorsShowTheConnectionToastAndKeepTheOverlay() throws Exception {
        // Only experiences has a reply, so every other request fails with 500.
        MapFragment fragment = startMap(Map.of("experiences/", "[]"));
        // Eight or more toasts must appear before the test checks that the connection message was
        // among them and that the overlay stays up with no markers.
        ParkApi.waitFor(() -> ShadowToast.shownToastCount() >= 8);

        assertTrue(ShadowToast.showedToast("¡Necesitas conexión a internet para que la aplicación funcione correctamente!"));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.loadingMap).getVisibility());
        assertTrue(fragment.getAnimalMarkers().isEmpty());
    }
}
