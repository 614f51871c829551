/*
 * Glide listener for a SelectVideo thumbnail request that gives the target ImageView an opaque
 * white background once the bitmap is ready.
 */
package app.gallery.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quavoro.glitchphotocam.activity.SelectVideo;

public class ThumbnailLoadListener implements RequestListener<Bitmap>{
    public final SelectVideo video;
    public final ImageView thumbnail;

    public ThumbnailLoadListener(SelectVideo selectVideo, ImageView imageView) {
        video = selectVideo;
        thumbnail = imageView;
    }

    /**
     * Returning false lets Glide still place the bitmap in its target; the listener only adds the
     * background.
     */
    public boolean onResourceReady(final Bitmap bitmap, Object obj, Target<Bitmap> target, DataSource dataSource, boolean z) {
        thumbnail.setBackgroundColor(0xffffffff);
        return false;
    }

    /**
     * False leaves failure handling to Glide's defaults.
     */
    public boolean onLoadFailed(GlideException glideException, Object obj, Target<Bitmap> target, boolean z) {
        return false;
    }
}
