/*
 * Opens the editor for one picker row: a thumbnail tap reads the row's path from the adapter's
 * items at the position captured at bind time and starts Main_Activity_one with it under the "uri"
 * extra.
 */
package app.gallery.ui;

import android.content.Intent;
import android.view.View;

import com.quavoro.glitchphotocam.activity.Main_Activity_one;

public class GalleryItemOpenListener implements View.OnClickListener {
    public final VideoSelectAdapter adapter;
    public final int position;

    public GalleryItemOpenListener(VideoSelectAdapter adapter, int position) {
        this.adapter  = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String path = String.valueOf(adapter.items.get(position).get("path"));

        Intent intent = new Intent(adapter.activity, Main_Activity_one.class);
        intent.putExtra("uri", path);
        adapter.activity.startActivity(intent);
    }
}
