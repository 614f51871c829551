package app.gallery.ui;

import android.view.View;

import com.quavoro.glitchphotocam.activity.Main_Activity_one;

/**
 * Forwards every click to the activity's play handler, whichever view was tapped.
 */
public class PlayClickListener implements View.OnClickListener {
    public final Main_Activity_one activity;

    public PlayClickListener(Main_Activity_one activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.onPlayClick(v);
    }
}
