package app.gallery.ui;

import android.view.View;

import com.quavoro.glitchphotocam.activity.Main_Activity_one;

/**
 * Forwards every click to the activity's third-button handler, whichever view was tapped.
 */
public class MainButtonClickListener3 implements View.OnClickListener {

    public final Main_Activity_one activity;

    public MainButtonClickListener3(Main_Activity_one activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onAudioCloseClick(v);
    }
}
