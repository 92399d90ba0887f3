/*
 * Initializes the shared app state, then shows either the tutorial pager or the main screen, which
 * has one pager page per bottom-navigation item. On the main screen, each added tab records its
 * menu id in tabItems at the same index as its page. A navigation selection looks up that index to
 * switch pages.
 */
package britevia.punkmkt.com.britevia;

import britevia.punkmkt.com.britevia.adapter.CustomViewPager;
import britevia.punkmkt.com.britevia.adapter.FragmentTabsAdapter;
import britevia.punkmkt.com.britevia.adapter.SlidePageTransformer;
import britevia.punkmkt.com.britevia.adapter.TutorialPagerAdapter;
import britevia.punkmkt.com.britevia.state.AppState;
import britevia.punkmkt.com.britevia.state.BottomNavigationHelper;
import britevia.punkmkt.com.britevia.view.story.AnimalListFragment;
import britevia.punkmkt.com.britevia.view.story.MapFragment;
import britevia.punkmkt.com.britevia.view.story.PueblaFragment;
import britevia.punkmkt.com.britevia.view.story.ShowsFragment;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

/**
 * The launcher: the tutorial on the first run, afterwards the tabs switched by the bottom
 * navigation.
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private FragmentTabsAdapter tabsAdapter;
    private CustomViewPager viewPager;
    private BottomNavigationView mainMenu;
    /** The bottom-navigation item of each page, in page order. */
    private final ArrayList<Integer> tabItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppState.INSTANCE.init(this);
        if (AppState.INSTANCE.isFirstRun()) {
            setContentView(R.layout.activity_tutorial);
            ViewPager tutorial = findViewById(R.id.slideAfrIntro);
            tutorial.setPageTransformer(false, new SlidePageTransformer());
            tutorial.setAdapter(new TutorialPagerAdapter(this));
            // The tutorial branch returns before the menu, adapter and pager exist, so no
            // navigation listener is registered on that run.
            return;
        }

        setContentView(R.layout.activity_main);
        mainMenu = findViewById(R.id.africaMainMenu);
        // Both the menu and the adapter must exist before addTab, which reads titles from the menu
        // and adds pages to the adapter.
        tabsAdapter = new FragmentTabsAdapter(getSupportFragmentManager());
        // The tabs, one line each, in the order of the bottom navigation (menu/main_menu.xml).
        addTab(R.id.africam_map, new MapFragment());
        addTab(R.id.africam_animals, new AnimalListFragment());
        addTab(R.id.africam_shows, new ShowsFragment());
        addTab(R.id.africam_puebla, new PueblaFragment());

        viewPager = findViewById(R.id.africamViewPager);
        viewPager.setAdapter(tabsAdapter);
        BottomNavigationHelper.INSTANCE.disableShiftMode(mainMenu);
        mainMenu.setOnNavigationItemSelectedListener(this);
    }

    /** Adds a page, titled like the bottom-navigation item that shows it. */
    void addTab(int menuItemId, Fragment fragment) {
        // The menu id must be in the inflated menu, since its title is read straight off
        // findItem's result.
        tabsAdapter.addFragment(fragment, mainMenu.getMenu().findItem(menuItemId).getTitle().toString());
        // Pages and ids are added together, so the fourth addTab makes page 3 answer to that item.
        tabItems.add(menuItemId);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int page = tabItems.indexOf(item.getItemId());
        // An item with no page yields -1 and false, which leaves the item unselected.
        if (page < 0) {
            return false;
        }
        // false switches the page without the sliding animation.
        viewPager.setCurrentItem(page, false);
        return true;
    }
}
