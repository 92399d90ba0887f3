/*
 * Builds Transportation objects from the JSON array returned by the request, appends them to the
 * host activity's list, and redraws its adapter after the whole array is read. Request errors are
 * only printed to standard output. Parsing exceptions are rethrown unchecked so that onResponse
 * need not declare them.
 */
package britevia.punkmkt.com.britevia.view;

import britevia.punkmkt.com.britevia.model.Transportation;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TransportationsResponseListener implements JSONArrayRequestListener {
    final TransportationsActivity host;

    TransportationsResponseListener(TransportationsActivity host) {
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
            // Collects every element first, so a non-object element fails before anything is
            // appended.
            for (int it = 0; it < response.length(); it++) {
                objects.add(response.getJSONObject(it));
            }
            for (JSONObject jsonObject : objects) {
                // The third constructor argument is the constant 0 and is not read from the JSON.
                // A missing key or wrong type stops the loop with earlier items already added and
                // no redraw.
                host.getTransportations().add(new Transportation(jsonObject.getInt("pk"),
                        jsonObject.getString("title"),
                        0,
                        jsonObject.getString("image"),
                        jsonObject.getString("description"),
                        jsonObject.getString("phone_number"),
                        jsonObject.getString("address_link"),
                        jsonObject.getString("address"),
                        jsonObject.getInt("score"),
                        jsonObject.getString("web")));
            }
            // Entries are appended, so a repeated response adds to the existing items.
            host.getAdapter().notifyDataSetChanged();
        } catch (Throwable thrown) {
            // Passes the checked JSONException out unwrapped.
            throw rethrow(thrown);
        }
    }

    // relanza la excepción sin declararla
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked, erased cast rethrows the original throwable; the return type only allows
        // throw at the call site.
        throw (T) thrown;
    }
}
