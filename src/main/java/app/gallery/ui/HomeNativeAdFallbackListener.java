/*
 * Shows a newly loaded native ad in a given FrameLayout on HomeActivity and keeps it in
 * activity.exitNativeAd. The view is filled by HomeNativeAdListener.populateNativeAdView, so both
 * listeners render the same google_native_abc layout.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.quavoro.glitchphotocam.R;
import com.quavoro.glitchphotocam.activity.HomeActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class HomeNativeAdFallbackListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final HomeActivity activity;
    public final FrameLayout layout;

    public HomeNativeAdFallbackListener(HomeActivity homeActivity, FrameLayout frameLayout) {
        activity = homeActivity;
        layout = frameLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The previous ad is destroyed before its reference is overwritten; after the overwrite
        // nothing would point to it.
        UnifiedNativeAd unifiedNativeAd2 = activity.exitNativeAd;
        if (unifiedNativeAd2 != null) {
            unifiedNativeAd2.destroy();
        }
        activity.exitNativeAd = unifiedNativeAd;
        // Only the first load swaps this container in for nativeAdLayout; later loads find it
        // VISIBLE and skip the block.
        if (layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
            activity.nativeAdLayout.setVisibility(View.GONE);
        }
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native_abc, null);
        HomeNativeAdListener.populateNativeAdView(unifiedNativeAd, unifiedNativeAdView);
        layout.removeAllViews();
        layout.addView(unifiedNativeAdView);
    }
}
