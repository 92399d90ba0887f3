/*
 * ViewPager that never handles or intercepts touch events, so the user cannot swipe between pages
 * and touches go on to the page's own views.
 */
package britevia.punkmkt.com.britevia.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class CustomViewPager extends ViewPager {
   public CustomViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      return false;
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
      return false;
   }
}
