/*
 * Records the measured size of the activity's topLayout after its first layout pass into topWidth
 * and topHeight.
 */
package app.gallery.ui;

import android.view.ViewTreeObserver;

import com.quavoro.glitchphotocam.activity.Main_Activity_one;

public class GlobalLayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Main_Activity_one activity;

    public GlobalLayoutSizeListener(Main_Activity_one activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first means the size is taken once, not on every later layout.
        activity.topLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        activity.topWidth = activity.topLayout.getMeasuredWidth();
        activity.topHeight = activity.topLayout.getMeasuredHeight();
    }
}
