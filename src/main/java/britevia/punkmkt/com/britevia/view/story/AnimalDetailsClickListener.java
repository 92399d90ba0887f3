/*
 * Opens AnimalDetailsActivity for one animal on click, passing the animal id, category id and
 * category title as the extras "id", "catId" and "animalCatTitle".
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.view.AnimalDetailsActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class AnimalDetailsClickListener implements View.OnClickListener {
   final int animalId;
   final int categoryId;
   final String categoryTitle;
   final MapFragment fragment;

   AnimalDetailsClickListener(MapFragment fragment, int animalId, int categoryId, String categoryTitle) {
      this.fragment = fragment;
      this.animalId = animalId;
      this.categoryId = categoryId;
      this.categoryTitle = categoryTitle;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(this.fragment.getActivity(), AnimalDetailsActivity.class);
      intent.putExtra("id", this.animalId);
      intent.putExtra("catId", this.categoryId);
      intent.putExtra("animalCatTitle", this.categoryTitle);
      // The activity is read again at click time. When the fragment is detached it is null and no
      // activity starts.
      Activity activity = this.fragment.getActivity();
      if (activity != null) {
         activity.startActivity(intent);
      }
   }
}
