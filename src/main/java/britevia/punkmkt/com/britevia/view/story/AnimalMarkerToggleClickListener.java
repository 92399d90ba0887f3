/*
 * Toggles every animal marker on the map on click, flipping each one's visibility, and loads the
 * matching on or off icon into the all-animals button with Glide. The icon is reloaded once per
 * marker, so the last marker's new state decides what the button finally shows.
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

final class AnimalMarkerToggleClickListener implements View.OnClickListener {
   final MapFragment fragment;

   AnimalMarkerToggleClickListener(MapFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // With no markers the loop never runs, and the button icon is left as it was.
      Iterator<Marker> iterator = this.fragment.getAnimalMarkers().iterator();

      while(iterator.hasNext()) {
         Marker marker = iterator.next();
         RequestBuilder<Drawable> request;
         ImageButton button;
         // Markers are flipped one by one, so a mix of visible and hidden markers stays mixed,
         // with each one inverted.
         if (marker.isVisible()) {
            marker.setVisible(false);
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
               request = Glide.with(activity).load(R.drawable.icon_animales_opt_off);
               button = this.fragment.getAllAnimalsButton();
               if (button != null) {
                  request.into(button);
               } else {
                  throw new NullPointerException();
               }
            } else {
               // A detached fragment has no activity for Glide, so the click throws after this
               // marker has already been hidden.
               throw new NullPointerException();
            }
         } else {
            marker.setVisible(true);
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
               request = Glide.with(activity).load(R.drawable.icon_animales_opt_on);
               button = this.fragment.getAllAnimalsButton();
               if (button != null) {
                  request.into(button);
               } else {
                  throw new NullPointerException();
               }
            } else {
               throw new NullPointerException();
            }
         }
      }

   }
}
