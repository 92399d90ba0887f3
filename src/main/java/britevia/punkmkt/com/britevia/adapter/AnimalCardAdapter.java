/*
 * Binds a list of Animal records to card views in a RecyclerView, showing each animal's title and
 * category as HTML text and loading its cover with Glide at the animal's own width and height. On
 * each bind, the cover's constraint ratio is set from that same width and height, so the card
 * keeps the image's shape. Each bind also attaches a click listener that logs an analytics search
 * event and opens the details screen. updateAnimals swaps the whole list and redraws every row.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.R;
import britevia.punkmkt.com.britevia.model.Animal;
import britevia.punkmkt.com.britevia.state.AppState;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public final class AnimalCardAdapter extends RecyclerView.Adapter<AnimalCardViewHolder> {
   /**
    * Reused for every bind: each bind first clones the current row's constraints into it and only
    * then changes them, so no other row's state is applied here.
    */
   private final ConstraintSet constraintSet;
   private Context context;
   private ArrayList<Animal> animals;

    public final Context getContext() {
        return this.context;
   }

    public AnimalCardAdapter(Context context, ArrayList<Animal> animals) {
      super();
      this.context = context;
      this.animals = animals;
      this.constraintSet = new ConstraintSet();
   }

    // Lets the click listener reach the private analytics helper.
    public static final void notifySearchTerm(AnimalCardAdapter adapter, String searchTerm) {
      adapter.logSearchTerm(searchTerm);
   }

    @Override
    public void onBindViewHolder(AnimalCardViewHolder holder, int position) {
      Animal aAnimal = this.animals.get(position);
      // An empty title leaves the background as it is; only a non-empty title gets the info
      // background.
      if(aAnimal.getTitle().length() > 0)
         holder.getTitleView().setBackgroundResource(R.drawable.bg_animal_info_in_cardview);

      String label = aAnimal.getTitle()+"<br><i>"+aAnimal.getCatTitle()+"</i>";
      // HtmlCompat reads the label on every API level, so every card gets its own title.
      TextView titleView = holder.getTitleView();
      titleView.setText(HtmlCompat.fromHtml(label, HtmlCompat.FROM_HTML_MODE_LEGACY));

      // override asks Glide for an image of exactly the animal's width and height, the same two
      // numbers used for the ratio below.
      RequestBuilder<Drawable> request = Glide.with(this.context).load(aAnimal.getCover()).override(aAnimal.getWidth(), aAnimal.getHeight());
      request.placeholder(R.drawable.place_holder_animal_cardview).into(holder.getPictureView());
      holder.getPictureView().setOnClickListener(new AnimalCardClickListener(this, aAnimal));
      ConstraintSet constraintSet = this.constraintSet;
      // For a 400 by 300 animal the ratio is "400:300", read by ConstraintLayout as width to
      // height, so the picture's height follows its width at three quarters of it.
      String ratio = String.format("%d:%d", aAnimal.getWidth(), aAnimal.getHeight());
      // clone must come first: it copies this row's current constraints, so applyTo writes them
      // back unchanged except for the new ratio.
      constraintSet.clone(holder.getParentLayout());
      ImageView cover = holder.getPictureView();
      constraintSet.setDimensionRatio(cover.getId(), ratio);
      constraintSet.applyTo(holder.getParentLayout());
   }

    public final void updateAnimals(ArrayList<Animal> filteredAnimals) {
      // The list is held by reference, not copied; notifyDataSetChanged rebinds every visible row
      // because no finer change is reported.
      this.animals = filteredAnimals;
      this.notifyDataSetChanged();
   }

    @Override
    public AnimalCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.animal_cardview, parent, false);
      return new AnimalCardViewHolder(view);
   }

    @Override
    public int getItemCount() {
      return this.animals.size();
   }

   /**
    * Sends a "search" event through the shared analytics object, with the term under
    * "search_term"; the card click passes the animal's title.
    */
   private final void logSearchTerm(String searchTerm) {
      Bundle bundle = new Bundle();
      bundle.putString("search_term", searchTerm);
      AppState.INSTANCE.getAnalytics().logEvent("search", bundle);
   }
}
