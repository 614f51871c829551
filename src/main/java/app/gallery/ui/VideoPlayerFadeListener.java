/*
 * Animation callbacks for VideoPlayer_abcActivity's play button: it is made visible when the
 * animation starts and hidden when it ends.
 */
package app.gallery.ui;

import android.view.View;
import android.view.animation.Animation;

import com.quavoro.glitchphotocam.activity.VideoPlayer_abcActivity;

public class VideoPlayerFadeListener implements Animation.AnimationListener {
    public final VideoPlayer_abcActivity activity;

    public VideoPlayerFadeListener(VideoPlayer_abcActivity videoPlayer_abcActivity) {
        activity = videoPlayer_abcActivity;
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so surrounding views don't shift.
     */
    public void onAnimationEnd(Animation animation) {
        activity.playButton.setVisibility(View.INVISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        activity.playButton.setVisibility(View.VISIBLE);
    }
}
