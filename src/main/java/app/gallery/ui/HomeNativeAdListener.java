/*
 * Shows a newly loaded native ad in a HomeActivity container, storing it in activity.mainNativeAd,
 * and supplies the static populateNativeAdView that this class and HomeNativeAdFallbackListener
 * use to bind an ad to an inflated google_native_abc view. Each load destroys the ad it replaces,
 * reveals the container the first time, and leaves exactly one ad view in it.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoro.glitchphotocam.R;
import com.quavoro.glitchphotocam.activity.HomeActivity;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class HomeNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final HomeActivity activity;
    public final FrameLayout layout;

    public HomeNativeAdListener(HomeActivity homeActivity, FrameLayout frameLayout) {
        activity = homeActivity;
        layout = frameLayout;
    }

    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Destroying the old ad before mainNativeAd is overwritten releases it; once overwritten,
        // its reference would be lost.
        UnifiedNativeAd unifiedNativeAd2 = activity.mainNativeAd;
        if (unifiedNativeAd2 != null) {
            unifiedNativeAd2.destroy();
        }
        activity.mainNativeAd = unifiedNativeAd;
        // On the first load the container is GONE, so it is shown and bannerAdLayout hidden; on
        // later loads it is already VISIBLE and bannerAdLayout is left as is.
        if (layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
            activity.bannerAdLayout.setVisibility(View.GONE);
        }
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native_abc, null);
        populateNativeAdView(unifiedNativeAd, unifiedNativeAdView);
        // Clearing first keeps a single ad view; without it each reload's view would stack on the
        // last.
        layout.removeAllViews();
        layout.addView(unifiedNativeAdView);
    }

    /** Fills a google_native_abc view with the ad's assets and hands the ad to it. */
    public static void populateNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        // Asset views are registered first because the getter calls below return what these
        // setters stored; the casts need the layout's ids to be ImageView, TextView and Button.
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.gl_ad_app_icon));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.gl_ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.gl_ad_body));
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.gl_ad_media));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.gl_ad_call_to_action));
        // A missing icon uses GONE, which frees its space, while a missing body or call to action
        // uses INVISIBLE, which keeps theirs.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        if (unifiedNativeAd.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
    }
}
