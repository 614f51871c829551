/*
 * Places each native ad loaded for Setting_abActivity into a given FrameLayout and keeps it in
 * activity.nativeAd. Per load, the replaced ad is destroyed, the container is revealed in place of
 * placeholderLayout the first time, and a google_native_abc view is inflated, bound inline with
 * the same steps as HomeNativeAdListener.populateNativeAdView, and made the container's only
 * child.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoro.glitchphotocam.R;
import com.quavoro.glitchphotocam.activity.Setting_abActivity;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class SettingNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Setting_abActivity activity;
    public final FrameLayout layout;

    public SettingNativeAdListener(Setting_abActivity setting_abActivity, FrameLayout frameLayout) {
        activity = setting_abActivity;
        layout = frameLayout;
    }

    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Destroy comes before the overwrite of nativeAd; once overwritten, the old ad could no
        // longer be reached to release it.
        UnifiedNativeAd unifiedNativeAd2 = activity.nativeAd;
        if (unifiedNativeAd2 != null) {
            unifiedNativeAd2.destroy();
        }
        activity.nativeAd = unifiedNativeAd;
        // The swap happens once: a first load finds the container GONE, later loads find it
        // VISIBLE and skip the block.
        if (layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
            activity.placeholderLayout.setVisibility(View.GONE);
        }
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native_abc, null);
        // These setters must run before the get...View calls below, which return the registered
        // views; the casts there rely on the layout's ids being ImageView, TextView and Button.
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.gl_ad_app_icon));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.gl_ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.gl_ad_body));
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.gl_ad_media));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.gl_ad_call_to_action));
        // Icon absent: GONE, freeing its space. Body or call to action absent: INVISIBLE, holding
        // its space.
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
        layout.removeAllViews();
        layout.addView(unifiedNativeAdView);
    }
}
