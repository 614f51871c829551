/*
 * A failed ad load reported to this AdListener is logged with its error code, and HomeActivity's
 * mainAdLayout is set to GONE so the layout closes over it.
 */
package app.gallery.ui;

import android.util.Log;
import android.view.View;

import com.quavoro.glitchphotocam.activity.HomeActivity;
import com.google.android.gms.ads.AdListener;

public class HomeAdFailRetryListener extends AdListener {
    public final HomeActivity activity;

    public HomeAdFailRetryListener(final HomeActivity a){
        activity = a;
    }

    @Override
    public void onAdFailedToLoad(int erroeCode) {
        Log.e("jjj", "-----01---- " + erroeCode);
        activity.mainAdLayout.setVisibility(View.GONE);
    }
}
