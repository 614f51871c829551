/*
 * A failed ad load for Main_Activity_one is logged with its error code, and the activity's
 * adContainer is set to GONE so no empty ad area keeps its space.
 */
package app.gallery.ui;

import android.util.Log;
import android.view.View;

import com.quavoro.glitchphotocam.activity.Main_Activity_one;
import com.google.android.gms.ads.AdListener;

public class MainAdFailListener extends AdListener {
    public final Main_Activity_one activity;

    public MainAdFailListener(final Main_Activity_one main_Activity){
        activity = main_Activity;
    }


    @Override
    public void onAdFailedToLoad(int erroeCode) {
        Log.e("ffffff", "------erroe code - Main avty_one--- " + erroeCode);
        activity.adContainer.setVisibility(View.GONE);
    }
}
