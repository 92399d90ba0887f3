/*
 * Shows a list of Place records in HotelViewHolder rows, with a Glide-loaded thumbnail, the title
 * and the address, and with the rating bar hidden. Tapping a row's card opens
 * PueblaDetailsActivity through FamilyItemClickListener with that place's details.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.model.Place;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class FamilyItemAdapter extends RecyclerView.Adapter<HotelViewHolder> {
   private Context context;
   private ArrayList<Place> items;
   private Integer layoutId;

   public final Context getContext() {
      return this.context;
   }

   public FamilyItemAdapter(Context context, ArrayList<Place> familyItems, Integer layoutId) {
      super();
      this.context = context;
      this.items = familyItems;
      this.layoutId = layoutId;
   }

   @Override
   public void onBindViewHolder(HotelViewHolder holder, int position) {
      Place place = this.items.get(position);
      Context context = this.context;

      // No placeholder is given here, unlike the animal adapters, so the cover stays blank until
      // the image loads.
      Glide.with(context).load(place.getThumbnailImage()).into(holder.getCoverView());
      TextView titleView = holder.getTitleView();
      titleView.setText(place.getTitle());
      // The holder's description view is used to show the address.
      TextView addressView = holder.getDescriptionView();
      addressView.setText(place.getAddress());
      RatingBar rateBar = holder.getRateBar();
      // Places have no rating, and the bar takes up no space.
      rateBar.setVisibility(View.GONE);
      // The whole card takes the click, not only the picture.
      holder.getCardView().setOnClickListener(new FamilyItemClickListener(this, place));
   }

   @Override
   public HotelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(this.context);

      // layoutId must be non-null and name a layout holding the ids HotelViewHolder looks up.
      View view = inflater.inflate(this.layoutId.intValue(), parent, false);
      return new HotelViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }
}
