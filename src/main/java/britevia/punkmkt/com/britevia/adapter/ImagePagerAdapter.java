/*
 * PagerAdapter for a ViewPager image slider. Each page is inflated from
 * animal_rollpager_item_mapopup and filled from the PopUpSlideItem at its position with a
 * Glide-loaded picture, a name and a description, then added to the container. The inflated View
 * itself serves as the page key. That is why isViewFromObject compares by identity and destroyItem
 * casts the key back to a View to remove it.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.R;
import britevia.punkmkt.com.britevia.model.PopUpSlideItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * MapPopUp ImageSlider Adapter
 */
public final class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<PopUpSlideItem> images;

    public ImagePagerAdapter(Context context, ArrayList<PopUpSlideItem> images, Integer adapterRes) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page View itself as the
        // key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        //Get animal to bind - slideItem is reference
        PopUpSlideItem slideItem = this.images.get(position);

        // attachToRoot is false so the view can be added explicitly below. Inflating with true
        // would attach it and return the container instead of the page.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.animal_rollpager_item_mapopup, container, false);

        final ImageView pictureView = view.findViewById(R.id.animalPicture);

        final RelativeLayout infoContainer = view.findViewById(R.id.infoContainer);

        final TextView nameView = view.findViewById(R.id.animalName);
        final TextView resumeView = view.findViewById(R.id.animalResume);

        infoContainer.setBackgroundResource(R.drawable.bg_animal_info);

        // Glide shows place_holder_popup until the image at the item's URL finishes loading into
        // the picture view.
        Glide.with(this.context)
                .load(slideItem.getImageUrl())
                .placeholder(R.drawable.place_holder_popup)
                .into(pictureView);

        nameView.setText(slideItem.getAnimalName());
        resumeView.setText(slideItem.getImageDescription());

        // ViewPager expects instantiateItem to add the page to the container itself. Without this
        // call the page would never appear.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView from instantiateItem. The cast holds because every key this adapter
        // returns is a View.
        container.removeView((View) object);
    }

}
