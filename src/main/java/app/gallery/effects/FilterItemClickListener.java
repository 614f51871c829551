package app.gallery.effects;

import android.view.View;

import com.quavoro.glitchphotocam.activity.Main_Activity_one;

/**
 * The index becomes the colour filter of the preview and of the export.
 */
public class FilterItemClickListener implements View.OnClickListener {
    public final int index;
    public final Main_Activity_one activity;

    public FilterItemClickListener(int index, Main_Activity_one activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.effectType = index;
        activity.glFilter.effectType = index;
    }
}
