package britevia.punkmkt.com.britevia.view;

import britevia.punkmkt.com.britevia.ViewIds;

import android.media.MediaPlayer;
import android.view.View;

/**
 * When a story's media finishes, clicks the mright view so the story advances just as a user tap
 * would.
 */
final class StoryCompletionListener implements MediaPlayer.OnCompletionListener {
    final SingleStoryActivity activity0;

    StoryCompletionListener(SingleStoryActivity activity0) {
        this.activity0 = activity0;
    }

    @Override
    public final void onCompletion(MediaPlayer p0) {
        View mright = activity0._$_findCachedViewById(ViewIds.mright);
        mright.performClick();
    }
}
