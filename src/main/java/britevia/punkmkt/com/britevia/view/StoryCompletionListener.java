/*
 * When a story's media finishes, the next step is triggered by clicking the mright view
 * programmatically.
 */
package britevia.punkmkt.com.britevia.view;

import britevia.punkmkt.com.britevia.ViewIds;

import android.media.MediaPlayer;
import android.view.View;

final class StoryCompletionListener implements MediaPlayer.OnCompletionListener {
    final SingleStoryActivity activity;

    StoryCompletionListener(SingleStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        View mright = activity._$_findCachedViewById(ViewIds.mright);
        // performClick runs mright's own click handler, so finishing playback behaves exactly like
        // a tap.
        mright.performClick();
    }
}
