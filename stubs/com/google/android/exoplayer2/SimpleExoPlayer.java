// Stand-in for ExoPlayer's SimpleExoPlayer (ExoPlayer is not served here): a small working
// replacement that hands playback on to android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {

    public static class Builder {
        /**
         * The Context is ignored here; ExoPlayer's builder uses it to create the player's
         * renderers.
         */
        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    private final List<VideoListener> videoListeners = new ArrayList<>();
    // null until prepare: a player never prepared only records playWhenReady and seeks
    private MediaPlayer mediaPlayer;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long position;

    public void prepare(ProgressiveMediaSource mediaSource) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(mediaSource.uri.toString());
        } catch (IOException e) {
            // A data source that cannot be set makes prepare throw here; ExoPlayer instead reports
            // the error to the player's listeners without throwing.
            throw new IllegalStateException(e);
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            state = STATE_READY;
            mp.seekTo((int) position);
            setPlayWhenReady(playWhenReady);
        });
        mediaPlayer.setOnCompletionListener(mp -> state = STATE_ENDED);
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            for (VideoListener listener : videoListeners) listener.onVideoSizeChanged(width, height);
        });
        state = STATE_BUFFERING;
        mediaPlayer.prepareAsync();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (state != STATE_READY) return;
        if (playWhenReady) mediaPlayer.start();
        else if (mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public boolean isPlaying() {
        return state == STATE_READY && mediaPlayer.isPlaying();
    }

    public int getPlaybackState() {
        return state;
    }

    public long getCurrentPosition() {
        return state >= STATE_READY ? mediaPlayer.getCurrentPosition() : position;
    }

    // one media source is one window
    public int getCurrentWindowIndex() {
        // Always 0 in this stub, whatever source was prepared.
        return 0;
    }

    public void seekTo(long positionMs) {
        position = positionMs;
        if (state < STATE_READY) return;
        mediaPlayer.seekTo((int) positionMs);
        // a seek out of the ended state plays on when playWhenReady is set
        state = STATE_READY;
        setPlayWhenReady(playWhenReady);
    }

    public void seekTo(int windowIndex, long positionMs) {
        seekTo(positionMs);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void release() {
        if (mediaPlayer != null) mediaPlayer.release();
        state = STATE_IDLE;
    }
}
