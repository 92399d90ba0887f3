/*
 * When the story video finishes, this clicks the right touch area in code, so the end of a video
 * advances through the same handler as a tap there. A missing touch area throws
 * NullPointerException.
 */
package britevia.punkmkt.com.britevia.view.story;

import android.media.MediaPlayer;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final AnimalStoryFragment story;

    VideoCompletionListener(AnimalStoryFragment story) {
        this.story = story;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        View rightTouchArea = story.getRightTouchArea();
        if (rightTouchArea == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        rightTouchArea.performClick();
    }
}
