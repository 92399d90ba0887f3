/*
 * Parses the shows array from the request. For each show it first gathers a Schedule per entry in
 * its week_days array, then builds a Show holding that list and appends it to the ShowsFragment's
 * show list. The fragment is reached through the configurator that made the request. The shows
 * adapter is notified once, after all shows are added. Errors are printed, and parsing exceptions
 * are rethrown unchecked.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.model.Schedule;
import britevia.punkmkt.com.britevia.model.Show;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//Encapsula la lógica para manejar el response del servicio
public final class ScheduleResponseListener implements JSONArrayRequestListener
{
    /**
     * The fragment is this configurator's own host, hence host.host below.
     */
    final ServiceRequestConfigurator host;

    ScheduleResponseListener(ServiceRequestConfigurator host) {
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
                objects.add(response.getJSONObject(it));
            }
            for (JSONObject jsonObject : objects) {
                //recoger los dias de la semana
                ArrayList<Schedule> options = new ArrayList<>();
                // A show without "week_days" throws, and parsing stops there.
                JSONArray arr = jsonObject.getJSONArray("week_days");
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject wdy = arr.getJSONObject(i);
                    // Each Schedule repeats the parent show's pk, tying it back to that show.
                    options.add(new Schedule(jsonObject.getInt("pk"),
                            wdy.getInt("week_day"),
                            wdy.getString("start_hour")));
                }
                // The duration becomes text, so "minutes": 45 gives "45 minutos".
                host.host.getShows().add(new Show(jsonObject.getInt("pk"),
                        jsonObject.getString("title"),
                        jsonObject.getString("short_description"),
                        jsonObject.getString("image"),
                        jsonObject.getString("thumbnail_image"),
                        jsonObject.getString("description"),
                        jsonObject.getString("public"),
                        jsonObject.getString("start_hour"),
                        String.valueOf(jsonObject.getInt("minutes")) + " minutos",
                        options));
            }
            // Shows are appended, so another response adds to the existing list.
            host.host.getShowsAdapter().notifyDataSetChanged();
        } catch (Throwable thrown) {
            // The checked JSONException leaves onResponse unwrapped.
            throw rethrow(thrown);
        }
    }

    // relanza la excepción sin declararla
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the same object.
        throw (T) thrown;
    }
}
