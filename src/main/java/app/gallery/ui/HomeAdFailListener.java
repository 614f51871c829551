/*
 * When an ad reporting to this AdListener fails to load, logs the error code and sets
 * HomeActivity's exitAdLayout to GONE, so its space is released from the layout.
 */
package app.gallery.ui;

import android.util.Log;
import android.view.View;

import com.quavoro.glitchphotocam.activity.HomeActivity;
import com.google.android.gms.ads.AdListener;

public class HomeAdFailListener extends AdListener {
    public final HomeActivity activity;

    public HomeAdFailListener(final HomeActivity a){
        activity = a;
    }

    @Override
    public void onAdFailedToLoad(int erroeCode) {
        Log.e("jjj", "-----02---- " + erroeCode);
        activity.exitAdLayout.setVisibility(View.GONE);
    }
}
