// Stand-in for ExoPlayer's ProgressiveMediaSource (ExoPlayer is not served here): the uri that the
// SimpleExoPlayer stand-in hands on to android.media.MediaPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ProgressiveMediaSource {
    public final Uri uri;

    public ProgressiveMediaSource(Uri uri) {
        this.uri = uri;
    }

    public static class Factory {
        public Factory(DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory) {
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(uri);
        }
    }
}
