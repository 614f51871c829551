// Stand-in for ExoPlayer's VideoListener (ExoPlayer is not served here): told the size of the
// decoded video by the SimpleExoPlayer stand-in.
package com.google.android.exoplayer2.video;

public interface VideoListener {
    void onVideoSizeChanged(int width, int height);
}
