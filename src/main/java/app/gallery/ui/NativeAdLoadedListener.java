/*
 * Shows a newly loaded native ad on the MyCreation screen: it inflates the google_native_ad view,
 * lets MyCreation.populateNativeAdView bind the ad's content to it, and puts it into adContainer.
 */
package app.gallery.ui;

import com.quavoro.glitchphotocam.R;
import com.quavoro.glitchphotocam.activity.MyCreation;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final MyCreation creation;

    public NativeAdLoadedListener(MyCreation creation) {
        this.creation = creation;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) creation.getLayoutInflater().inflate(R.layout.google_native_ad, null);
        MyCreation.populateNativeAdView(unifiedNativeAd, unifiedNativeAdView);
        // Clearing first leaves only the newest ad when several loads complete.
        creation.adContainer.removeAllViews();
        creation.adContainer.addView(unifiedNativeAdView);

    }
}
