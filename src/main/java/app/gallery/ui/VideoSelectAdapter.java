/*
 * Feeds the video picker's RecyclerView from a list of maps, one per video, each holding its file
 * path under "path". Binding a row shows the clip length as mm:ss, loads a center-cropped
 * thumbnail with Glide, and attaches GalleryItemClickListener to the row and
 * GalleryItemOpenListener to the thumbnail. Both listeners read activity, listener and items back
 * from this adapter, so those public fields are shared state.
 */
package app.gallery.ui;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quavoro.glitchphotocam.R;
import com.quavoro.glitchphotocam.activity.SelectVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoSelectAdapter extends RecyclerView.Adapter<VideoSelectAdapter.VideoViewHolder> {
    public Activity activity;
    public VideoSelectAdapter.SelectionListener listener;
    /**
     * Stores the caller's list itself, so the row count follows whatever that list holds.
     */
    public ArrayList<HashMap<String, String>> items;

    public VideoSelectAdapter(Activity activity, ArrayList<HashMap<String, String>> arrayList, VideoSelectAdapter.SelectionListener callback) {
        this.activity = activity;
        items         = arrayList;
        listener      = callback;
    }


    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {



        String str = this.items.get(position).get("path");





        Log.e("kkk...", "........str.........." + str);
        if (this.items != null) {
            long duration = SelectVideo.getVideoDuration(str);
            // Minutes are duration / 60 and seconds the remainder, so 125 shows "02:05" and 3725
            // shows "62:05".
            holder.duration.setText(String.format("%02d:%02d", Integer.valueOf((int) (duration / 60)), Integer.valueOf((int) (duration % 60))));
        }
        holder.thumbnail.requestLayout();

        String absolutePath = String.valueOf(this.items.get(position).get("path"));
        ImageView imageView = holder.thumbnail;

        try {
            // ALL caches both source and decoded result on disk, so scrolling back reuses the
            // thumbnail.
            RequestOptions diskCacheStrategy = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(VideoSelectAdapter.this.activity).asBitmap().load(new File(absolutePath))








                    .apply(diskCacheStrategy)






                    .listener(new GlideImageReadyListener(this, imageView))
                    .into(imageView);
        } catch (Exception e) {
        }






        // Listeners are rebuilt on each bind, so each carries the position this holder now shows.
        holder.itemView.setOnClickListener(new GalleryItemClickListener(this,position));

        holder.thumbnail.setOnClickListener(new GalleryItemOpenListener(this,position));


    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(vg.getContext()).inflate(R.layout.video_select_item_acc, vg, false));
    }



    @Override
    public long getItemId(int i) {
        // The id is the position itself, so ids shift when the list changes.
        return Integer.valueOf(i);
    }
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public interface SelectionListener {
    }

    /**
     * Looks up the thumbnail and duration views once at creation, so binding needs no view search.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView duration;

        public VideoViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.recycleview_image);
            duration = (TextView) v.findViewById(R.id.recycleview_text);
        }

    }
}
