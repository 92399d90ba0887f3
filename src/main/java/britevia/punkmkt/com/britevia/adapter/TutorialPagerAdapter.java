/*
 * Supplies the five tutorial slides to a ViewPager as plain views built on demand. instantiateItem
 * picks a layout by position, inflates it, loads that slide's image layers with Glide and adds the
 * page to the container. destroyItem removes the page when the pager drops it. The inflated view
 * doubles as the page key that isViewFromObject compares. The last slide's button gets a
 * TutorialFinishListener, which reads the context back through getContext.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.R;
import britevia.punkmkt.com.britevia.state.AppState;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

public final class TutorialPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Set by instantiateItem before each inflation. Because it is a field rather than a local, its
     * value carries over from one call to the next.
     */
    private int layoutResId;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view instantiateItem returned, so this undoes its addView.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // Fixed at five to match the five layouts and image cases in instantiateItem.
        return 5;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions outside 0..4 keep the previously used layout
        switch(position) {
            case 0:
                this.layoutResId = R.layout.tutorial_slide1;
                break;
            case 1:
                this.layoutResId = R.layout.tutorial_slide2;
                break;
            case 2:
                this.layoutResId = R.layout.tutorial_slide3;
                break;
            case 3:
                this.layoutResId = R.layout.tutorial_slide4;
                break;
            case 4:
                this.layoutResId = R.layout.tutorial_slide5;
                break;
        }

        // attachToRoot is false, so the container supplies layout params while the page is
        // attached explicitly by addView below.
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View layout = inflater.inflate(this.layoutResId, container, false);
        ImageView img1;
        ImageView img2;
        switch(position) {
            case 0:
                // Logged each time this page is built, so it repeats if the pager destroys and
                // recreates the first slide.
                AppState.INSTANCE.getAnalytics().logEvent("tutorial_begin", null);
                img1 = (ImageView)layout.findViewById(R.id.slide1image1);
                img2 = (ImageView)layout.findViewById(R.id.slide1image2);
                ImageView img3 = (ImageView)layout.findViewById(R.id.slide1image3);
                ImageView img4 = (ImageView)layout.findViewById(R.id.slide1image4);
                // Images load through the adapter's own context, while inflation above uses the
                // container's context.
                Glide.with(this.context).load(R.drawable.slide_uno_mapa).into(img1);
                Glide.with(this.context).load(R.drawable.slide_uno_pines).into(img2);
                Glide.with(this.context).load(R.drawable.slide_uno_popup).into(img3);
                Glide.with(this.context).load(R.drawable.slide_uno_filtros).into(img4);
                break;
            case 1:
                img1 = (ImageView)layout.findViewById(R.id.slide2image1);
                img2 = (ImageView)layout.findViewById(R.id.slide2image2);
                img3 = (ImageView)layout.findViewById(R.id.slide2image3);
                img4 = (ImageView)layout.findViewById(R.id.slide2image4);
                Glide.with(this.context).load(R.drawable.slide_dos_stories).into(img1);
                Glide.with(this.context).load(R.drawable.slide_dos_mobile).into(img2);
                Glide.with(this.context).load(R.drawable.slide_dos_elements).into(img3);
                Glide.with(this.context).load(R.drawable.slide_dos_bluetooth).into(img4);
                break;
            case 2:
                img1 = (ImageView)layout.findViewById(R.id.slide3image1);
                img2 = (ImageView)layout.findViewById(R.id.slide3image2);
                img3 = (ImageView)layout.findViewById(R.id.slide3image3);
                img4 = (ImageView)layout.findViewById(R.id.slide3image4);
                Glide.with(this.context).load(R.drawable.slide_tres_fondo).into(img1);
                Glide.with(this.context).load(R.drawable.slide_tres_hipopotamo).into(img2);
                Glide.with(this.context).load(R.drawable.slide_tres_celular).into(img3);
                Glide.with(this.context).load(R.drawable.slide_tres_tigre).into(img4);
                break;
            case 3:
                img1 = (ImageView)layout.findViewById(R.id.slide4image1);
                img2 = (ImageView)layout.findViewById(R.id.slide4image2);
                Glide.with(this.context).load(R.drawable.slide_cuatro_fondo).into(img1);
                Glide.with(this.context).load(R.drawable.slide_cuatro_sos).into(img2);
                break;
            case 4:
                img1 = (ImageView)layout.findViewById(R.id.slide5image1);
                img2 = (ImageView)layout.findViewById(R.id.slide5image2);
                img3 = (ImageView)layout.findViewById(R.id.slide5image3);
                img4 = (ImageView)layout.findViewById(R.id.slide5image4);
                // Only the last slide has a finish button, and only it gets a
                // TutorialFinishListener.
                TextView finishButton = (TextView)layout.findViewById(R.id.empezarLAventura);
                Glide.with(this.context).load(R.drawable.slide_cinco_capa1).into(img1);
                Glide.with(this.context).load(R.drawable.slide_cinco_capa2).into(img2);
                Glide.with(this.context).load(R.drawable.slide_cinco_capa3).into(img3);
                Glide.with(this.context).load(R.drawable.slide_cinco_capa4).into(img4);
                finishButton.setOnClickListener(new TutorialFinishListener(this));
        }

        if(layout == null) {
            throw new NullPointerException();
        }

        layout.setTag(Integer.valueOf(position));
        // The pager expects instantiateItem itself to attach the page to the container before
        // returning the key.
        container.addView(layout);
        return layout;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Every Glide call here and the finish listener's startActivity rely on this context.
     */
    public TutorialPagerAdapter(Context context) {
        super();
        this.context = context;
    }


}
