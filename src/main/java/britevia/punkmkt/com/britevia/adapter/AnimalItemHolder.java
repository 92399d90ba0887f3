/*
 * Caches the title and picture views of one related-animal row, looked up once by id when the row
 * is created.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AnimalItemHolder extends RecyclerView.ViewHolder  {
    private final ImageView pictureView;
    private final TextView titleView;

    public final ImageView getPictureView() {
        return this.pictureView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public AnimalItemHolder(View itemView) {
        super(itemView);

        // Either field is null if the inflated layout lacks that id, which then fails when the row
        // is bound.
        this.titleView = (TextView)itemView.findViewById(ViewIds.animalTitle);
        this.pictureView = (ImageView)itemView.findViewById(ViewIds.animalPicture);
    }
}
