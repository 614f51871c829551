/*
 * Hides the MyCreation screen's bottom ad area when a native ad fails to load, and logs the error
 * code.
 */
package app.gallery.ui;

import android.util.Log;
import android.view.View;

import com.quavoro.glitchphotocam.activity.MyCreation;
import com.google.android.gms.ads.AdListener;

public class NativeAdFailureListener extends AdListener {
    public final MyCreation creation;

    public NativeAdFailureListener(MyCreation creation) {
        this.creation = creation;
    }


    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Keeps an empty ad slot from taking space on screen.
        creation.bottomAdLayout.setVisibility(View.GONE);
        Log.e("ffffff", "------erroe code -native banner mycretion  --- " + errorCode);
        Log.e("native small", "........not load native banner.......");
    }
}
