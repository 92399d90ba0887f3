/*
 * Caches the views of one hotel card: the card itself, cover image, title, rating bar and
 * description, each looked up once by id when the row is created. It finds the same ids as
 * HotelViewHolder and exposes the same getters.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class  HotelCardViewHolder extends RecyclerView.ViewHolder {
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


   public HotelCardViewHolder(View itemView) {
       super(itemView);

       // Each cast assumes the view with that id has that type; an id missing from the layout
       // leaves the field null.
       this.cardView = (CardView)itemView.findViewById(ViewIds.hotelCardView);
       this.coverView = (ImageView)itemView.findViewById(ViewIds.hotelCover);
       this.titleView = (TextView)itemView.findViewById(ViewIds.hotelTitle);
       this.rateBar = (RatingBar)itemView.findViewById(ViewIds.hotelRate);
       this.descriptionView = (TextView)itemView.findViewById(ViewIds.adDescription);
   }
}
