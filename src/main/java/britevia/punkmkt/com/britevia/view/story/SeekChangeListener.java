/*
 * Lets the user scrub the story's seek bar. A drag by the user becomes a seek on the video view in
 * state 1 or on the ExoPlayer in state 2. Changes made in code, such as ProgressUpdater's, are
 * ignored.
 */
package britevia.punkmkt.com.britevia.view.story;

import android.widget.SeekBar;
import android.widget.VideoView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    final AnimalStoryFragment story;

    SeekChangeListener(AnimalStoryFragment story) {
        this.story = story;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (story.getStoryState() == 1) {
                if (story.getStoryVideo() != null) {
                    VideoView storyVideo = story.getStoryVideo();
                    if (storyVideo == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Each progress unit is 100 ms, so progress 25 seeks to 2500 ms.
                    storyVideo.seekTo(progress * 100);
                }
            } else if (story.getStoryState() == 2 && AnimalStoryFragment.getPlayer(story) != null) {
                SimpleExoPlayer player = AnimalStoryFragment.getPlayer(story);
                if (player == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                player.seekTo(progress * 100L);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
