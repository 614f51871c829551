/*
 * Builds the VFX tab's press-and-hold buttons. populate clears the container and inflates one
 * labelled button per EffectType in declaration order, so a button's child index equals its
 * constant's ordinal. Each touch listener writes straight into the activity's shared state:
 * recordingEffect, recording, filterTemp and filterUsedList.
 */
package app.gallery.effects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.glitch.editor.filter.EffectType;
import com.glitch.editor.model.EffectRange;
import com.quavoro.glitchphotocam.R;
import com.quavoro.glitchphotocam.activity.Main_Activity_one;

/**
 * Fills buttonEffectContainer with one button per EffectType. Holding a button records a range of
 * its effect: filterTemp grows with playback while pressed, and on release a copy of it goes to
 * filterUsedList.
 */
public class VfxButtons {

    public static void populate(Context context, final Main_Activity_one activity) {
        LinearLayout container = activity.findViewById(R.id.buttonEffectContainer);
        // Clearing first keeps repeated calls from stacking duplicate buttons.
        container.removeAllViews();
        for (final EffectType effectType : EffectType.values()) {
            // Inflated with no parent, so the item's root layout params are dropped and the
            // container applies its own defaults.
            View button = LayoutInflater.from(context).inflate(R.layout.button_filter_item, null);
            ((TextView) button.findViewById(R.id.filter_text)).setText(effectType.name());
            container.addView(button);
            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int effect = effectType.getType();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            activity.recordingEffect = effect;
                            // Start and end both begin at the playhead, so a tap with no playback
                            // in between records a zero-length range.
                            activity.filterTemp.start = activity.filterTemp.end = activity.player.getCurrentPosition();
                            activity.filterTemp.effect = effect;
                            activity.recording = true;
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            activity.recording = false;
                            // A new EffectRange copies the values, because filterTemp itself is
                            // reused and cleared on the next line.
                            activity.filterUsedList.add(new EffectRange(activity.filterTemp.start, activity.filterTemp.end, effect));
                            activity.filterTemp.start = activity.filterTemp.end = 0;
                            activity.filterTemp.effect = 0;
                            break;
                    }
                    // Returning true consumes the event, which is also what lets this view receive
                    // the later ACTION_UP. ACTION_MOVE and other actions change nothing.
                    return true;
                }
            });
        }
    }
}
