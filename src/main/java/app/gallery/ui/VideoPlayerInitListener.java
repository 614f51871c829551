/*
 * Receives the ads library's initialization-complete notice for a VideoPlayer_abcActivity; the
 * InitializationStatus argument goes unread and no field or view is changed by the callback.
 */
package app.gallery.ui;

import com.quavoro.glitchphotocam.activity.VideoPlayer_abcActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class VideoPlayerInitListener implements OnInitializationCompleteListener {
    public final VideoPlayer_abcActivity activity;

    public VideoPlayerInitListener(VideoPlayer_abcActivity videoPlayer_abcActivity) {
        activity = videoPlayer_abcActivity;
    }

    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
