/*
 * Shows animal beacons as story items: each row gets the beacon's title, starts its found
 * animation and loads the beacon image with Glide. Tapping the picture starts the row's loading
 * animation and logs a "story_pressed" analytics event. After clickDelayMillis it runs an
 * AnimalBeaconLauncher built from the click listener. The adapter keeps the context, list and row
 * layout id given at construction.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.model.AnimalBeacon;
import britevia.punkmkt.com.britevia.state.AppState;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

public final class StoryAdapter extends RecyclerView.Adapter<AnimalViewHolder> {
   private Context context;
   private ArrayList<AnimalBeacon> animals;
   private Integer layoutId;
   /**
    * Delay between a story tap and the posted launch, fixed at 1000 ms, during which the loading
    * animation started by the tap can play.
    */
   private final long clickDelayMillis;

   public final Context getContext() {
      return this.context;
   }

   public final long getClickDelayMillis() {
      return this.clickDelayMillis;
   }

   public StoryAdapter(Context context, ArrayList<AnimalBeacon> listOfAnimals, Integer layoutId) {
      super();
      this.context = context;
      this.animals = listOfAnimals;
      this.layoutId = layoutId;
      this.clickDelayMillis = 1000L;
   }

   // Lets the click listener reach the private analytics helper.
   public static final void notifyStoryPressed(StoryAdapter adapter, AnimalBeacon beacon) {
      adapter.logStoryPressed(beacon);
   }

   @Override
   public void onBindViewHolder(AnimalViewHolder holder, int position) {
      // A fresh holder is made for this bind; the listener reads its element on click.
      Ref.ObjectRef<AnimalBeacon> animalRef = new Ref.ObjectRef<>();
      animalRef.element = this.animals.get(position);
      holder.getTitle().setText(animalRef.element.getTitle());
      // The found view is brought to the front before playAnimation() runs on it, so it draws above the other
      // children.
      holder.getLayout().bringChildToFront(holder.getFound());
      holder.getFound().playAnimation();
      Context context = this.context;

      Glide.with(context).load(animalRef.element.getBeaconImage()).into(holder.getPicture());
      // The holder and position go into the listener, which is handed to the AnimalBeaconLauncher
      // posted on click.
      holder.getPicture().setOnClickListener(new StoryClickListener(this, holder, animalRef, position));
   }

   @Override
   public AnimalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(this.context);

      View view = inflater.inflate(this.layoutId.intValue(), parent, false);
      return new AnimalViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return this.animals.size();
   }

   /**
    * Sends the beacon's id, converted to a string, and its title under "item_id" and "item_name"
    * through the shared analytics object.
    */
   private final void logStoryPressed(AnimalBeacon beacon) {
      android.os.Bundle bundle = new android.os.Bundle();
      bundle.putString("item_id", String.valueOf(beacon.getId()));
      bundle.putString("item_name", beacon.getTitle());
      AppState.INSTANCE.getAnalytics().logEvent("story_pressed", bundle);
   }
}
