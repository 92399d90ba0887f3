/*
 * Turns the JSON array returned by the network request into Place objects, appends them to the
 * host activity's family list, and then tells its adapter to redraw. Request errors are only
 * printed to standard output, so the list stays as it was. JSON parsing failures are rethrown
 * unchecked from the callback.
 */
package britevia.punkmkt.com.britevia.view;

import britevia.punkmkt.com.britevia.model.Place;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FamilyResponseListener implements JSONArrayRequestListener {
    final FamilyActivity host;

    FamilyResponseListener(FamilyActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ANError error) {
        System.out.println(error.getErrorDetail());
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            // Copies every element out first. A non-object element throws here, before any Place
            // is added.
            ArrayList<JSONObject> objects = new ArrayList<>(response.length());
            for (int it = 0; it < response.length(); it++) {
                objects.add(response.getJSONObject(it));
            }
            for (JSONObject jsonObject : objects) {
                // Fields are read by key, with "image" before "thumbnail_image". A missing key or
                // wrong type throws part way through, which leaves the earlier places added but
                // the adapter not notified.
                host.getFamilies().add(new Place(jsonObject.getInt("pk"),
                        jsonObject.getString("title"),
                        jsonObject.getString("image"),
                        jsonObject.getString("thumbnail_image"),
                        jsonObject.getString("description"),
                        jsonObject.getString("phone_number"),
                        jsonObject.getString("address_link"),
                        jsonObject.getString("address"),
                        jsonObject.getInt("score"),
                        jsonObject.getString("web")));
            }
            // Runs once, after all adds. Places are appended, never replaced, so handling a second
            // response adds its entries after the existing ones.
            host.getAdapter().notifyDataSetChanged();
        } catch (Throwable thrown) {
            // JSONException is checked and onResponse cannot declare it, so rethrow lets the
            // original exception escape without wrapping.
            throw rethrow(thrown);
        }
    }

    // relanza la excepción sin declararla
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as is. The
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
