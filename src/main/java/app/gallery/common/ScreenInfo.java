package app.gallery.common;

import android.app.Activity;
import android.graphics.Point;

/**
 * The size of the activity's screen in pixels.
 */
public class ScreenInfo {
    public Point size = new Point();

    public ScreenInfo(Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getSize(size);
    }
}
