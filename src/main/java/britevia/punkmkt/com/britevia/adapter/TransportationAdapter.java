/*
 * RecyclerView adapter that shows a list of Transportation entries as cards, using a layout
 * resource chosen by the caller. onCreateViewHolder inflates that layout and wraps it in a
 * TransportationViewHolder. onBindViewHolder fills in cover, title, address and rating, then
 * attaches a TransportationClickListener, which later reads this adapter's context to open the
 * details screen.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.model.Transportation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Transportation list adapter, inflating the given layout resource per item
 */
public final class TransportationAdapter extends RecyclerView.Adapter<TransportationViewHolder> {

    private Context context;
    private ArrayList<Transportation> transportations;
    private Integer layoutRes;

    /**
     * The list is kept by reference, so later changes to it show in getItemCount and in binding,
     * but RecyclerView only redraws once its notify methods are called.
     */
    public TransportationAdapter(Context context, ArrayList<Transportation> listOfTransportations, Integer layoutIdFromRecycler) {
        this.context = context;
        this.transportations = listOfTransportations;
        this.layoutRes = layoutIdFromRecycler;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public void onBindViewHolder(TransportationViewHolder holder, int position) {
        Transportation fromListOfTransportations = this.transportations.get(position);

        Context context = this.context;
        if (context == null) {
            throw new NullPointerException();
        }
        Glide.with(context).load(fromListOfTransportations.getImage()).into(holder.getCover());
        TextView hTitle = holder.getTitle();
        hTitle.setText(fromListOfTransportations.getTitle());
        // The description view is given the address. The full description reaches only the details
        // screen, through the click listener.
        TextView adress = holder.getDescription();
        adress.setText(fromListOfTransportations.getAddress());
        RatingBar rating = holder.getRating();
        rating.setRating(fromListOfTransportations.getScore());
        // A new listener is created on each bind so it captures the entry now at this position. A
        // listener kept from an earlier bind would open the wrong item after the card is recycled.
        holder.getCardView().setOnClickListener(new TransportationClickListener(this, fromListOfTransportations));

    }

    @Override
    public TransportationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        Integer num = this.layoutRes;
        // A null layoutRes makes every view creation fail here, so no card can be shown.
        if (num == null) {
            throw new NullPointerException();
        }

        // The parent is passed with attachToRoot false so the RecyclerView's layout params apply
        // while RecyclerView attaches the view itself.
        View view = layoutInflater.inflate(num, parent, false);
        return new TransportationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.transportations.size();
    }

}
