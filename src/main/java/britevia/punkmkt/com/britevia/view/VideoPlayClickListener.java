/*
 * Click handler that replaces the holder activity's video cover and play button with its VideoView
 * and starts playing the given URI. It hides the cover and the button, shows the video view, sets
 * the URI, asks for focus and starts playback, finding each view through the activity's view
 * cache.
 */
package britevia.punkmkt.com.britevia.view;

import britevia.punkmkt.com.britevia.ViewIds;

import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.VideoView;

import kotlin.jvm.internal.Intrinsics;

final class VideoPlayClickListener implements View.OnClickListener {
   final Uri videoUri;
   final AnimalDetailsActivity.AnimalDetailsHolder holder;

   VideoPlayClickListener(AnimalDetailsActivity.AnimalDetailsHolder holder, Uri videoUri) {
      this.holder = holder;
      this.videoUri = videoUri;
   }

   @Override
   public final void onClick(View view) {
      // Each lookup is checked for null in turn, so a missing view throws after the earlier views
      // have already been changed.
      ImageView cover = (ImageView)this.holder.activity._$_findCachedViewById(ViewIds.videoCover);
      Intrinsics.checkNotNullExpressionValue(cover, "videoCover");
      cover.setVisibility(View.GONE);
      ImageButton playButton = (ImageButton)this.holder.activity._$_findCachedViewById(ViewIds.playVideo);
      Intrinsics.checkNotNullExpressionValue(playButton, "playVideo");
      playButton.setVisibility(View.GONE);
      VideoView video = (VideoView)this.holder.activity._$_findCachedViewById(ViewIds.animalVideo);
      Intrinsics.checkNotNullExpressionValue(video, "animalVideo");
      video.setVisibility(View.VISIBLE);
      ((VideoView)this.holder.activity._$_findCachedViewById(ViewIds.animalVideo)).setVideoURI(this.videoUri);
      ((VideoView)this.holder.activity._$_findCachedViewById(ViewIds.animalVideo)).requestFocus();
      ((VideoView)this.holder.activity._$_findCachedViewById(ViewIds.animalVideo)).start();
   }
}
