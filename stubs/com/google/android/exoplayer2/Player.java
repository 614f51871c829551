// Stand-in for ExoPlayer's Player interface (ExoPlayer is not served here): the playback states
// that SimpleExoPlayer, the stand-in beside it, reports.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
}
