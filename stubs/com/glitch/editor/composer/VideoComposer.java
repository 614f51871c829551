// Stand-in for the video composer, a renderer that decodes, draws through the GL filter and
// encodes; it is not rebuilt. This plain stand-in holds what the editor sets, and ComposeTask
// writes the destination file from the source video.
package com.glitch.editor.composer;

import android.content.Context;
import android.net.Uri;
import android.util.Size;

import com.glitch.editor.filter.GlFilter;

import java.util.concurrent.ExecutorService;

public class VideoComposer {

    public interface CompletionListener {
        void onCompleted();
    }

    public final Uri source;
    public final String destination;
    public Size outputSize;
    public FillMode fillMode;
    public Rotation rotation;
    public GlFilter filter;
    // ms
    public long trimStart, trimEnd;
    public CompletionListener listener;
    public ExecutorService executor;

    public VideoComposer(Uri source, String destination, Context context) {
        this.source = source;
        this.destination = destination;
    }
}
