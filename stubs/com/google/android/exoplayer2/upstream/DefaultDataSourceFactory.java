// Stand-in for ExoPlayer's DefaultDataSourceFactory (ExoPlayer is not served here): the
// SimpleExoPlayer stand-in leaves reading the media to android.media.MediaPlayer, so it holds nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
