/*
 * Toggles every activity marker on the map when the activities button is clicked, and swaps that
 * button's icon with Glide to match. Each marker flips according to its own current visibility.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.R;

import android.view.View;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.Marker;

//Encapsula la lógica para manejar el click de cada marcador
final class ActivityMarkerClickListener implements View.OnClickListener {
    final MapFragment fragment;

    ActivityMarkerClickListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Markers in mixed states stay mixed after the flip. The icon ends up matching the last
        // marker handled, and an empty list leaves the icon unchanged.
        for (Marker actMarker : fragment.getActivityMarkers()) {
            if (actMarker.isVisible()) {
                actMarker.setVisible(false);
                // The icon is reloaded once per marker, not once per click.
                Glide.with(fragment.getActivity())
                        .load(R.drawable.icon_actividades_opt_off)
                        .into(fragment.getActivitiesButton());
            }
            else
            {
                actMarker.setVisible(true);
                Glide.with(fragment.getActivity())
                        .load(R.drawable.icon_actividades_opt_on)
                        .into(fragment.getActivitiesButton());
            }
        }
    }

}
