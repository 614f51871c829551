// Stand-in for the renderer's glitch filter, which is not rebuilt: a plain holder of the values the
// editor sets for preview and export.
package com.glitch.editor.filter;

import android.content.Context;

public class GlFilter {
    public int glitchType;
    public int effectType;
    public float[] randomValues;
    public float progress;
    public float amount;
    public float offset;
    public float scaleX;
    public float scaleY;

    public GlFilter(Context context) {
    }
}
