/*
 * Once the story video is prepared, this starts the fragment's progress timer with the video's
 * duration in milliseconds and the value 1, then prints that duration. Both reads throw
 * NullPointerException if the fragment's video view is missing.
 */
package britevia.punkmkt.com.britevia.view.story;

import android.media.MediaPlayer;
import android.widget.VideoView;

import kotlin.jvm.internal.Intrinsics;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final AnimalStoryFragment story;

    VideoPreparedListener(AnimalStoryFragment story) {
        this.story = story;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        VideoView storyVideo = this.story.getStoryVideo();
        if (storyVideo == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        AnimalStoryFragment.callStartProgressTimer(this.story, storyVideo.getDuration(), 1);
        storyVideo = this.story.getStoryVideo();
        if (storyVideo == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        System.out.println("myduration-----" + storyVideo.getDuration());
    }
}
