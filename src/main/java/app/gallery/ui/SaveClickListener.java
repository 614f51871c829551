package app.gallery.ui;

import android.view.View;

import com.quavoro.glitchphotocam.activity.Main_Activity_one;

/**
 * Forwards every click to the activity's save handler, whichever view was tapped.
 */
public class SaveClickListener implements View.OnClickListener {
    public final Main_Activity_one activity;

    public SaveClickListener(Main_Activity_one activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onSaveClick(v);
    }

}
