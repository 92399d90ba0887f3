/*
 * On click, stops the fragment's location updates through MapFragment's static helper, then hides
 * the stop-following button and shows the follow-me button. A missing button throws
 * NullPointerException after the updates have already stopped.
 */
package britevia.punkmkt.com.britevia.view.story;

import android.view.View;
import android.widget.ImageButton;

final class StopFollowingClickListener implements View.OnClickListener {
   final MapFragment fragment;

   StopFollowingClickListener(MapFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // Updates are stopped before the buttons are looked up, so a missing view still leaves
      // tracking off.
      MapFragment.stopLocationUpdatesStatic(this.fragment);
      ImageButton button = this.fragment.getStopFollowingButton();
      if (button != null) {
         // Mirror of the start toggle: the stop button is hidden and the follow button shown.
         button.setVisibility(View.GONE);
         button = this.fragment.getFollowMeButton();
         if (button != null) {
            button.setVisibility(View.VISIBLE);
         } else {
            throw new NullPointerException();
         }
      } else {
         throw new NullPointerException();
      }
   }
}
