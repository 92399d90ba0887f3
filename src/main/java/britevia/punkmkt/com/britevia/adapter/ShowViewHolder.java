/*
 * Holds the five views of one show card, found once by id when the holder is created so that
 * ShowsAdapter can refill them on every bind without searching the tree again.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ShowViewHolder extends RecyclerView.ViewHolder {
    private CardView cardView;
    private ImageView coverImage;
    private TextView titleView;
    private TextView durationView;
    private TextView descriptionView;

    public final CardView getCardView() {
        return this.cardView;
    }

    public final ImageView getCoverImage() {
        return this.coverImage;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final TextView getDurationView() {
        return this.durationView;
    }

    public final TextView getDescriptionView() {
        return this.descriptionView;
    }

    /**
     * Ids come from ViewIds. If the inflated layout lacks one, that field stays null and the
     * matching getter returns null. ShowsAdapter would then fail when it sets text or a listener
     * on it.
     */
    public ShowViewHolder(View itemView) {
        super(itemView);
        this.cardView = (CardView)itemView.findViewById(ViewIds.showCardView);
        this.coverImage = (ImageView)itemView.findViewById(ViewIds.showCover);
        this.titleView = (TextView)itemView.findViewById(ViewIds.showTitle);
        this.durationView = (TextView)itemView.findViewById(ViewIds.showsDuration);
        this.descriptionView = (TextView)itemView.findViewById(ViewIds.showDescription);
    }
}
