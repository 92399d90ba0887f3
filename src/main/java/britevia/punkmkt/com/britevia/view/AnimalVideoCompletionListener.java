/*
 * Restores the pre-playback look when the animal video finishes: the video view is removed from
 * layout with GONE, and the cover image and play button are shown again. Each view is looked up
 * through the holder's activity cache on every completion.
 */
package britevia.punkmkt.com.britevia.view;

import britevia.punkmkt.com.britevia.ViewIds;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.VideoView;

final class AnimalVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Kept only to reach the activity that owns the three views.
     */
    final AnimalDetailsActivity.AnimalDetailsHolder holder;

    AnimalVideoCompletionListener(AnimalDetailsActivity.AnimalDetailsHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VideoView animalVideo = (VideoView) holder.activity._$_findCachedViewById(ViewIds.animalVideo);
        animalVideo.setVisibility(View.GONE);
        ImageView videoCover = (ImageView) holder.activity._$_findCachedViewById(ViewIds.videoCover);
        videoCover.setVisibility(View.VISIBLE);
        ImageButton playVideo = (ImageButton) holder.activity._$_findCachedViewById(ViewIds.playVideo);
        playVideo.setVisibility(View.VISIBLE);
    }
}
