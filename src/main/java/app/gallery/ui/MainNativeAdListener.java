/*
 * Shows a newly loaded native ad in a Main_Activity_one container, storing it in
 * activity.nativeAd, destroying the ad it replaces and revealing the container the first time. It
 * binds the ad with the same steps as HomeNativeAdListener.populateNativeAdView, written out
 * inline, so a change to the google_native_abc ids must be made in both places.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoro.glitchphotocam.R;
import com.quavoro.glitchphotocam.activity.Main_Activity_one;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class MainNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Main_Activity_one activity;
    public final FrameLayout layout;

    public MainNativeAdListener(Main_Activity_one main_Activity_one, FrameLayout frameLayout) {
        activity = main_Activity_one;
        layout = frameLayout;
    }

    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The replaced ad is destroyed before nativeAd is overwritten, since afterwards nothing
        // would refer to it.
        UnifiedNativeAd unifiedNativeAd2 = activity.nativeAd;
        if (unifiedNativeAd2 != null) {
            unifiedNativeAd2.destroy();
        }
        activity.nativeAd = unifiedNativeAd;
        // Only the first load, when the container is GONE, shows it and hides secondaryContainer;
        // later loads leave both as they are.
        if (layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
            activity.secondaryContainer.setVisibility(View.GONE);
        }
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native_abc, null);
        // Registering the asset views comes first because the getIconView, getBodyView and
        // getCallToActionView calls below return what was registered here.
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.gl_ad_app_icon));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.gl_ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.gl_ad_body));
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.gl_ad_media));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.gl_ad_call_to_action));
        // A missing icon becomes GONE and frees its space, while a missing body or call to action
        // becomes INVISIBLE and keeps its space.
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
        // setNativeAd comes after all assets are filled, and removeAllViews leaves the new view as
        // the container's only child.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        layout.removeAllViews();
        layout.addView(unifiedNativeAdView);
    }
}
