/*
 * Handles a tap on a whole cell in the video picker. It finds the cell's path through the grid
 * adapter of the hosting SelectVideo, probes the file with a bounds-only decode, and on success
 * passes the cell view to SelectVideo's click animation. With no adapter listener, nothing
 * happens.
 */
package app.gallery.ui;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.quavoro.glitchphotocam.R;
import com.quavoro.glitchphotocam.activity.SelectVideo;

public class GalleryItemClickListener implements View.OnClickListener {
    public final VideoSelectAdapter adapter;
    public final int position;

    public GalleryItemClickListener(VideoSelectAdapter adapter, int position) {
        this.adapter  = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            // The position was fixed when the row was bound and indexes the grid adapter's items.
            int mPosition = position;
            // The adapter's listener must be a VideoSelectListener. Any other implementation
            // throws ClassCastException here.
            VideoSelectListener itemListener = (VideoSelectListener) adapter.listener;

            Log.e("kkkkkkkkkkkk", ".............onItemClick................" + mPosition);
            VideoSelectAdapter gridAdapter = (VideoSelectAdapter) ((SelectVideo) adapter.activity).videoGrid.getAdapter();
            String str = null;
            // Without a grid adapter the path stays null.
            if (gridAdapter != null)
                str = String.valueOf(gridAdapter.items.get(mPosition).get("path"));
            try {
                // Reads only the image bounds to check that the file can be decoded
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(str, options);
            } catch (Exception e) {
                // The user is asked to pick another file and no animation runs.
                Toast.makeText(((SelectVideo) adapter.activity), "This file is unusable, please try with another one", Toast.LENGTH_SHORT).show();
                return;
            }

            // A cell whose thumbnail has no drawable yet ignores the tap.
            if (((ImageView) view.findViewById(R.id.recycleview_image)).getDrawable() != null){
                ((SelectVideo) adapter.activity).runGalleryItemClickAnimation(view);
            }

        }
    }
}
