/*
 * Toggles every information marker's visibility on a button click and swaps the information
 * button's icon with Glide to match. Each marker flips on its own current state.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.R;

import android.view.View;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.Marker;

//Encapsula la lógica para manejar el click de cada marcador
final class InfoMarkerClickListener implements View.OnClickListener {
    final MapFragment fragment;

    InfoMarkerClickListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Mixed visibility stays mixed after a click. The icon reflects only the last marker
        // processed, and an empty marker list leaves the icon as it was.
        for (Marker infoMarker : fragment.getInformationMarkers()) {
            if (infoMarker.isVisible()) {
                infoMarker.setVisible(false);
                // Glide loads the icon again for each marker in the list.
                Glide.with(fragment.getActivity())
                        .load(R.drawable.icon_informacion_opt_off)
                        .into(fragment.getInformationButton());
            }
            else
            {
                infoMarker.setVisible(true);
                Glide.with(fragment.getActivity())
                        .load(R.drawable.icon_informacion_opt_on)
                        .into(fragment.getInformationButton());
            }
        }
    }

}
