/*
 * Converts the JSON array from the network request into Hotel objects, appends them to the host
 * activity's hotel list, and refreshes its adapter once the whole array is parsed. On a request
 * error the detail is only printed to standard output and the list is unchanged. A parsing
 * exception escapes the callback unchecked through rethrow.
 */
package britevia.punkmkt.com.britevia.view;

import britevia.punkmkt.com.britevia.model.Hotel;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//Encapsula la lógica para manejar el response del servicio
public final class HotelsResponseListener implements JSONArrayRequestListener {
    final HotelsActivity host;

    HotelsResponseListener(HotelsActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ANError error) {
        System.out.println(error.getErrorDetail());
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            ArrayList<JSONObject> objects = new ArrayList<>(response.length());
            for (int it = 0; it < response.length(); it++) {
                // Collects all elements before building any hotel, so a non-object element aborts
                // before the list changes.
                objects.add(response.getJSONObject(it));
            }
            for (JSONObject jsonObject : objects) {
                // Here "thumbnail_image" is read before "image" in the constructor call. A missing
                // key or wrong type stops the loop, leaving earlier hotels added without a redraw.
                host.getHotels().add(new Hotel(jsonObject.getInt("pk"),
                        jsonObject.getString("title"),
                        jsonObject.getString("thumbnail_image"),
                        jsonObject.getString("image"),
                        jsonObject.getString("description"),
                        jsonObject.getString("phone_number"),
                        jsonObject.getString("address_link"),
                        jsonObject.getString("address"),
                        jsonObject.getInt("score"),
                        jsonObject.getString("web")));
            }
            // Hotels are appended, so each response grows the list rather than replacing it.
            host.getAdapter().notifyDataSetChanged();
        } catch (Throwable thrown) {
            // Lets the checked JSONException leave onResponse unwrapped.
            throw rethrow(thrown);
        }
    }

    // relanza la excepción sin declararla
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the same object, and the return type exists only so callers can
        // write throw.
        throw (T) thrown;
    }
}
