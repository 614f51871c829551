/*
 * Extends VideoView so that starting or pausing playback also drives the player screen's controls.
 * start begins the screen's progress updates and fades the play button out, and pause removes the
 * progress callback and fades it back in. Both steps run only after a listener is set, which must
 * be a VideoPlayer_abcActivity because it is cast to one.
 */
package com.quavoro.glitchphotocam;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.VideoView;

import com.quavoro.glitchphotocam.activity.VideoPlayer_abcActivity;

import app.gallery.ui.VideoPlayerFadeInListener;
import app.gallery.ui.VideoPlayerFadeListener;

public class videoClass extends VideoView {

    // implemented by the player activity
    public interface PlayPauseListener
    {
    }
    /**
     * Stays null until setOnPlayPauseListner is called, and while null, start and pause act like a
     * plain VideoView.
     */
    public PlayPauseListener playPauseListener;

    public void setOnPlayPauseListner(PlayPauseListener playPauseListener)
    {
        this.playPauseListener = playPauseListener;
    }

    public videoClass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public void start() {
        super.start();
        if(playPauseListener != null)
        {
            VideoPlayer_abcActivity videoPlayer_abcActivity =(VideoPlayer_abcActivity) playPauseListener;
            videoPlayer_abcActivity.startProgressUpdates();
            // Alpha goes from 1 to 0 over 500 ms, and fill-after keeps the button hidden once the
            // fade ends.
            AlphaAnimation  animation =new AlphaAnimation(1,0);
            animation.setDuration(500);
            animation.setFillAfter(true);
            videoPlayer_abcActivity.playButton.startAnimation(animation);
            animation.setAnimationListener(new VideoPlayerFadeListener(videoPlayer_abcActivity));
        }
    }

    @Override
    public void pause() {
        super.pause();
        if(playPauseListener != null)
        {
            VideoPlayer_abcActivity videoPlayer_abcActivity = (VideoPlayer_abcActivity) playPauseListener;
            // Both handler and progressUpdater are null-checked before the pending progress
            // callback is removed, which stops the updates that start began.
            if(videoPlayer_abcActivity.handler!=null)
            {
                if(videoPlayer_abcActivity.progressUpdater!=null)
                {
                    videoPlayer_abcActivity.handler.removeCallbacks(videoPlayer_abcActivity.progressUpdater);
                }
            }
            AlphaAnimation  animation =new AlphaAnimation(0,1);
            animation.setDuration(500);
            animation.setFillAfter(true);
            videoPlayer_abcActivity.playButton.startAnimation(animation);
            animation.setAnimationListener(new VideoPlayerFadeInListener(videoPlayer_abcActivity));
        }
    }
}
