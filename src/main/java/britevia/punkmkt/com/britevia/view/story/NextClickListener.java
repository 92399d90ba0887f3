/*
 * Handles a tap that advances within a story: it steps to the next story item or, at the final
 * item, turns the outer pager to the next animal's page. When that page belongs to the last
 * tracked animal, it marks AppState loaded, switches the fragment to its searching view and
 * releases the audio player. Every exception, including the null checks below, is caught and
 * printed, so a tap never crashes the screen.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.ViewIds;
import britevia.punkmkt.com.britevia.state.AppState;
import britevia.punkmkt.com.britevia.view.AnimalBeaconActivity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.jvm.internal.Intrinsics;

final class NextClickListener implements View.OnClickListener {
    final AnimalStoryFragment story;
    final AnimalBeaconActivity activity;

    @Override
    public final void onClick(View it) {
        try {
            // With 3 stories, indexes 0 and 1 advance here and index 2 falls through to the next
            // branch.
            if (this.story.getStoryIndex() < this.story.getStories().size() - 1) {
                this.story.setStoryIndex(this.story.getStoryIndex() + 1);
                AnimalStoryFragment.callShowStory(this.story, this.story.getStoryIndex());
                this.story.setStoryLabel("nobuscando");
            } else if (this.story.getLastIndex() == this.story.getStoryIndex()) {
                AnimalBeaconActivity parent = this.activity;
                if (parent != null) {
                    ViewPager storyContainerVP = (ViewPager) parent._$_findCachedViewById(ViewIds.storyContainerVP);
                    Intrinsics.checkExpressionValueIsNotNull(storyContainerVP, "parent!!.storyContainerVP");
                    // The activity's getPageOffset(1) gives the target page. The pager is then
                    // looked up again to read the page it landed on.
                    storyContainerVP.setCurrentItem(this.activity.getPageOffset(1));
                    storyContainerVP = (ViewPager) this.activity._$_findCachedViewById(ViewIds.storyContainerVP);
                    Intrinsics.checkExpressionValueIsNotNull(storyContainerVP, "parent.storyContainerVP");
                    // With 4 tracked animals, this branch runs once the pager reaches page 3.
                    if (storyContainerVP.getCurrentItem() == AppState.INSTANCE.getAnimalBeacons().size() - 1) {
                        AppState.INSTANCE.setLoaded(true);
                        this.story.setStoryLabel("buscando");
                        AnimalStoryFragment.callShowSearching(this.story);
                        SimpleExoPlayer player = AnimalStoryFragment.getPlayer(this.story);
                        if (player != null) {
                            player.setPlayWhenReady(false);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        player = AnimalStoryFragment.getPlayer(this.story);
                        if (player != null) {
                            player.release();
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        // Other handlers check the player for null before using it, so clearing
                        // the reference after release keeps them away from the released player.
                        AnimalStoryFragment.setPlayer(this.story, null);
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } catch (Exception e) {
            System.out.println(e);
        }

    }

    NextClickListener(AnimalStoryFragment story, AnimalBeaconActivity activity) {
        this.story = story;
        this.activity = activity;
    }
}
