/*
 * Toggles every souvenir marker on a button click and swaps the souvenirs button icon with Glide
 * to match. Each marker flips on its own current visibility.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.R;

import android.view.View;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.Marker;

//Encapsula la lógica para manejar el click de cada marcador
final class SouvenirMarkerClickListener implements View.OnClickListener {
    final MapFragment fragment;

    SouvenirMarkerClickListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Mixed states stay mixed. The icon follows the last marker processed, and an empty list
        // leaves the icon unchanged.
        for (Marker sMarker : fragment.getSouvenirMarkers()) {
            if (sMarker.isVisible()) {
                sMarker.setVisible(false);
                // Glide reloads the icon once for each marker.
                Glide.with(fragment.getActivity())
                        .load(R.drawable.icon_souvenirs_off)
                        .into(fragment.getAllSouvenirsButton());
            }
            else
            {
                sMarker.setVisible(true);
                Glide.with(fragment.getActivity())
                        .load(R.drawable.icon_souvenirs_on)
                        .into(fragment.getAllSouvenirsButton());
            }
        }
    }

}
