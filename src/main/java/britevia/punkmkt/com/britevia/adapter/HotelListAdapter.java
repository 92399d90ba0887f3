/*
 * Binds a list of Hotel objects to recycler cards. Each card is inflated from a layout id the
 * caller passes in, and its views are reached through HotelCardViewHolder. Binding loads the hotel
 * image with Glide, sets the title and address, and fills the rating bar. It also attaches a
 * HotelClickListener built from this adapter and the hotel. The context given to the constructor
 * is used for inflation and image loading, and getContext exposes it.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.model.Hotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class HotelListAdapter extends RecyclerView.Adapter<HotelCardViewHolder> {

    private Context context;
    private ArrayList<Hotel> hotels;
    private Integer itemLayoutId;
    /**
     * Only the value 1 makes onBindViewHolder reveal the rating bar. With null or any other value,
     * the bar keeps whatever visibility the item layout gives it.
     */
    private Integer showRating;

    public HotelListAdapter(Context context, ArrayList<Hotel> listOfHotels, Integer itemLayoutId, Integer showRating) {
        super();
        hotels = listOfHotels;
        this.itemLayoutId = itemLayoutId;
        this.showRating = showRating;
        this.context = context;
    }

    @Override
    public HotelCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // A null layout id fails here with NullPointerException instead of reaching inflate.
        if(this.itemLayoutId != null) {
            View v = inflater.inflate(this.itemLayoutId, parent, false);
            return new HotelCardViewHolder(v);
        }
        else {
            throw new NullPointerException();
        }
    }

    @Override
    public void onBindViewHolder(HotelCardViewHolder holder, int position) {
        Hotel hotel = this.hotels.get(position);

        Context context = this.context;
        // A null context throws rather than leaving the card half filled.
        if(context != null) {
            Glide.with(context).load(hotel.getImage()).into(holder.getCoverView());
            TextView textView = holder.getTitleView();
            textView.setText(hotel.getTitle());
            textView = holder.getDescriptionView();
            textView.setText(hotel.getAddress());
            if(this.showRating != null && this.showRating == 1) {
                RatingBar ratingBar = holder.getRateBar();
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(hotel.getScore());
            }

            holder.getCardView().setOnClickListener(new HotelClickListener(this, hotel));
            // The score is written even when the bar stays hidden, so a recycled holder never
            // keeps the previous hotel's rating.
            RatingBar ratingBar = holder.getRateBar();
            ratingBar.setRating(hotel.getScore());
        }
        else {
            throw new NullPointerException();
        }
    }

    @Override
    public int getItemCount() {
        return this.hotels.size();
    }

    public final Context getContext() {
        return context;
    }
}
