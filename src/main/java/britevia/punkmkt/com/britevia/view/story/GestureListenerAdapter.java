/*
 * Classifies a fling as a swipe in one of four directions and reports it to GestureTouchListener.
 * The axis with the larger movement decides the direction.
 */
package britevia.punkmkt.com.britevia.view.story;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureListenerAdapter extends GestureDetector.SimpleOnGestureListener {
   final GestureTouchListener touchListener;

   public GestureListenerAdapter(GestureTouchListener touchListener) {
      this.touchListener = touchListener;
   }

   @Override
   public boolean onDown(MotionEvent e) {
      return true;
   }

   @Override
   public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      try {
         float diffY = e2.getY() - e1.getY();
         float diffX = e2.getX() - e1.getX();
         // Example: a horizontal move of 150, a vertical move of 40 and velocityX of 300 pass both
         // 100 thresholds and count as a right swipe. A horizontal move of 80 with the same
         // vertical move does nothing.
         if (Math.abs(diffX) > Math.abs(diffY)) {
            if (Math.abs(diffX) > 100.0F && Math.abs(velocityX) > 100.0F) {
               if (diffX > 0) {
                  this.touchListener.onSwipeRight();
               } else {
                  this.touchListener.onSwipeLeft();
               }
            }
         } else if (Math.abs(diffY) > 100.0F && Math.abs(velocityY) > 100.0F) {
            if (diffY > 0) {
               this.touchListener.onSwipeDown();
            } else {
               this.touchListener.onSwipeUp();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return false;
   }
}
