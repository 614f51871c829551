package com.glitch.editor.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One clip of the editor: its source, where it starts on the timeline (current), its trim window
 * and its timeline strip (thumbnail), all in milliseconds.
 */
public class MediaItem {
    public Context context;
    public Uri uri;
    public long current;
    public long startTrim;
    public long endTrim;
    public long duration;
    public Bitmap thumbnail;

    public MediaItem(Context context, String id) {
        this.context = context;
    }

    // a copy of the frame 200 px high, the height of the timeline strip
    public Bitmap scaleFrame(Bitmap frame) {
        return Bitmap.createScaledBitmap(frame, frame.getWidth() * 200 / frame.getHeight(), 200, true);
    }
}
