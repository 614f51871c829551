/*
 * Displays a native ad loaded for VideoPlayer_abcActivity inside a given FrameLayout, holding it
 * in activity.nativeAd until the next load replaces it. The binding steps match
 * HomeNativeAdListener.populateNativeAdView but are written inline, so a change to the
 * google_native_abc ids has to be repeated here.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoro.glitchphotocam.R;
import com.quavoro.glitchphotocam.activity.VideoPlayer_abcActivity;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class VideoPlayerNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final VideoPlayer_abcActivity activity;
    public final FrameLayout layout;

    public VideoPlayerNativeAdListener(VideoPlayer_abcActivity videoPlayer_abcActivity, FrameLayout frameLayout) {
        activity = videoPlayer_abcActivity;
        layout = frameLayout;
    }

    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The previous ad is destroyed first; after nativeAd is reassigned it would no longer be
        // reachable for release.
        UnifiedNativeAd unifiedNativeAd2 = activity.nativeAd;
        if (unifiedNativeAd2 != null) {
            unifiedNativeAd2.destroy();
        }
        activity.nativeAd = unifiedNativeAd;
        // Runs only while the container is GONE, on the first load: the container is shown and
        // placeholderLayout hidden; later loads leave both alone.
        if (layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
            activity.placeholderLayout.setVisibility(View.GONE);
        }

        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native_abc, null);
        // Asset views are registered before use since getIconView, getBodyView and
        // getCallToActionView return these registrations; the casts below need the layout's ids to
        // be an ImageView, TextView and Button.
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.gl_ad_app_icon));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.gl_ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.gl_ad_body));
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.gl_ad_media));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.gl_ad_call_to_action));

        // GONE for a missing icon collapses its space; INVISIBLE for a missing body or call to
        // action keeps it, so other assets stay in place.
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
        // The ad is bound once its assets are filled, then the container is cleared so this view
        // is its only child.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        layout.removeAllViews();
        layout.addView(unifiedNativeAdView);
    }
}
