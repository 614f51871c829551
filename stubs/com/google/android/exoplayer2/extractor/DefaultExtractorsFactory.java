// Stand-in for ExoPlayer's DefaultExtractorsFactory (ExoPlayer is not served here): the
// SimpleExoPlayer stand-in leaves demuxing to android.media.MediaPlayer, so it holds nothing.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
