/*
 * Tests the Puebla screens against a MockWebServer that is started fresh for each test and stopped
 * after it. Responses are queued with enqueue and served in order. PueblaFragment's tiles open the
 * hotel, transportation and family lists. Each list requests its /api/v1/ path, shows PLACE as a
 * card, and a tap on the card opens PueblaDetailsActivity with the place's fields as extras. The
 * details screen shows those extras and fires map, web and phone intents, with the phone intent
 * only after CALL_PHONE is granted. ExperienceUrlActivity loads its URL, or finishes when the URL
 * is empty.
 */
package britevia.punkmkt.com.britevia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import britevia.punkmkt.com.britevia.ParkApi;
import britevia.punkmkt.com.britevia.R;
import britevia.punkmkt.com.britevia.view.story.PueblaFragment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PueblaTest {

    /**
     * Score 4 becomes the float extra 4f. The HTML description should render as "Vista al lago".
     */
    private static final String PLACE = "{\"pk\":7,\"title\":\"Casa Azul\",\"thumbnail_image\":\"t.png\","
            + "\"image\":\"c.png\",\"description\":\"<b>Vista</b> al lago\",\"phone_number\":\"2221234567\","
            + "\"address_link\":\"https://maps.example/?q=azul\",\"address\":\"Calle 5\",\"score\":4,"
            + "\"web\":\"https://azul.example/\"}";

    private MockWebServer server;
    /**
     * Shadow of the application, which records activities started from the fragment and the
     * screens for getNextStartedActivity.
     */
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        server = ParkApi.start();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Lays the list out and returns the view of its first item. */
    public static View firstItem(RecyclerView list) {
        // EXACTLY specs give the list a fixed 1080×1920 size. Layout then binds position 0, which
        // would have no holder without it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void tilesOpenTheThreeLists() {
        // A plain FragmentActivity is enough to host the fragment. commitNow attaches it at once,
        // so getView is not null on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PueblaFragment fragment = new PueblaFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();

        root.findViewById(R.id.img_hoteles).performClick();
        assertEquals(HotelsActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.img_transportations).performClick();
        assertEquals(TransportationsActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.img_africam_family).performClick();
        assertEquals(FamilyActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.img_whatodo).performClick();
        // The "what to do" tile starts no activity, so nothing is recorded.
        assertNull(app.getNextStartedActivity());
    }

    /** Starts the list screen on PLACE, checks the card and returns the intent its tap starts. */
    private Intent openCard(Class<? extends AppCompatActivity> screen, int listId, String path) throws Exception {
        // One queued body, an array with just PLACE. It answers the first request whatever its
        // path, so the path is checked on the next lines.
        server.enqueue(new MockResponse().setBody("[" + PLACE + "]"));
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = activity.findViewById(listId);
        ParkApi.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // takeRequest returns the first recorded request, which proves the screen asked for its
        // own path.
        assertEquals("/api/v1/" + path, server.takeRequest().getPath());

        View card = firstItem(list);
        assertEquals("Casa Azul", ((TextView) card.findViewById(R.id.hotelTitle)).getText().toString());
        assertEquals("Calle 5", ((TextView) card.findViewById(R.id.adDescription)).getText().toString());
        card.performClick();
        Intent details = app.getNextStartedActivity();
        assertEquals(PueblaDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Casa Azul", details.getStringExtra("title"));
        assertEquals("c.png", details.getStringExtra("image"));
        assertEquals("2221234567", details.getStringExtra("phone"));
        assertEquals("https://azul.example/", details.getStringExtra("website"));
        // Delta 0 makes the float compare exact: score 4 must arrive as 4f.
        assertEquals(4f, details.getFloatExtra("rate_score", 0f), 0f);
        return details;
    }

    @Test
    public void hotelsListFromJsonOpensDetails() throws Exception {
        // The category extra tells the details screen which list opened it, here "hotel".
        assertEquals("hotel", openCard(HotelsActivity.class, R.id.hotelsRecyclerView, "hotels/").getStringExtra("category"));
    }

    @Test
    public void transportationsListFromJsonOpensDetails() throws Exception {
        assertEquals("transportation", openCard(TransportationsActivity.class, R.id.transportationsRecyclerView,
                "transportations/").getStringExtra("category"));
    }

    @Test
    public void familyListFromJsonOpensDetails() throws Exception {
        assertEquals("africam_family", openCard(FamilyActivity.class, R.id.familyRecyclerView, "family/")
                .getStringExtra("category"));
    }

    @Test
    public void listStaysEmptyOnServerError() throws Exception {
        // takeRequest blocks until the screen has sent its request. The sleep and idle then let
        // the failure reach the main thread before the checks.
        server.enqueue(new MockResponse().setResponseCode(500));
        HotelsActivity activity = Robolectric.buildActivity(HotelsActivity.class).setup().get();
        server.takeRequest();
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The list stays empty and the activity stays open on a 500.
        assertTrue(activity.getHotels().isEmpty());
        assertFalse(activity.isFinishing());
    }

    /**
     * Gives PueblaDetailsActivity the full set of extras a card tap sends, plus address and
     * address_link. Only the category changes between tests.
     */
    private PueblaDetailsActivity details(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PueblaDetailsActivity.class)
                .putExtra("category", category).putExtra("title", "Casa Azul").putExtra("image", "c.png")
                .putExtra("description", "<b>Vista</b> al lago").putExtra("address", "Calle 5")
                .putExtra("address_link", "https://maps.example/?q=azul").putExtra("phone", "2221234567")
                .putExtra("website", "https://azul.example/").putExtra("rate_score", 4f);
        return Robolectric.buildActivity(PueblaDetailsActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheExtrasAndFireTheirLinks() {
        PueblaDetailsActivity activity = details("hotel");
        assertEquals("Casa Azul", text(activity, R.id.pueblaTitle));
        // The HTML tags are stripped in the shown description.
        assertEquals("Vista al lago", text(activity, R.id.pueblaDescription));
        assertEquals("Calle 5", text(activity, R.id.pueblaAddress));
        assertEquals(4f, ((RatingBar) activity.findViewById(R.id.hotelRate)).getRating(), 0f);

        // The address opens ACTION_VIEW on address_link, not on the address text.
        activity.findViewById(R.id.pueblaAddress).performClick();
        Intent map = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("https://maps.example/?q=azul", map.getDataString());

        activity.findViewById(R.id.pueblaWeb).performClick();
        assertEquals("https://azul.example/", app.getNextStartedActivity().getDataString());

        activity.findViewById(R.id.pueblaPhone).performClick();
        // Without the permission, whatever the phone tap starts is not a call. It must request
        // CALL_PHONE instead.
        assertFalse(Intent.ACTION_CALL.equals(app.getNextStartedActivity().getAction()));
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Granted on the application shadow. The next tap then starts ACTION_CALL with a tel: URI
        // built from the phone extra.
        app.grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.pueblaPhone).performClick();
        Intent call = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:2221234567", call.getDataString());
    }

    @Test
    public void familyDetailsHideTheRating() {
        // The family category hides the rating bar.
        assertEquals(View.GONE, details("africam_family").findViewById(R.id.hotelRate).getVisibility());
    }

    @Test
    public void experiencePageLoadsItsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExperienceUrlActivity.class)
                .putExtra("expUrl", "https://experience.example/").putExtra("title", "Safari");
        ExperienceUrlActivity activity = Robolectric.buildActivity(ExperienceUrlActivity.class, intent).setup().get();
        // The action bar title comes from the "title" extra.
        assertEquals("Safari", activity.getSupportActionBar().getTitle());
        WebView page = activity.findViewById(R.id.experience_content);
        assertEquals("https://experience.example/", shadowOf(page).getLastLoadedUrl());

        // The same intent with an empty URL must make the activity finish itself during setup.
        intent.putExtra("expUrl", "");
        assertTrue(Robolectric.buildActivity(ExperienceUrlActivity.class, intent).setup().get().isFinishing());
    }
}
