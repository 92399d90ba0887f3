/*
 * Runs MainActivity under Robolectric. The first test goes through the tutorial to its button and
 * builds the activity that the button started, since Robolectric records the intent without
 * launching it. The second marks the first run as done and checks each bottom-menu item against
 * the pager's page. AppState, a singleton, gets its analytics before each test.
 */
package britevia.punkmkt.com.britevia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import britevia.punkmkt.com.britevia.adapter.FragmentTabsAdapter;
import britevia.punkmkt.com.britevia.state.AppState;

import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityTest {

    @Before
    public void analytics() {
        AppState.INSTANCE.setAnalytics(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void firstStartShowsTheTutorialWhoseButtonOpensTheTabs() {
        MainActivity tutorial = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager slides = tutorial.findViewById(R.id.slideAfrIntro);
        assertEquals(5, slides.getAdapter().getCount());
        assertNull(tutorial.findViewById(R.id.africamViewPager));

        // Jumps to the fifth slide, index 4, without animation; idling the main looper lets the
        // page change settle before the button is looked up.
        slides.setCurrentItem(4, false);
        shadowOf(getMainLooper()).idle();
        TextView button = tutorial.findViewById(R.id.empezarLAventura);
        button.performClick();

        // The click must clear the first-run flag and start MainActivity again.
        assertFalse(AppState.INSTANCE.isFirstRun());
        Intent next = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.africamViewPager));
        assertNull(main.findViewById(R.id.slideAfrIntro));
    }

    @Test
    public void eachMenuItemSwitchesThePagerToItsTab() {
        // Marking the first run as done makes the activity open on the tabs, as after the tutorial
        // in the first test.
        AppState.INSTANCE.init(RuntimeEnvironment.getApplication());
        AppState.INSTANCE.setFirstRun(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.africamViewPager);
        FragmentTabsAdapter tabs = (FragmentTabsAdapter) pager.getAdapter();
        BottomNavigationView navigation = main.findViewById(R.id.africaMainMenu);
        Menu menu = navigation.getMenu();
        assertEquals(menu.size(), tabs.getCount());

        // Going from the last item down to the first makes each selection differ from the one
        // before, so a pager that stayed on its start page would fail.
        for (int i = menu.size() - 1; i >= 0; i--) {
            navigation.setSelectedItemId(menu.getItem(i).getItemId());
            // The menu and the adapter must list the tabs in the same order, since each item's
            // title is compared with the title of the page the pager shows.
            assertEquals(menu.getItem(i).getTitle(), tabs.getPageTitle(pager.getCurrentItem()));
        }
    }
}
