package app.gallery.common;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims the button while it is pressed. Returning false lets the touch go on to the click listener.
 */
public class ButtonTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.5f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1.0f);
        }
        return false;
    }
}
