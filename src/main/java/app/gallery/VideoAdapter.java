/*
 * Shows saved videos in a RecyclerView. Each row gets a VideoItem's duration, size and date texts,
 * plus a centre-cropped thumbnail that Glide decodes from the file at item.path. Tapping a row
 * starts VideoPlayer_abcActivity with that path. The list is held by reference, so the caller's
 * later changes to it show once the adapter is notified.
 */
package app.gallery;

import android.content.Intent;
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
import com.quavoro.glitchphotocam.activity.MyCreation;
import com.quavoro.glitchphotocam.activity.VideoPlayer_abcActivity;

import app.gallery.model.VideoItem;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    public ArrayList<VideoItem> items;
    public MyCreation activity;

    /**
     * Keeps the caller's list itself, not a copy. The activity is both Glide's lifecycle owner and
     * the context that starts the player.
     */
    public VideoAdapter(ArrayList<VideoItem> arrayList, MyCreation activity) {
        items = arrayList;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        VideoItem item = items.get(position);
        holder.duration.setText(item.duration);
        holder.size.setText(item.size);
        holder.date.setText(item.date);
        // Glide decodes a frame of the video file, scales it to fill the view, and caches both the
        // source and the transformed result on disk.
        RequestOptions diskCacheStrategy = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).asBitmap().load(new File(item.path)).apply(diskCacheStrategy).into(holder.thumbnail);
        // Set on every bind because holders are reused. The listener captures this position's
        // item, so a recycled row never opens an older video.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, VideoPlayer_abcActivity.class);
                intent.putExtra("videoPath", item.path);
                intent.putExtra("key", 1);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
        return new VideoViewHolder(LayoutInflater.from(vg.getContext()).inflate(R.layout.video_item, vg, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView duration, size, date;

        public VideoViewHolder(View v) {
            super(v);
            // The views are looked up once per holder, so each bind only sets values.
            thumbnail = v.findViewById(R.id.thumbnail);
            duration = v.findViewById(R.id.duration);
            size = v.findViewById(R.id.size);
            date = v.findViewById(R.id.date);
        }
    }
}
