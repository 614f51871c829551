/*
 * Rebuilds the editor's effect strip whenever a bottom navigation item is picked. Each branch
 * empties buttonEffectContainer, fills it with that tool's buttons (none for trim), switches the
 * activity's timeline to the matching edit mode and sets whether textView2 shows. The ratio and
 * filter branches inflate one row per option, load its icon from a raw resource picked by index,
 * and give it a click listener that carries the index back to the activity.
 */
package app.gallery.ui;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoro.glitchphotocam.R;
import com.quavoro.glitchphotocam.TimeLineCls.TimelineLayout;
import com.quavoro.glitchphotocam.activity.Main_Activity_one;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.gallery.effects.FilterItemClickListener;
import app.gallery.effects.RatioItemClickListener;
import com.glitch.editor.ratio.AspectRatio;
import app.gallery.effects.VfxButtons;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BottomMenuSelectionListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final Main_Activity_one activity;

    public BottomMenuSelectionListener(Main_Activity_one activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every branch returns true, so the navigation view marks the tapped item as selected,
        // unknown ids included.
        switch (item.getItemId()) {
            case R.id.bitem_trim:
                LinearLayout LLVTF = activity.findViewById(R.id.buttonEffectContainer);
                // Trim adds no buttons; clearing only removes what the previous tool left.
                LLVTF.removeAllViews();
                activity.timeline.setMode(TimelineLayout.EditMode.TRIM);
                activity.findViewById(R.id.textView2).setVisibility(View.GONE);

                return true;
            case R.id.bitem_ratio: {

                // Labels and ratios are parallel arrays: label i names ratios[i], so both must
                // keep the same order and length.
                String[] ratioLabels  = {"ori","1:1", "16:9", "9:16", "4:3", "3:4", "4:5"};

                 AspectRatio[] ratios = {AspectRatio.r_ori ,AspectRatio.r_1_1, AspectRatio.r_16_9, AspectRatio.r_9_16, AspectRatio.r_4_3, AspectRatio.r_3_4, AspectRatio.r_4_5};

                LinearLayout LLVTF2 = activity.findViewById(R.id.buttonEffectContainer);
                LLVTF2.removeAllViews();
                // The bound 6 covers the seven entries of each array and must change with them.
                for (int i = 0; i <= 6; i++) {
                    View vst = activity.getLayoutInflater().inflate(R.layout.button_filter_ratio_itemhh, null);
                    ImageView iv = vst.findViewById(R.id.filter_image);
                    TextView tv = vst.findViewById(R.id.filter_text);





                    tv.setText(ratioLabels[i]);




                    // Ratio icons are numbered from one, so i = 0 loads ratio1 and i = 6 loads
                    // ratio7; an IOException is swallowed and the row keeps its inflated image.
                    try (InputStream in = new BufferedInputStream(activity.getResources().openRawResource(activity.getResources().getIdentifier("ratio" + (i + 1), "raw", activity.getPackageName())))) {
                        iv.setImageBitmap(BitmapFactory.decodeStream(in));
                    } catch (IOException e) {
                    }
                    LLVTF2.addView(vst);

                    // The listener gets the whole array plus the index and looks up the chosen
                    // ratio itself.
                    vst.setOnClickListener(new RatioItemClickListener(ratios,i,activity));
                }

                activity.timeline.setMode(TimelineLayout.EditMode.EFFECT);
                activity.findViewById(R.id.textView2).setVisibility(View.GONE);
            }
            return true;
            case R.id.bitem_filter: {
                LinearLayout LLVTF2 = activity.findViewById(R.id.buttonEffectContainer);
                LLVTF2.removeAllViews();
                // Thirteen buttons, indices 0 to 12, where index 0 is the unfiltered choice.
                for (int i = 0; i <= 12; i++) {
                    View vst = activity.getLayoutInflater().inflate(R.layout.button_filter_item, null);
                    ImageView iv = vst.findViewById(R.id.filter_image);
                    TextView tv = vst.findViewById(R.id.filter_text);


                    tv.setText("None");


                    // Example: i = 3 shows "Filter-3", while i = 0 keeps "None".
                    if (i > 0) {
                        tv.setText("Filter-" + i);
                    }
                    // Filter icons are numbered from zero, so i = 0 loads iconfilt0.
                    try (InputStream in = new BufferedInputStream(activity.getResources().openRawResource(activity.getResources().getIdentifier("iconfilt" + i, "raw", activity.getPackageName())))) {
                        iv.setImageBitmap(BitmapFactory.decodeStream(in));
                    } catch (IOException e) {
                    }
                    LLVTF2.addView(vst);

                    vst.setOnClickListener(new FilterItemClickListener(i,activity));
                }
                activity.timeline.setMode(TimelineLayout.EditMode.EFFECT);
                activity.findViewById(R.id.textView2).setVisibility(View.GONE);
            }
            return true;

            case R.id.bitem_vfx:
                // Only this branch shows textView2; the buttons come from VfxButtons instead of
                // being built here.
                VfxButtons.populate(activity, activity);
                activity.timeline.setMode(TimelineLayout.EditMode.EFFECT);
                activity.findViewById(R.id.textView2).setVisibility(View.VISIBLE);
                return true;

            default:
                return true;
        }
    }
}
