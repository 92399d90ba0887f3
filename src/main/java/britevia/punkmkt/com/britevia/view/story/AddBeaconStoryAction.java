/*
 * Runs as an Anko background task once a detected beacon matches a nearby animal. It builds an
 * AnimalStoryFragment from the beacon's fields and appends it to the shared tabs adapter behind
 * the activity's story pager. BeaconRangeListener adds the beacon to AppState's animal list before
 * scheduling this task, so the list size read here already counts it. The activity comes from the
 * listener's BeaconServiceCallback and the adapter from AppState, and a NullPointerException is
 * thrown if either is null.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.ViewIds;
import britevia.punkmkt.com.britevia.adapter.FragmentTabsAdapter;
import britevia.punkmkt.com.britevia.model.AnimalBeacon;
import britevia.punkmkt.com.britevia.state.AppState;
import britevia.punkmkt.com.britevia.view.AnimalBeaconActivity;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

// Adds a story page for a newly detected beacon to the activity's pager.
final class AddBeaconStoryAction extends Lambda implements Function1 {
    final BeaconRangeListener listener;
    final AnimalBeacon animal;

    /**
     * super(1) declares an arity of one, matching Function1.
     */
    AddBeaconStoryAction(BeaconRangeListener beaconRangeListener, AnimalBeacon animalBeacon) {
        super(1);
        this.listener = beaconRangeListener;
        this.animal = animalBeacon;
    }

    public final void addStoryPage(AnkoAsyncContext<BeaconRangeListener> receiver) {
        String id = String.valueOf(animal.getId());
        // The position is the list size plus one: with the tutorial entry and this beacon listed,
        // size 2 gives position 3.
        int position = AppState.INSTANCE.getAnimalBeacons().size() + 1;
        AnimalBeaconActivity activity = listener.callback.activity;
        if (activity == null) {
            // throwNpe always throws, so the throw null after it is never reached and only ends
            // the branch.
            Intrinsics.throwNpe();
            throw null;
        }
        ViewPager pager = (ViewPager) activity._$_findCachedViewById(ViewIds.storyContainerVP);
        // Keeps as many pages on each side of the current one as there are listed beacons plus
        // one, so existing story pages are retained rather than recreated.
        pager.setOffscreenPageLimit(AppState.INSTANCE.getAnimalBeacons().size() + 1);
        AnimalStoryFragment fragment = AnimalStoryFragment.Companion.newInstance(position, id, animal.getTitle(),
                animal.getBeaconImage(), String.valueOf(animal.getCatId()), animal.getSound(), animal.getPhoneNumber(),
                animal.getStoryItems());
        FragmentTabsAdapter tabsAdapter = AppState.INSTANCE.getAdapter();
        if (tabsAdapter == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The same adapter object is read twice: first as a FragmentTabsAdapter to add the page,
        // then as a PagerAdapter so that notifyDataSetChanged makes the pager pick up the new page
        // count.
        tabsAdapter.addFragment(fragment, animal.getTitle());
        PagerAdapter pagerAdapter = AppState.INSTANCE.getAdapter();
        if (pagerAdapter == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public Object invoke(Object o) {
        // Bridges the untyped Function1 call to addStoryPage and returns Unit, as Kotlin function
        // types require.
        addStoryPage((AnkoAsyncContext) o);
        return Unit.INSTANCE;
    }
}
