/*
 * RecyclerView holder for an animal card. It looks up its five child views once, by ids from
 * ViewIds, and exposes them through getters so binding code never searches the view tree again.
 * The constructor fails fast: if any id is missing from the inflated layout it throws
 * NullPointerException, so a holder never exists with a null view.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Animal card ViewHolder
 */
public final class AnimalViewHolder extends RecyclerView.ViewHolder {

    private final RelativeLayout layout;
    private final LottieAnimationView loadingView;
    private final LottieAnimationView foundView;
    private final TextView titleView;
    private final ImageView pictureView;

    public AnimalViewHolder(View itemView) {
        super(itemView);

        // Every lookup follows the same pattern. findViewById returns null when the id is absent
        // from itemView's subtree, and the explicit throw turns that into an immediate failure at
        // construction rather than a later crash inside a setter call.
        RelativeLayout bgInfo = itemView.findViewById(ViewIds.foundInfo);
        if (bgInfo == null) {
            throw new NullPointerException();
        }
        layout = bgInfo;

        LottieAnimationView loadingStory = itemView.findViewById(ViewIds.loadingStory);
        if (loadingStory == null) {
            throw new NullPointerException();
        }
        loadingView = loadingStory;

        LottieAnimationView found = itemView.findViewById(ViewIds.found);
        if (found == null) {
            throw new NullPointerException();
        }
        foundView = found;

        TextView animalTitle = itemView.findViewById(ViewIds.animalTitle);
        if (animalTitle == null) {
            throw new NullPointerException();
        }
        titleView = animalTitle;

        ImageView animalPicture = itemView.findViewById(ViewIds.animalPicture);
        if (animalPicture == null) {
            throw new NullPointerException();
        }
        pictureView = animalPicture;
    }

    public final ImageView getPicture() {
        return pictureView;
    }

    public final TextView getTitle() {
        return titleView;
    }

    public final RelativeLayout getLayout() {
        return layout;
    }

    /**
     * AnimalBeaconLauncher uses this view, cancelling and rewinding it after the detail screen is
     * started.
     */
    public final LottieAnimationView getLoading() {
        return loadingView;
    }

    public final LottieAnimationView getFound() {
        return foundView;
    }

}
