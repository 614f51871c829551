/*
 * Animation callbacks for VideoPlayer_abcActivity's play button: the button is made visible as
 * soon as the animation starts, so the animation runs on a shown view; end and repeat change
 * nothing.
 */
package app.gallery.ui;

import android.view.View;
import android.view.animation.Animation;

import com.quavoro.glitchphotocam.activity.VideoPlayer_abcActivity;

public class VideoPlayerFadeInListener implements Animation.AnimationListener {
    public final VideoPlayer_abcActivity activity;

    public VideoPlayerFadeInListener(VideoPlayer_abcActivity videoPlayer_abcActivity) {
        activity = videoPlayer_abcActivity;
    }

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        activity.playButton.setVisibility(View.VISIBLE);
    }
}
