/*
 * Turns the animal-list reply into Animal objects appended to AnimalListFragment's list, then
 * wraps that list in a fresh AnimalCardAdapter and attaches it to the fragment's RecyclerView.
 * Errors become a short toast, and malformed JSON is rethrown unchecked from the network callback.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.adapter.AnimalCardAdapter;
import britevia.punkmkt.com.britevia.model.Animal;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnimalListResponseListener implements JSONArrayRequestListener {

   final AnimalListRequest request;

   AnimalListResponseListener(AnimalListRequest request) {
      this.request = request;
   }

   @Override
   public void onError(ANError error) {
      // Only error code 500 gets the server-fault message. Every other code gets the
      // internet-connection message.
      if (Integer.valueOf(error.getErrorCode()).equals(500)) {
         Toast.makeText(this.request.fragment.getActivity(), "¡Algo anda mal en nuestro servidor, inténtalo más tarde!", Toast.LENGTH_SHORT).show();
      } else {
         Toast.makeText(this.request.fragment.getActivity(), "¡Necesitas conexión a internet para que la aplicación funcione correctamente!", Toast.LENGTH_SHORT).show();
      }

   }

   @Override
   public void onResponse(JSONArray response) {
      try {
         // An empty array skips the loop and still rebuilds the adapter over whatever the list
         // already holds.
         int length = response.length();

         for(int index = 0; index < length; ++index) {
            JSONObject animalItem = response.getJSONObject(index);
            JSONObject animalCat = animalItem.getJSONObject("category");
            int catId = animalCat.getInt("pk");
            int height;
            // Heights alternate by position: index 0 gets 340, index 1 gets 280 and index 2 gets
            // 340 again, so neighbouring cards differ in height.
            if (index % 2 == 0) {
               height = 340;
            } else {
               height = 280;
            }

            // Items are appended and never cleared here, so a second reply adds to the entries
            // left by the first.
            ArrayList<Animal> animals = this.request.fragment.getAnimals();
            int id = animalItem.getInt("pk");
            String title = animalItem.getString("title");
            String subtitle = animalItem.getString("subtitle");
            String catTitle = animalCat.getString("title");
            String shortDescription = animalItem.getString("short_description");
            String thumbnailImage = animalItem.getString("thumbnail_image");
            String description = animalItem.getString("description");
            double lat = animalItem.getDouble("lat");
            double lng = animalItem.getDouble("lng");
            // Fields that the list reply lacks are filled with empty strings, and each card gets
            // the fixed value 190 beside its alternating height.
            animals.add(new Animal(id, catId, title, subtitle, catTitle, shortDescription, "", thumbnailImage, description, lat, lng, "", "", "", "", "", 190, height));
         }

         AnimalListFragment fragment = this.request.fragment;
         FragmentActivity activity = fragment.getActivity();
         // The adapter needs the activity context; a fragment detached before the reply keeps the
         // filled list and shows nothing.
         if (activity != null) {
            ArrayList<Animal> animals = this.request.fragment.getAnimals();
            fragment.setAnimalsAdapter(new AnimalCardAdapter(activity, animals));
            RecyclerView recyclerView = this.request.fragment.getAnimalsRecyclerView();
            if (recyclerView == null) {
               throw new NullPointerException();
            }
            recyclerView.setAdapter(this.request.fragment.getAnimalsAdapter());
            // The adapter is read back through the fragment's getter, so a null from it throws
            // before notifyDataSetChanged runs.
            RecyclerView.Adapter adapter = this.request.fragment.getAnimalsAdapter();
            if (adapter == null) {
               throw new NullPointerException();
            }
            adapter.notifyDataSetChanged();
         } else {
            return;
         }
      } catch (JSONException e) {
         // A missing key or a wrong type aborts the loop. Animals added before the bad item stay
         // in the list.
         throw sneakyThrow(e);
      }
   }

   // Rethrows the checked exception unchanged, without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
