/*
 * Tests the story pager screen, which builds one page per entry in AppState's animal beacon list
 * and opens at the "fposition" extra. It covers stepping through stories and pages with the left
 * and right controls, the searching indicator past the last story, a swipe up that opens an
 * experience's contact sheet, and opening the pager from the map's nearby list. The static helpers
 * beacon, openPager and page are reused by NearbyBeaconsTest.
 */
package britevia.punkmkt.com.britevia.view.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import britevia.punkmkt.com.britevia.ParkApi;
import britevia.punkmkt.com.britevia.R;
import britevia.punkmkt.com.britevia.model.AnimalBeacon;
import britevia.punkmkt.com.britevia.model.Story;
import britevia.punkmkt.com.britevia.state.AppState;
import britevia.punkmkt.com.britevia.view.AnimalBeaconActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoryPagerTest {

    /**
     * Analytics are installed and the shared beacon list is cleared before every test, so no pages
     * are left over from earlier tests.
     */
    @Before
    public void analytics() {
        AppState.INSTANCE.setAnalytics(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()));
        AppState.INSTANCE.getAnimalBeacons().clear();
    }

    /**
     * Builds a beacon whose stories carry ids of id times ten plus index and no media. For
     * example, id 12 with two stories gives story ids 120 and 121.
     */
    static AnimalBeacon beacon(int id, int catId, String title, String phone, int stories) {
        ArrayList<Story> list = new ArrayList<>();
        for (int i = 0; i < stories; i++) {
            list.add(new Story(id * 10 + i, "", "null", "null"));
        }
        return new AnimalBeacon(id, catId, title, "Experiencias", "", id, "", "null", phone, list);
    }

    static AnimalBeaconActivity openPager(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnimalBeaconActivity.class).putExtra("fposition", position);
        // setup runs the activity through resume, and the looper idle lets posted work build the
        // pages before they are read.
        AnimalBeaconActivity activity = Robolectric.buildActivity(AnimalBeaconActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static AnimalStoryFragment page(int index) {
        // The shared adapter hands back the fragment for a page, so its view and story index can
        // be inspected.
        return (AnimalStoryFragment) AppState.INSTANCE.getAdapter().getItem(index);
    }

    @Test
    public void nextAndPreviousWalkStoriesAndPagesAndTheLastPageSearches() {
        AppState.INSTANCE.getAnimalBeacons().addAll(List.of(beacon(12, 3, "Lémur", "none", 2), beacon(1001, 1000, "Safari", "2221234567", 1)));
        AnimalBeaconActivity activity = openPager(1);
        ViewPager pager = activity.findViewById(R.id.storyContainerVP);
        View last = page(1).getView();

        // On the last story of the last page, going right shows the searching indicator and stays
        // on page 1.
        last.findViewById(R.id.mright).performClick();
        assertEquals(View.VISIBLE, last.findViewById(R.id.searchingAnimal).getVisibility());
        assertEquals(1, pager.getCurrentItem());

        // Going left from there hides the indicator and moves back to page 0.
        last.findViewById(R.id.mleft).performClick();
        assertEquals(View.GONE, last.findViewById(R.id.searchingAnimal).getVisibility());
        assertEquals(0, pager.getCurrentItem());

        shadowOf(Looper.getMainLooper()).idle();
        // Page 0 holds two stories, so right and left move its story index between 0 and 1 without
        // changing page.
        page(0).getView().findViewById(R.id.mright).performClick();
        assertEquals(1, page(0).getStoryIndex());
        page(0).getView().findViewById(R.id.mleft).performClick();
        assertEquals(0, page(0).getStoryIndex());
    }

    @Test
    public void swipeUpOnAnExperienceWithAPhoneShowsTheBottomSheet() {
        AppState.INSTANCE.getAnimalBeacons().add(beacon(1001, 1000, "Safari", "2221234567", 1));
        openPager(0);
        View screen = page(0).getView().findViewById(R.id.controlScreen);

        // The finger moves from y 900 up to y 100 in three events, an 800-pixel upward swipe.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 900, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 300, 500, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 300, 100, 0));

        // The swipe must open a showing BottomSheetDialog that displays the experience's phone
        // number.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        assertEquals("2221234567", ((TextView) sheet.findViewById(R.id.experience_phone)).getText().toString());
    }

    @Test
    public void tappingANearbyStoryOpensThePagerOnIt() throws Exception {
        MapFragmentTest maps = new MapFragmentTest();
        MapFragment fragment = maps.startMap(MapFragmentTest.park());
        RecyclerView nearby = fragment.getAnimalRecycler();
        // With park() replies, the map's nearby list still ends up with exactly one row, which the
        // test waits for.
        ParkApi.waitFor(() -> nearby.getAdapter().getItemCount() == 1);
        nearby.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        nearby.layout(0, 0, 1000, 300);

        // The row is laid out before it is tapped, and a one-second looper advance lets the tap
        // start the pager activity.
        nearby.getChildAt(0).findViewById(R.id.animalPicture).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(AnimalBeaconActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("fposition", -1));
        assertEquals(999999, started.getIntExtra("id", -1));
        // stop releases the borrowed map test's latch and shuts its server, because JUnit runs no
        // @After method of MapFragmentTest here.
        maps.stop();
    }
}
