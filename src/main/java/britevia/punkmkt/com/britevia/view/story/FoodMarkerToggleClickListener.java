package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.R;

import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import java.util.Iterator;

/**
 * Flips the visibility of each restaurant marker and updates the button icon to match.
 */
final class FoodMarkerToggleClickListener implements View.OnClickListener {
   final MapFragment fragment;

   FoodMarkerToggleClickListener(MapFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Iterator iterator = this.fragment.getRestaurantMarkers().iterator();

      while(iterator.hasNext()) {
         com.google.android.gms.maps.model.g_2 marker = (com.google.android.gms.maps.model.g_2)iterator.next();
         c.c.a.q request;
         ImageButton button;
         // Each marker is flipped on its own state, so mixed states are inverted individually.
         if (marker.b()) {
            marker.d(false);
            FragmentActivity activity = this.fragment.A();
            if (activity != null) {
               // The icon is reloaded for every marker; the last marker's new state sets the final
               // icon.
               request = c.c.a.e_2.v(activity).t(R.drawable.icon_alimentos_off);
               button = this.fragment.getAllRestaurantsButton();
               if (button != null) {
                  request.z0(button);
               } else {
                  throw new NullPointerException();
               }
            } else {
               throw new NullPointerException();
            }
         } else {
            marker.d(true);
            FragmentActivity activity = this.fragment.A();
            if (activity != null) {
               request = c.c.a.e_2.v(activity).t(R.drawable.icon_alimentos_on);
               button = this.fragment.getAllRestaurantsButton();
               if (button != null) {
                  request.z0(button);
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
