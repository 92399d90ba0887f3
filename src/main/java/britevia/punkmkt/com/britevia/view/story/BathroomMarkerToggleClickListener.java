/*
 * Toggles every restroom marker on click, inverting each one's visibility, and loads the matching
 * on or off icon into the all-restrooms button through Glide. Because the icon is loaded once per
 * marker, the final picture follows the last marker's new state.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.R;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.maps.model.Marker;

import java.util.Iterator;

final class BathroomMarkerToggleClickListener implements View.OnClickListener {
   final MapFragment fragment;

   BathroomMarkerToggleClickListener(MapFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // An empty marker list does nothing, leaving both the markers and the icon unchanged.
      Iterator<Marker> iterator = this.fragment.getRestroomMarkers().iterator();

      while(iterator.hasNext()) {
         Marker marker = iterator.next();
         RequestBuilder<Drawable> request;
         ImageButton button;
         // Each marker is inverted on its own, so markers that start out of step stay out of step.
         if (marker.isVisible()) {
            marker.setVisible(false);
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
               request = Glide.with(activity).load(R.drawable.icon_banos_off);
               button = this.fragment.getAllRestroomsButton();
               if (button != null) {
                  request.into(button);
               } else {
                  throw new NullPointerException();
               }
            } else {
               throw new NullPointerException();
            }
         } else {
            marker.setVisible(true);
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
               request = Glide.with(activity).load(R.drawable.icon_banos_on);
               button = this.fragment.getAllRestroomsButton();
               if (button != null) {
                  request.into(button);
               } else {
                  // A missing button throws after this marker was already shown, so earlier
                  // markers keep their new state.
                  throw new NullPointerException();
               }
            } else {
               throw new NullPointerException();
            }
         }
      }

   }
}
