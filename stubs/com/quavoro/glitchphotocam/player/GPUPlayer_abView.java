// Stand-in for the GL preview view of the renderer, which is not rebuilt: a plain view that holds
// what the editor sets on it (player, renderer's player, sizes, filter) and draws nothing.
package com.quavoro.glitchphotocam.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;

import com.glitch.editor.filter.GlFilter;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoListener;

public class GPUPlayer_abView extends View implements VideoListener {

    public static class Renderer {
        public SimpleExoPlayer player;
    }

    public SimpleExoPlayer player;
    public final Renderer renderer = new Renderer();
    public Size videoSize;
    public Size outputSize;
    public GlFilter glFilter;

    public GPUPlayer_abView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGlFilter(GlFilter glFilter) {
        this.glFilter = glFilter;
    }

    // no GL thread to resume
    public void onResume() {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        videoSize = new Size(width, height);
    }
}
