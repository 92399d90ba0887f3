/*
 * Binds a list of Show objects to recycler cards inflated from a layout id the caller supplies.
 * Each bind loads the thumbnail with Glide, sets the title and duration, and renders the
 * description as HTML. It also installs a ShowClickListener, which later calls getContext to start
 * the detail screen. The one context passed to the constructor serves inflation, image loading and
 * click handling.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.model.Show;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class ShowsAdapter extends RecyclerView.Adapter<ShowViewHolder> {

    private Context context;
    private ArrayList<Show> shows;
    private Integer itemLayoutId;

    public ShowsAdapter(Context context, ArrayList<Show> listOfShows, Integer itemLayoutId) {
        super();
        this.context = context;
        this.shows = listOfShows;
        this.itemLayoutId = itemLayoutId;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(ShowViewHolder holder, int position) {
        Show show = this.shows.get(position);


        Context context = this.context;
        if(context != null) {
            Glide.with(context).load(show.getThumbnailImage()).into(holder.getCoverImage());
            TextView titleView = holder.getTitleView();
            titleView.setText(show.getTitle());
            TextView durationView = holder.getDurationView();
            durationView.setText(show.getDuration());
            TextView descriptionView = holder.getDescriptionView();

            // Flag 0 is legacy mode, which separates block elements with blank lines. Tags in the
            // description are rendered as formatting rather than shown as text.
            descriptionView.setText(HtmlCompat.fromHtml(show.getDescription(), 0));
            CardView cardView = holder.getCardView();
            // A new listener is set on each bind, so a recycled card always opens the show now
            // bound to it.
            cardView.setOnClickListener(new ShowClickListener(this, show));
        }
        else {
            throw new NullPointerException();
        }
    }

    @Override
    public ShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // A null layout id throws here instead of being passed to inflate.
        if(this.itemLayoutId != null) {
            View v = inflater.inflate(this.itemLayoutId, parent, false);
            return new ShowViewHolder(v);
        }
        else {
            throw new NullPointerException();
        }
    }

    @Override
    public int getItemCount() {
        return this.shows.size();
    }

    public final Context getContext() {
        return context;
    }
}
