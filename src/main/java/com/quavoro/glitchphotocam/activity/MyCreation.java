/*
 * Shows the saved-videos gallery: the .mp4 and .gif files in HomeActivity.appDirectory, newest
 * first, in a three-column grid through VideoAdapter. loadVideoItems turns each file into a
 * VideoItem with name, size in MB, path, date and formatted duration, using formatDuration. When
 * online, onCreate also requests a native ad; populateNativeAdView is the static helper that binds
 * an ad's fields to a UnifiedNativeAdView. onCreate records the instance in the static
 * currentInstance field.
 */
package com.quavoro.glitchphotocam.activity;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoro.glitchphotocam.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.gallery.VideoAdapter;
import app.gallery.model.VideoItem;
import app.gallery.ui.NativeAdFailureListener;
import app.gallery.ui.NativeAdLoadedListener;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class MyCreation extends AppCompatActivity {

    public FrameLayout adContainer;
    public static MyCreation currentInstance;
    public ImageView backButton;

    public FrameLayout bottomAdLayout;

    /**
     * Drops the sub-second part, then splits into h:m:ss with only seconds zero-padded and hours
     * shown only when nonzero. For example, 3725000 ms gives 3725 s, h=1, m=2, s=5, so "1:2:05";
     * 65000 ms gives "1:05", and 0 gives "0:00".
     */
    public static String formatDuration(long durationInMs) {
        long duration = durationInMs / 1000;
        int hours = (int) (duration / 3600);
        int minutes = (int) ((duration - hours * 3600) / 60);
        int seconds = (int) (duration - hours * 3600 - minutes * 60);

        String textDuration = "";
        if (hours > 0) {
            textDuration = hours + ":";
        }

        textDuration = textDuration + minutes + ":";

        if (seconds < 10) {
            textDuration = textDuration + "0" + seconds;
        } else {
            textDuration = textDuration + seconds;
        }
        return textDuration;
    }

    /**
     * Returns an empty list when folder.listFiles returns null, for example when the folder is
     * missing.
     */
    public static ArrayList<VideoItem> loadVideoItems(
            File folder
    ) {
        ArrayList<File> videoFiles = new ArrayList<>();
        ArrayList<VideoItem> videoItemArrayList = new ArrayList<>();
        File files[] = folder.listFiles();

        if (files != null) {

            System.out.println("Descending order.");
            // Sorts newest first, so the grid shows the latest saved file at position 0.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File f : files) {

                final double length = f.length() / 1024d;
                // Bytes to MB by two divisions by 1024; for example, 1572864 bytes gives 1.5,
                // shown as "1.50 MB".
                final double sizeInMb = (length / 1024d);

                // Only names ending exactly in ".mp4" or ".gif" are kept; the match is
                // case-sensitive, so ".MP4" is skipped.
                if (f.getName().endsWith(".mp4") || f.getName().endsWith(".gif")) {
                    if (!videoFiles.contains(f)) {
                        videoFiles.add(f);
                        String duration = null;

                        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                        // If the file has no readable duration, extractMetadata can return null
                        // and parseLong throws; the exception is caught and duration stays null in
                        // the item.
                        try {
                            metadataRetriever.setDataSource(f.getAbsolutePath());
                            duration = formatDuration(Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                        }
                        catch (Exception e) {

                            e.printStackTrace();
                        }
                        // The retriever is released whether or not extraction succeeded; a failure
                        // to release is only printed.
                        try {
                            metadataRetriever.release();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Log.d("kkk....", ".....duration....." + duration);

                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        String value = decimalFormat.format(sizeInMb).concat(" MB");

                        // Formats the last-modified time as a short month name, a two-digit day
                        // and a four-digit year.
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
                        String dateString = sdf.format(f.lastModified());
                        videoItemArrayList.add(new VideoItem(f.getName(), value, f.getAbsolutePath(),dateString,duration));
                    }
                }
            }
        }
        return videoItemArrayList;
    }

    /**
     * Each asset view is registered by id before it is filled, and setNativeAd comes last so the
     * ad is bound to views that are already populated.
     */
    public static void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // INVISIBLE rather than GONE keeps the icon's space in the layout when the ad has no icon.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        List<NativeAd.Image> images = nativeAd.getImages();
        // Only the first image is shown; with no images, the image view keeps whatever the layout
        // gave it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        StackTraceElement[] t = Thread.currentThread().getStackTrace();
        for (int i = 1; i < 5; i++) {
            Log.d(">>>>>>>..t..", "" + i + " : " + t[i].toString());
        }
        bottomAdLayout = findViewById(R.id.bottom);
        adContainer = findViewById(R.id.fl_adplaceholder);
        // Same rule as HomeActivity.isNetworkAvailable: an active, available, connected network,
        // with exceptions logged and treated as offline.
        boolean isNetworkAvailable = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                isNetworkAvailable = true;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());

        }
        // Online, the native ad loads with success and failure listeners bound to this activity;
        // offline, the bottom ad area is hidden.
        if (isNetworkAvailable){
            AdLoader.Builder builder = new AdLoader.Builder(MyCreation.this, getResources().getString(R.string.GOOGLE_NATIVE));
            builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
            AdLoader adLoader = builder.withAdListener(new NativeAdFailureListener(this)).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }else {
            bottomAdLayout.setVisibility(View.GONE);
        }
        currentInstance = this;
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(v -> finish());
        loadVideoItems(HomeActivity.appDirectory);
        RecyclerView recyclerView = findViewById(R.id.galleryRecycler);
        // Three columns per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets its own fresh scan of appDirectory, in the order loadVideoItems
        // returns.
        recyclerView.setAdapter(new VideoAdapter(loadVideoItems(HomeActivity.appDirectory), MyCreation.this));

        // The loading overlay is hidden only after the adapter is set, so it covers the
        // synchronous file scan.
        findViewById(R.id.loadingScreen).setVisibility(View.GONE);
    }
}
