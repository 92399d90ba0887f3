/*
 * Holds the views of one animal card: the root constraint layout, found in the item view, and the
 * title and picture, found inside that layout so the adapter can reset the layout's constraints.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class  AnimalCardViewHolder extends RecyclerView.ViewHolder  {
    private final ConstraintLayout parentLayout;
    private ImageView pictureView;
    private TextView titleView;

    public final ImageView getPictureView() {
        return this.pictureView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final ConstraintLayout getParentLayout() {
        return this.parentLayout;
    }

   public AnimalCardViewHolder(View itemView) {
       super(itemView);
       this.parentLayout = itemView.findViewById(R.id.parentContsraint);
       // Title and picture are looked up inside the parent layout, so the layout file must nest
       // them there; otherwise these fields are null and binding fails.
       this.titleView = (TextView)this.parentLayout.findViewById(R.id.animalTitle);
       this.pictureView = (ImageView)this.parentLayout.findViewById(R.id.animalPicture);
   }
}
