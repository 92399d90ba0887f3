/*
 * Handles a tap that goes back within a story. It resets progress unless the story state is 3,
 * clears AppState's loaded flag and redraws the found-animal view. It then steps to the previous
 * story item or, at item 0, turns the outer pager back one page.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.ViewIds;
import britevia.punkmkt.com.britevia.state.AppState;
import britevia.punkmkt.com.britevia.view.AnimalBeaconActivity;

import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

final class PreviousClickListener implements View.OnClickListener {
    final AnimalStoryFragment story;
    final AnimalBeaconActivity activity;

    @Override
    public final void onClick(View view) {
        // The pending auto-advance task is cancelled and the position reset to 0, so
        // ProgressUpdater starts counting again from the beginning.
        if (this.story.getStoryState() != 3) {
            Handler autoAdvanceHandler = this.story.getAutoAdvanceHandler();
            // With no handler, nothing is scheduled and cancelling is skipped; a handler that has
            // no task throws NullPointerException.
            if (autoAdvanceHandler != null) {
                Runnable autoAdvanceTask = this.story.getAutoAdvanceTask();
                if (autoAdvanceTask != null) {
                    autoAdvanceHandler.removeCallbacks(autoAdvanceTask);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }

            SeekBar progressSeekBar = this.story.getProgressSeekBar();
            if (progressSeekBar != null) {
                progressSeekBar.setProgress(0);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }

            this.story.setPosition(0);
        }
        // Clearing loaded means ProgressUpdater's ready-and-loaded check cannot force an advance
        // until the flag is set again.
        AppState.INSTANCE.setLoaded(false);
        AnimalStoryFragment.callShowFoundAnimal(this.story);
        if (this.story.getStoryIndex() > 0) {
            this.story.setStoryIndex(this.story.getStoryIndex() - 1);
            AnimalStoryFragment.callShowStory(this.story, this.story.getStoryIndex());
        } else if (this.story.getStoryIndex() == 0) {
            AnimalBeaconActivity parent = this.activity;
            if (parent != null) {
                ViewPager storyContainerVP = (ViewPager) parent._$_findCachedViewById(ViewIds.storyContainerVP);
                Intrinsics.checkExpressionValueIsNotNull(storyContainerVP, "parent!!.storyContainerVP");
                storyContainerVP.setCurrentItem(this.activity.getPageOffset(-1));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    PreviousClickListener(AnimalStoryFragment story, AnimalBeaconActivity activity) {
        this.story = story;
        this.activity = activity;
    }
}
