/*
 * Caches the views of one hotel-style row: card, cover, title, rating bar and description, found
 * once by id in the inflated item view. FamilyItemAdapter binds places into it and hides the
 * rating bar.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class HotelViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are set only in the constructor, so the getters return the same view objects
     * for every bind of this row.
     */
    private CardView cardView;
    private ImageView coverView;
    private TextView titleView;
    private RatingBar rateBar;
    private TextView descriptionView;

    public final TextView getDescriptionView() {
        return this.descriptionView;
    }

    public final CardView getCardView() {
        return this.cardView;
    }

    public final ImageView getCoverView() {
        return this.coverView;
    }

    public final RatingBar getRateBar() {
        return this.rateBar;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

   public HotelViewHolder(View itemView) {
       super(itemView);

       // Each cast assumes its id names a view of the matching type in the layout; an absent id
       // yields null and a failure when the adapter binds.
       this.cardView = (CardView)itemView.findViewById(ViewIds.hotelCardView);
       this.coverView = (ImageView)itemView.findViewById(ViewIds.hotelCover);
       this.titleView = (TextView)itemView.findViewById(ViewIds.hotelTitle);
       this.rateBar = (RatingBar)itemView.findViewById(ViewIds.hotelRate);
       this.descriptionView = (TextView)itemView.findViewById(ViewIds.adDescription);
   }
}
