/*
 * Ticks the story's progress. Each run adds 1 to the fragment's position, shows it on the seek bar
 * and reposts itself on the fragment's handler after 100 ms, so 100 ticks take about 10 seconds.
 * Reaching the seek bar's maximum, or finding AppState both ready and loaded, clicks the right
 * touch area in code, which is the same path a tap there takes. The fragment must have its
 * handler, task and seek bar set before the first run, or the run throws NullPointerException.
 */
package britevia.punkmkt.com.britevia.view.story;

import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import britevia.punkmkt.com.britevia.state.AppState;

import kotlin.jvm.internal.Intrinsics;

final class ProgressUpdater implements Runnable {
    final AnimalStoryFragment story;

    ProgressUpdater(AnimalStoryFragment story) {
        this.story = story;
    }

    @Override
    public final void run() {
        this.story.setPosition(this.story.getPosition() + 1);
        // Past 100 the seek bar is no longer updated. Pending callbacks are removed, but the
        // repost at the end still runs, so the task is scheduled again every 100 ms.
        if (this.story.getPosition() > 100) {
            Handler autoAdvanceHandler = this.story.getAutoAdvanceHandler();
            if (autoAdvanceHandler == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Runnable autoAdvanceTask = this.story.getAutoAdvanceTask();
            if (autoAdvanceTask == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            autoAdvanceHandler.removeCallbacks(autoAdvanceTask);
        } else {
            SeekBar progressSeekBar = this.story.getProgressSeekBar();
            if (progressSeekBar == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            progressSeekBar.setProgress(this.story.getPosition());

            progressSeekBar = this.story.getProgressSeekBar();
            if (progressSeekBar == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            int progress = progressSeekBar.getProgress();
            progressSeekBar = this.story.getProgressSeekBar();
            if (progressSeekBar == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The value is read back from the seek bar, so the bar's clamping applies: with a
            // maximum of 50, position 50 already triggers the advance.
            if (progress == progressSeekBar.getMax()) {
                View rightTouchArea = this.story.getRightTouchArea();
                if (rightTouchArea == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                rightTouchArea.performClick();
                Handler autoAdvanceHandler = this.story.getAutoAdvanceHandler();
                if (autoAdvanceHandler == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Runnable autoAdvanceTask = this.story.getAutoAdvanceTask();
                if (autoAdvanceTask == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                autoAdvanceHandler.removeCallbacks(autoAdvanceTask);
                // Position restarts at 0 so the next item counts from the beginning; the task is
                // still reposted below.
                this.story.setPosition(0);
            }
            // Both flags are cleared after the click, so this forced advance happens once until
            // both are set again.
            if (AppState.INSTANCE.isReady() && AppState.INSTANCE.isLoaded()) {
                View rightTouchArea = this.story.getRightTouchArea();
                if (rightTouchArea == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                rightTouchArea.performClick();
                Handler autoAdvanceHandler = this.story.getAutoAdvanceHandler();
                if (autoAdvanceHandler == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Runnable autoAdvanceTask = this.story.getAutoAdvanceTask();
                if (autoAdvanceTask == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                autoAdvanceHandler.removeCallbacks(autoAdvanceTask);
                AppState.INSTANCE.setReady(false);
                AppState.INSTANCE.setLoaded(false);
            }
        }
        Handler autoAdvanceHandler = this.story.getAutoAdvanceHandler();
        if (autoAdvanceHandler == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Runnable autoAdvanceTask = this.story.getAutoAdvanceTask();
        if (autoAdvanceTask == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // This is reached on every path, including past 100 and right after the removals above,
        // and it is what keeps the loop going.
        autoAdvanceHandler.postDelayed(autoAdvanceTask, 100L);
    }
}
