/*
 * A failed ad load for VideoPlayer_abcActivity has its error code logged, then the activity's
 * addLayout is set to GONE so the empty ad slot takes no space.
 */
package app.gallery.ui;

import android.util.Log;
import android.view.View;

import com.quavoro.glitchphotocam.activity.VideoPlayer_abcActivity;
import com.google.android.gms.ads.AdListener;

public class VideoPlayerAdFailListener extends AdListener {
    public final VideoPlayer_abcActivity activity;

    public VideoPlayerAdFailListener(final VideoPlayer_abcActivity a){
        activity = a;
    }

    @Override
    public void onAdFailedToLoad(int erroeCode) {
        Log.e("ffffff", "------erroe code - video play--- " + erroeCode);
        activity.addLayout.setVisibility(View.GONE);
    }
}
