/*
 * Builds a story page for one newly detected animal and appends it to the shared tab adapter;
 * BeaconRangingListener runs it through Anko's doAsync. invoke only casts its receiver and
 * forwards it to addStory, then returns Unit as a Kotlin function must.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.adapter.FragmentTabsAdapter;
import britevia.punkmkt.com.britevia.model.AnimalBeacon;
import britevia.punkmkt.com.britevia.state.AppState;

import androidx.viewpager.widget.PagerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class AddStoryLambda extends Lambda implements Function1 {
    final AnimalBeacon animal;

    @Override
    public Object invoke(Object receiver) {
        this.addStory((AnkoAsyncContext) receiver);
        return Unit.INSTANCE;
    }

    public final void addStory(AnkoAsyncContext<BeaconRangingListener> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver");
        String id = String.valueOf(this.animal.getId());
        // The page number is one more than the count of tracked animals when this runs, so with 2
        // tracked animals the new fragment gets 3.
        int idx = AppState.INSTANCE.getAnimalBeacons().size() + 1;
        AnimalStoryFragment fragment = AnimalStoryFragment.Companion.newInstance(idx, id, this.animal.getTitle(), this.animal.getBeaconImage(), String.valueOf(this.animal.getCatId()), this.animal.getSound(), this.animal.getPhoneNumber(), this.animal.getStoryItems());
        // If the shared adapter is missing, this throws NullPointerException through Kotlin's
        // Intrinsics instead of skipping the page.
        FragmentTabsAdapter adapter = AppState.INSTANCE.getAdapter();
        if (adapter != null) {
            adapter.addFragment(fragment, this.animal.getTitle());
            PagerAdapter pagerAdapter = AppState.INSTANCE.getAdapter();
            if (pagerAdapter != null) {
                // Tells the pager that the page count changed, so the new tab appears.
                pagerAdapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwNpe();
            }
        } else {
            Intrinsics.throwNpe();
        }
    }

    AddStoryLambda(AnimalBeacon animal) {
        super(1);
        this.animal = animal;
    }
}
