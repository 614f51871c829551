package app.gallery.ui;

import android.view.View;

import com.quavoro.glitchphotocam.activity.Main_Activity_one;

/**
 * Forwards every click to the activity's audio-close handler, whichever view was tapped.
 */
public class AudioCloseClickListener implements View.OnClickListener {

    public final Main_Activity_one activity;

    public AudioCloseClickListener(Main_Activity_one activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onAudioCloseClick(v);
    }
}
