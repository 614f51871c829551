/*
 * Holds a SelectVideo.LoadVideosTask as callback and serves as a
 * VideoSelectAdapter.SelectionListener; no methods are declared here.
 */
package app.gallery.ui;

import com.quavoro.glitchphotocam.activity.SelectVideo;

public class VideoSelectListener implements VideoSelectAdapter.SelectionListener {
    public final SelectVideo.LoadVideosTask callback;

    public VideoSelectListener(SelectVideo.LoadVideosTask loadVideosTask) {
        callback = loadVideosTask;
    }
}
