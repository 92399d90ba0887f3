/*
 * Animates the tutorial pager. Whole pages fade in place on one side, while image layers and text
 * inside each page move at different speeds for a parallax effect. The pager calls transformPage
 * for each attached page on every scroll step, passing the page's offset from the center: 0 when
 * centered, ±1 one page away.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

public final class SlidePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // The page's distance from the center in pixels. For example, width 1000 at position 0.25
        // gives 250, which each layer below multiplies by its own factor.
        float translation = view.getWidth() * position;
        float alpha = Math.abs(position);
        int slideWidth = view.getWidth();
        // More than a page to the left: the page is off screen and is only made invisible.
        if (position < -1) {
            view.setAlpha(0.0F);
        } else if (position <= 0) {
            view.setAlpha(1.0F);
            view.setTranslationX(0.0F);
            view.setScaleX(1.0F);
            view.setScaleY(1.0F);
        } else if (position <= 1) {
            view.setAlpha(1 - position);
            view.setTranslationX(slideWidth * -position);
            // A weight of 0 makes the factor 1.0 at every position, so the page is never scaled.
            float scaleFactor = (1 - Math.abs(position)) * 0.0F + 1.0F;
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            // More than a page to the right: hidden.
            view.setAlpha(0.0F);
        }

        // Layers are moved only while the page is partly visible. At exactly -1, 0 or 1 they keep
        // the translation they were last given.
        if (!(position <= -1) && !(position >= 1) && !(position == 0)) {
            ImageView sl_img;

            RelativeLayout textContainer;

            // findViewById returns null for ids missing from this page's layout, and every null
            // check skips them. One pass therefore serves all five slide layouts.
            sl_img = (ImageView)view.findViewById(R.id.slide1image1);
            if (sl_img != null) {
                // Factor 0.5 shifts this layer 125 px when the translation is 250, while factor
                // 2.0 shifts 500 px and 3.2 shifts 800 px, so the layers spread apart as the page
                // scrolls.
                sl_img.setTranslationX(translation * 0.5F);
            }

            sl_img = (ImageView)view.findViewById(R.id.slide1image2);
            if (sl_img != null) {
                sl_img.setTranslationX(translation * 2.0F);
            }

            sl_img = (ImageView)view.findViewById(R.id.slide1image3);
            if (sl_img != null) {
                sl_img.setTranslationX(translation * 0.5F);
            }

            sl_img = (ImageView)view.findViewById(R.id.slide1image4);
            if (sl_img != null) {
                sl_img.setTranslationX(translation * 2.0F);
            }

            textContainer = (RelativeLayout)view.findViewById(R.id.slide1TextContainer);
            if (textContainer != null) {
                // Text fades twice as fast as the page moves: alpha is 1 at the center, 0.5 a
                // quarter page away and 0 at half a page.
                textContainer.setAlpha(1 - alpha * 2);
            }

            sl_img = (ImageView)view.findViewById(R.id.slide2image1);
            if (sl_img != null) {
                sl_img.setTranslationX(translation * 0.5F);
            }

            sl_img = (ImageView)view.findViewById(R.id.slide2image2);
            if (sl_img != null) {
                sl_img.setTranslationX(translation * 3.2F);
            }

            sl_img = (ImageView)view.findViewById(R.id.slide2image3);
            if (sl_img != null) {
                sl_img.setTranslationX(translation * 3.0F);
            }

            sl_img = (ImageView)view.findViewById(R.id.slide2image4);
            if (sl_img != null) {
                sl_img.setTranslationX(translation * 2.0F);
            }

            textContainer = (RelativeLayout)view.findViewById(R.id.slide2TextContainer);
            if (textContainer != null) {
                textContainer.setAlpha(1 - alpha * 2);
            }

            sl_img = (ImageView)view.findViewById(R.id.slide3image1);
            if (sl_img != null) {
                sl_img.setTranslationX(translation * 1.0F);
            }

            sl_img = (ImageView)view.findViewById(R.id.slide3image2);
            if (sl_img != null) {
                sl_img.setTranslationX(translation * 1.5F);
            }

            sl_img = (ImageView)view.findViewById(R.id.slide3image3);
            if (sl_img != null) {
                sl_img.setTranslationX(translation * 2.0F);
            }

            sl_img = (ImageView)view.findViewById(R.id.slide3image4);
            if (sl_img != null) {
                sl_img.setTranslationX(translation * 3.0F);
            }

            textContainer = (RelativeLayout)view.findViewById(R.id.slide3TextContainer);
            if (textContainer != null) {
                textContainer.setAlpha(1 - alpha * 2);
            }

            sl_img = (ImageView)view.findViewById(R.id.slide4image1);
            if (sl_img != null) {
                sl_img.setTranslationX(translation * 0.5F);
            }

            sl_img = (ImageView)view.findViewById(R.id.slide4image2);
            if (sl_img != null) {
                sl_img.setTranslationX(translation * 3.0F);
            }

            textContainer = (RelativeLayout)view.findViewById(R.id.slide4TextContainer);
            if (textContainer != null) {
                textContainer.setAlpha(1 - alpha * 2);
            }

            sl_img = (ImageView)view.findViewById(R.id.slide5image1);
            if (sl_img != null) {
                sl_img.setTranslationX(translation * 0.5F);
            }

            sl_img = (ImageView)view.findViewById(R.id.slide5image2);
            if (sl_img != null) {
                sl_img.setTranslationX(translation * 3.2F);
            }

            sl_img = (ImageView)view.findViewById(R.id.slide5image3);
            if (sl_img != null) {
                sl_img.setTranslationX(translation * 3.0F);
            }

            sl_img = (ImageView)view.findViewById(R.id.slide5image4);
            if (sl_img != null) {
                sl_img.setTranslationX(translation * 2.0F);
            }

            textContainer = (RelativeLayout)view.findViewById(R.id.slide5TextContainer);
            if (textContainer != null) {
                textContainer.setAlpha(1 - alpha * 2);
            }
        }

    }


}
