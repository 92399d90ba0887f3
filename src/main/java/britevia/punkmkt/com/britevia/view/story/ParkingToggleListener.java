/*
 * A click handler for the map's parking button that shows or hides every parking marker and swaps
 * the button icon with Glide. Each marker is flipped on its own. After each flip the button gets
 * the on or off icon for that marker's new state, so the icon finally shown follows the last
 * marker in the list.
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

import kotlin.jvm.internal.Intrinsics;

final class ParkingToggleListener implements View.OnClickListener {
    final MapFragment fragment;

    ParkingToggleListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public final void onClick(View view) {
        // With no parking markers the loop does nothing and the button icon stays unchanged.
        // Example: two visible markers both become hidden, and the off icon is loaded twice.
        Iterator<Marker> it = this.fragment.getParkingMarkers().iterator();
        while (it.hasNext()) {
            Marker marker = it.next();
            RequestBuilder<Drawable> request;
            ImageButton button;
            if (marker.isVisible()) {
                marker.setVisible(false);
                // The fragment must be attached and the button must exist, or the first marker's
                // iteration throws a NullPointerException.
                FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                request = Glide.with(activity).load(R.drawable.icon_estacionamiento_opt_off);
                button = fragment.getParkingButton();
                if (button == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                request.into(button);
            } else {
                marker.setVisible(true);
                FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                request = Glide.with(activity).load(R.drawable.icon_estacionamiento_opt_on);
                button = fragment.getParkingButton();
                if (button == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                request.into(button);
            }
        }
    }
}
