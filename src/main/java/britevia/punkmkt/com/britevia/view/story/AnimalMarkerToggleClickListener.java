package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.R;

import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import java.util.Iterator;

/**
 * Flips the visibility of each animal marker and updates the button icon to match.
 */
final class AnimalMarkerToggleClickListener implements View.OnClickListener {
   final MapFragment fragment;

   AnimalMarkerToggleClickListener(MapFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Iterator iterator = this.fragment.getOtherMarkers().iterator();

      while(iterator.hasNext()) {
         com.google.android.gms.maps.model.g_2 marker = (com.google.android.gms.maps.model.g_2)iterator.next();
         c.c.a.q request;
         ImageButton button;
         // Each marker is flipped on its own state, so markers that disagree end up inverted
         // rather than aligned.
         if (marker.b()) {
            marker.d(false);
            FragmentActivity activity = this.fragment.A();
            if (activity != null) {
               // The icon is reloaded for every marker, so the last marker in the list decides the
               // icon shown.
               request = c.c.a.e_2.v(activity).t(R.drawable.icon_animales_opt_off);
               button = this.fragment.getAllAnimalsButton();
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
               request = c.c.a.e_2.v(activity).t(R.drawable.icon_animales_opt_on);
               button = this.fragment.getAllAnimalsButton();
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
