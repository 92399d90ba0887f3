package britevia.punkmkt.com.britevia.view.story;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

//Encapsula la lógica para capturar los eventos de generado por el toque
//del usuario en la UI
public abstract class GestureTouchListener implements View.OnTouchListener
{
    /**
     * Routes raw touches through a GestureDetector whose listener calls back into this object;
     * subclasses must supply onSwipeDown, while the other swipes default to no-ops.
     */
    private final GestureDetector gestureDetector;

    public GestureTouchListener(Context c) {
        this.gestureDetector = new GestureDetector(c, new GestureListenerAdapter(this));
    }

    public abstract void onSwipeDown();

    public void onSwipeLeft() {}

    public void onSwipeRight() {}

    public void onSwipeUp() {}

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns the detector's result, so touches not recognised as gestures are not consumed.
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
