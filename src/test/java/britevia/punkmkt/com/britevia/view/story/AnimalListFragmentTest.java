/*
 * Hosts the animal list fragment in a bare activity against a mock park server and checks three
 * paths. The first is a loaded list that the search box filters and whose card opens details. The
 * second is a reply that arrives after the fragment was removed. The third is error replies that
 * raise a toast. Each test starts the server with ParkApi.start and shuts it down in the @After
 * method. Because RecyclerView only creates view holders when it is laid out, the tests measure
 * and lay out the list before reading rows.
 */
package britevia.punkmkt.com.britevia.view.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import britevia.punkmkt.com.britevia.ParkApi;
import britevia.punkmkt.com.britevia.R;
import britevia.punkmkt.com.britevia.state.AppState;
import britevia.punkmkt.com.britevia.view.AnimalDetailsActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnimalListFragmentTest {

    /**
     * Three animals in two categories. Two titles contain "le" and one category is "Aves", which
     * the search assertions rely on.
     */
    private static final String ANIMALS = "[" + animal(1, "Leopardo", 2, "Felinos") + ","
            + animal(2, "León", 2, "Felinos") + "," + animal(3, "Flamenco", 5, "Aves") + "]";

    private MockWebServer server;

    /**
     * Builds one animal's JSON object with fixed subtitle, description and coordinates, nesting
     * the category pk and title.
     */
    private static String animal(int pk, String title, int catPk, String catTitle) {
        return "{\"pk\":" + pk + ",\"title\":\"" + title + "\",\"subtitle\":\"s\",\"category\":{\"pk\":" + catPk
                + ",\"title\":\"" + catTitle + "\"},\"short_description\":\"d\",\"thumbnail_image\":\"\","
                + "\"description\":\"<p>x</p>\",\"lat\":19.0,\"lng\":-98.0}";
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Measures the list at an exact 640 by 2000 size and lays it out, which binds view holders so
     * findViewHolderForAdapterPosition returns rows instead of null.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 640, 2000);
    }

    private static void hostIn(AppCompatActivity activity, AnimalListFragment fragment) {
        // commitNow attaches the fragment synchronously, so its views and its list request exist
        // when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Test
    public void listsAnimalsSearchNarrowsThemAndACardOpensDetails() throws Exception {
        server = ParkApi.start();
        server.enqueue(new MockResponse().setBody(ANIMALS));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Tapping a card may log to analytics through AppState, so an instance is installed before
        // the fragment runs.
        AppState.INSTANCE.setAnalytics(FirebaseAnalytics.getInstance(activity));
        AnimalListFragment fragment = new AnimalListFragment();
        hostIn(activity, fragment);

        // The list arrives from a network thread; the adapter only exists once the reply has been
        // handled.
        ParkApi.waitFor(() -> fragment.getAnimalsAdapter() != null);
        RecyclerView list = fragment.getAnimalsRecyclerView();
        assertEquals("/api/v1/animals/", server.takeRequest().getPath());
        assertEquals(3, list.getAdapter().getItemCount());
        layOut(list);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.animalTitle);
        // The title row shows the animal title and its category title joined by a newline.
        assertEquals("Leopardo\nFelinos", title.getText().toString());

        SearchView search = fragment.getView().findViewById(R.id.mSearch);
        // "LE" matches Leopardo and León regardless of case but not Flamenco, so two rows remain.
        search.setQuery("LE", false);
        assertEquals(2, list.getAdapter().getItemCount());
        // "aves" matches no title, only Flamenco's category "Aves", so the filter also searches
        // category titles without regard to case.
        search.setQuery("aves", false);
        assertEquals(1, list.getAdapter().getItemCount());
        search.setQuery("zorro", false);
        assertEquals(0, list.getAdapter().getItemCount());
        search.setQuery("", false);
        assertEquals(3, list.getAdapter().getItemCount());

        // The item count changed twice, so the list is laid out again before rows are read.
        layOut(list);
        // After the empty query, position 2 is Flamenco again. Its details intent must carry pk 3,
        // category pk 5 and the category title.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.animalPicture).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnimalDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3, details.getIntExtra("id", 0));
        assertEquals(5, details.getIntExtra("catId", 0));
        assertEquals("Aves", details.getStringExtra("animalCatTitle"));
    }

    @Test
    public void aListArrivingAfterTheScreenWasLeftIsKeptWithoutACrash() throws Exception {
        server = ParkApi.start();
        // The half-second body delay ensures the reply arrives after the fragment has been
        // removed.
        server.enqueue(new MockResponse().setBody(ANIMALS).setBodyDelay(500, TimeUnit.MILLISECONDS));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AnimalListFragment fragment = new AnimalListFragment();
        hostIn(activity, fragment);
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();

        // The animals are still stored on the detached fragment, so waiting for three of them
        // shows that the reply was handled.
        ParkApi.waitFor(() -> fragment.getAnimals().size() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        // Even after main-thread work runs, no adapter is built for a fragment that is no longer
        // attached.
        assertNull(fragment.getAnimalsAdapter());
    }

    @Test
    public void failedListRequestTellsWhy() throws Exception {
        server = ParkApi.start();
        // MockWebServer answers queued responses in order, so the first fragment gets 500 and the
        // second gets 404.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(404));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        AnimalListFragment fragment = new AnimalListFragment();
        hostIn(activity, fragment);
        ParkApi.waitFor(() -> ShadowToast.getLatestToast() != null);
        // A 500 reply yields the server-side message.
        assertEquals("¡Algo anda mal en nuestro servidor, inténtalo más tarde!", ShadowToast.getTextOfLatestToast());

        // Clearing the toast record lets the next waitFor react only to the second fragment's
        // toast.
        ShadowToast.reset();
        hostIn(activity, new AnimalListFragment());
        ParkApi.waitFor(() -> ShadowToast.getLatestToast() != null);
        // A 404 reply yields the connection message instead.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("¡Necesitas conexión a internet"));
        // The first fragment's failed request left its animal list empty.
        assertEquals(0, fragment.getAnimals().size());
    }
}
