/*
 * Handles the JSON reply for one category of map markers. On failure it shows a short toast asking
 * for an internet connection. On success it adds one hidden marker to the controller's Google map
 * for each entry in the "markers" array. Each marker gets the icon from loader.iconRes and a
 * MarkerTag built from the entry, and is appended to loader.items.
 */
package britevia.punkmkt.com.britevia.view.story

import britevia.punkmkt.com.britevia.model.MarkerTag
import android.widget.Toast
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import org.json.JSONObject

class MarkersResponseListener(val loader: ImageFetchLambda): JSONObjectRequestListener {

    override fun onError(error: ANError) {
        val context = loader.controller.activity;
        val text = "¡Necesitas conexión a internet para que la aplicación funcione correctamente!"
        val duration = Toast.LENGTH_SHORT
        val toast = Toast.makeText(context, text, duration)
        toast.show()
    }

    override fun onResponse(response: JSONObject) {
        // getJSONArray, and the later getDouble, getString and getInt calls, throw JSONException
        // when a key is missing. Any markers already added stay on the map.
        val markersJArray = response.getJSONArray("markers")
        // Every tag carries loader.title, so each marker records the category it was loaded for.
        val mtype = loader.title
        for (i in 0 until markersJArray.length()) {
            val marker = markersJArray.getJSONObject(i)
            val markerOpts = MarkerOptions()
            val lat = marker.getDouble("lat")
            val lng = marker.getDouble("lng")
            markerOpts.position(LatLng(lat, lng))
            val controller = loader.controller
            // All markers in one response share an icon: the drawable loader.iconRes, scaled to the
            // thumbnail size.
            markerOpts.icon(
                BitmapDescriptorFactory.fromBitmap(
                    controller.resizeDrawable(loader.iconRes, controller.thumbWidth, controller.thumbHeight)
                )
            )
            var title = marker.getString("title")
            title = title.lowercase()
            title.replace(" ", "_")
            // If getGoogleMap returns null or addMarker returns null, the !! throws and the
            // remaining entries are not added.
            val newMarker = MapFragment.getGoogleMap(controller)?.addMarker(markerOpts)!!
            newMarker.isVisible = false
            // The tag stores the entry's pk, its title as received (twice), its short_description
            // and image strings, and the constant "show_others" plus mtype.
            newMarker.tag = MarkerTag(
                                            marker.getInt("pk"),
                                            marker.getString("title"),
                                            0,
                                            marker.getString("title"),
                                            marker.getString("short_description"),
                                            marker.getString("image"),
                                            "show_others",
                                            mtype
                                    )
            // items is only appended to here and never cleared, so it keeps growing across
            // responses.
            loader.items.add(newMarker)
        }
    }
}
