package britevia.punkmkt.com.britevia.view.story;

import android.view.View;
import android.widget.ImageButton;

/**
 * Starts following the user's location and swaps the follow button for the stop button.
 */
final class FollowMeClickListener implements View.OnClickListener {
   /**
    * The fragment is held for the listener's lifetime; its buttons are read again on every click.
    */
   final MapFragment fragment;

   FollowMeClickListener(MapFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // Location updates start before the buttons change, so a missing button still leaves updates
      // running.
      MapFragment.requestLocationUpdatesStatic(this.fragment);
      // The buttons are fetched at click time, so they are the ones set by the latest
      // onCreateView.
      ImageButton button = this.fragment.getStopFollowingButton();
      if (button != null) {
         // The stop button is shown and the follow button hidden, so exactly one of the
         // pair is visible.
         button.setVisibility(View.VISIBLE);
         button = this.fragment.getFollowMeButton();
         if (button != null) {
            button.setVisibility(View.GONE);
         } else {
            throw new NullPointerException();
         }
      } else {
         throw new NullPointerException();
      }
   }
}
