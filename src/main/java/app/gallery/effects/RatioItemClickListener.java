/*
 * Click handler for one ratio button. It keeps the whole array and its index, looks up
 * ratios[index] only when clicked, and passes that ratio to applyAspectRatio.
 */
package app.gallery.effects;

import android.view.View;

import com.glitch.editor.ratio.AspectRatio;
import com.quavoro.glitchphotocam.activity.Main_Activity_one;

public class RatioItemClickListener implements View.OnClickListener {
    public final AspectRatio[] ratios;
    public final int index;
    public final Main_Activity_one activity;

    public RatioItemClickListener(AspectRatio[] ratios, int index, Main_Activity_one activity) {
        this.ratios = ratios;
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyAspectRatio(ratios[index]);
    }
}
