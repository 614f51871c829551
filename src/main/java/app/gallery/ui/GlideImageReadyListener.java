package app.gallery.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Paints the thumbnail background white once a bitmap arrives. Returning false lets Glide set the
 * image or the error drawable itself.
 */
public class GlideImageReadyListener implements RequestListener {
    public final ImageView imageView;

    public GlideImageReadyListener(VideoSelectAdapter adapter, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean z) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        Bitmap bitmap = (Bitmap) obj;
        imageView.setBackgroundColor(Color.WHITE);
        return false;
    }
}
