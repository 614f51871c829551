/*
 * An effect span in player milliseconds; playback applies the effect only strictly between start
 * and end.
 */
package com.glitch.editor.model;

public class EffectRange {
    public long start;
    public long end;
    public int effect;

    public EffectRange(long start, long end, int effect) {
        this.start = start;
        this.end = end;
        this.effect = effect;
    }
}
