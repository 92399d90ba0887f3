/*
 * Toggles every ticket office marker on a button click and swaps the ticket office button's icon
 * with Glide to match. Each marker flips according to its own current visibility.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.R;

import android.view.View;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.Marker;

//Encapsula la lógica para manejar el click de cada marcador
final class TicketMarkerClickListener implements View.OnClickListener {
    final MapFragment fragment;

    TicketMarkerClickListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Markers in mixed states stay mixed. The icon reflects only the last marker handled, and
        // with no markers the icon is left unchanged.
        for (Marker ticMarker : fragment.getTicketMarkers()) {
            if (ticMarker.isVisible()) {
                ticMarker.setVisible(false);
                // Glide loads the icon again for every marker.
                Glide.with(fragment.getActivity())
                        .load(R.drawable.icon_taquilla_opt_off)
                        .into(fragment.getTicketOfficeButton());
            }
            else
            {
                ticMarker.setVisible(true);
                Glide.with(fragment.getActivity())
                        .load(R.drawable.icon_taquilla_opt_on)
                        .into(fragment.getTicketOfficeButton());
            }
        }
    }

}
