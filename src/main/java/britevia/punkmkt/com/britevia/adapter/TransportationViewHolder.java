/*
 * RecyclerView holder for a transportation card. It finds the card, cover image, title, rating bar
 * and description text once and hands them out through getters to TransportationAdapter.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * CardView ViewHolder
 */
public final class TransportationViewHolder extends RecyclerView.ViewHolder {

    private CardView cardView;
    private ImageView cover;
    private TextView title;
    private RatingBar rating;
    private TextView description;

    public TransportationViewHolder(View itemView) {
        super(itemView);

        // There are no null checks here. A layout lacking one of these ids leaves that field null,
        // and the failure only surfaces when the adapter later calls a method on it.
        cardView = itemView.findViewById(ViewIds.hotelCardView);
        cover = itemView.findViewById(ViewIds.hotelCover);
        title = itemView.findViewById(ViewIds.hotelTitle);
        rating = itemView.findViewById(ViewIds.hotelRate);
        description = itemView.findViewById(ViewIds.adDescription);
    }

    public final TextView getDescription() {
        return description;
    }

    public final CardView getCardView() {
        return cardView;
    }

    public final ImageView getCover() {
        return cover;
    }

    public final RatingBar getRating() {
        return rating;
    }

    public final TextView getTitle() {
        return title;
    }

}
