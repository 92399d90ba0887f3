/*
 * Turns one animal's detail reply into popup slides appended to MapFragment's slide list, then
 * builds an ImagePagerAdapter over that list and sets it on the fragment's RollPagerView. Any
 * network error shows the internet-connection toast, and malformed JSON is rethrown unchecked.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.adapter.ImagePagerAdapter;
import britevia.punkmkt.com.britevia.model.PopUpSlideItem;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import com.jude.rollviewpager.RollPagerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SlideResponseListener implements JSONObjectRequestListener {

   final AnimalDetailRequest request;

   SlideResponseListener(AnimalDetailRequest request) {
      this.request = request;
   }

   @Override
   public void onError(ANError error) {
      // Unlike the list listener, this one does not tell server faults apart: every error gets the
      // same connection message.
      Toast.makeText(this.request.fragment.getActivity(), "¡Necesitas conexión a internet para que la aplicación funcione correctamente!", Toast.LENGTH_SHORT).show();
   }

   @Override
   public void onResponse(JSONObject response) {
      try {
         JSONObject animalSlide = response.getJSONObject("slide");
         JSONArray images = animalSlide.getJSONArray("images");
         // An empty images array adds nothing but still builds and sets an adapter.
         int length = images.length();

         for(int index = 0; index < length; ++index) {
            JSONObject item = images.getJSONObject(index);
            // New slides are appended to the fragment's list, which MapFragment empties before
            // each popup's request.
            ArrayList<PopUpSlideItem> slideItems = this.request.fragment.getAnimalList();
            String image = item.getString("image");
            // Each slide takes its own image and short description but the animal's top-level
            // title, so all slides share one title.
            String title = response.getString("title");
            String shortDescription = item.getString("short_description");
            slideItems.add(new PopUpSlideItem(image, title, shortDescription));
         }

         FragmentActivity activity = this.request.fragment.getActivity();
         if (activity != null) {
            ArrayList<PopUpSlideItem> slideItems = this.request.fragment.getAnimalList();
            ImagePagerAdapter adapter = new ImagePagerAdapter(activity, slideItems, null);
            RollPagerView viewPager = this.request.fragment.getSlideViewPager();
            if (viewPager != null) {
               // A missing pager is skipped without error, while a missing activity throws. The
               // slides stay in the list either way.
               viewPager.setAdapter(adapter);
            }
         } else {
            throw new NullPointerException();
         }
      } catch (JSONException e) {
         // A missing slide, images array or key aborts the build. Slides added before the failing
         // item remain in the list.
         throw sneakyThrow(e);
      }
   }

   // Rethrows the checked exception unchanged, without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
