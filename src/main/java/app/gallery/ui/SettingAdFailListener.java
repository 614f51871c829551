/*
 * When an ad load for Setting_abActivity fails, the error code is logged and the activity's
 * addLayout is set to GONE, removing its space from the layout.
 */
package app.gallery.ui;

import android.util.Log;
import android.view.View;

import com.quavoro.glitchphotocam.activity.Setting_abActivity;
import com.google.android.gms.ads.AdListener;

public class SettingAdFailListener extends AdListener {
    public final Setting_abActivity activity;

    public SettingAdFailListener(final Setting_abActivity a) {
        activity = a;
    }

    public void onAdFailedToLoad(int erroeCode) {
        Log.e("ffffff", "------erroe code--- " + erroeCode);
        activity.addLayout.setVisibility(View.GONE);
    }
}
