package britevia.punkmkt.com.britevia.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * MapPopUp ImageSlider PageTransformer
 */
public final class ScalePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {

        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        final float MIN_SCALE = 0.85f;
        final float MIN_ALPHA = 0.5f;

        // Pages more than one page width away from centre are made invisible rather than scaled.
        if (position < -1 || position > 1) {

            // Hide pages outside [-1, 1]
            view.setAlpha(0f);

        } else if (position <= 1) { // [-1, 1]

            // Scale shrinks linearly with distance but never below MIN_SCALE; at position 0.1 it
            // is 0.9, and at 0.5 it is clamped to 0.85.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;

            // Each page is pulled toward centre, from whichever side it is on.
            if (position < 0) view.setTranslationX(horzMargin - vertMargin / 2);
            else view.setTranslationX(-horzMargin + vertMargin / 2);

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        }
    }
}
