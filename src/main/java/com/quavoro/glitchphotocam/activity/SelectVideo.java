/*
 * Shows the device's videos from the media store in a three-column grid, with a drop-down list of
 * albums that slides in above it. Each onResume checks storage read and write permission and then
 * starts LoadAlbumsTask and LoadVideosTask, or closes the screen if either permission is missing.
 * LoadAlbumsTask fills albumItems with one row per album and puts an all-videos row first;
 * AlbumAdapter shows those rows. Picking a row sets selectedAlbum and runs LoadVideosTask again,
 * which rebuilds the grid adapter and then slides the list closed. The flags isListExpanded and
 * canToggle are shared by the click handlers and the slide animation. releaseResources runs from
 * both finish and onDestroy and does its work only once.
 */
package com.quavoro.glitchphotocam.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quavoro.glitchphotocam.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.util.AppUtils;

import app.gallery.common.AppPreferences;
import app.gallery.common.ButtonTouchListener;
import app.gallery.common.CancelClickListener;
import app.gallery.common.DialogChoiceCallback;
import app.gallery.common.DialogShowListener;
import app.gallery.common.ScreenInfo;
import app.gallery.common.SettingsClickListener;
import app.gallery.common.sort.MapComparator;
import app.gallery.ui.ThumbnailLoadListener;
import app.gallery.ui.VideoSelectListener;
import app.gallery.ui.VideoSelectAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Video selection screen.
 *
 * Allows user to pick a video from their Gallery.
 */

public class SelectVideo extends AppCompatActivity {
    /**
     * Hidden in onCreate when no network connection is found, because no banner is added to it
     * then.
     */
    public FrameLayout bottomBar;
    public TextView emptyMessage;

    public View mainLayout;
    public ImageView closeButton;
    public ScreenInfo screenHelper;
    public TextView albumNameText;
    public View spinnerButton;
    public RelativeLayout listContainer;
    public ListView albumList;
    public ImageView toggleArrow;
    /**
     * Y positions used by toggleAlbumList; both stay 0 until the post runnable in onCreate sets
     * openOffset after layout.
     */
    public float closedOffset;
    public float openOffset;
    /**
     * Each row is a map built by AppUtils.mediaRow; this class reads its "album_name", "path" and
     * "timestamp" keys. LoadAlbumsTask replaces the whole list rather than editing it.
     */
    public ArrayList<HashMap<String, String>> albumItems = new ArrayList();
    /**
     * Either a bucket display name or the sentinel set in onCreate for all videos; LoadVideosTask
     * reads it on its background thread and AlbumAdapter uses it to highlight a row.
     */
    public String selectedAlbum;// currently selected album

    public AdView adView;
    public FrameLayout bannerContainer;
    public int gridColumns = 3;
    public VideoSelectAdapter videoAdapter;
    /**
     * Set in onCreate to the most recently created instance of this screen.
     */
    public static SelectVideo activeInstance;
    public RecyclerView videoGrid;

    /**
     * Set when a result for request code 201 arrives, and reset at the end of every onResume, so
     * only the next resume after that result sees it as true.
     */
    public boolean returnedFromPicker = false;
    /**
     * True while the album list is closed: toggleAlbumList then slides it into view, and the flag
     * flips only when the animation ends.
     */
    public boolean isListExpanded = true;
    /**
     * False while a slide or an album load is running, so repeated taps cannot start a second
     * animation; the animation's end listener sets it back to true.
     */
    public boolean canToggle = true;
    /**
     * Screen width divided by the column count, for example 1080 / 3 = 360 pixels.
     */
    public int thumbSize;
    /**
     * Static lists that onCreate creates and releaseResources clears and sets to null.
     */
    public static List<View> viewList;
    public static List<Bitmap> bitmapList;
    public static List<String> pathList;
    /**
     * Makes releaseResources run only once, although both finish and onDestroy call it.
     */
    public boolean released = false;
    /**
     * Scroll position of the album list, saved before each slide and restored when a new adapter
     * is set.
     */
    public Parcelable listState;
    public TextView titleText;


    public AppPreferences prefs;

    /**
     * Returns the duration of the video at the given path in seconds.
     */
    public static long getVideoDuration(String path) {
        // Duration is read by preparing a MediaPlayer on the file's descriptor; getDuration
        // reports milliseconds.
        MediaPlayer player = new MediaPlayer();
        long duration = 0L;
        try (FileInputStream in = new FileInputStream(path)) {
            player.setDataSource(in.getFD());
            player.prepare();
            duration = player.getDuration();
            Log.e("VELA", path);
            player.reset();
            player.release();
        } catch (IOException e) {
            // After an IOException the player is released and the method returns 0.
            Log.e("VELA", e.toString());
            player.release();
        }
        Log.e("VELA", "time: " + duration);
        // Integer division drops the remainder, so 90500 ms becomes 90 seconds.
        return duration / 1000L;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {
            returnedFromPicker = true;
        }
    }

    /**
     * Releases resources before finishing.
     */

    @Override
    public void finish() {
        // Cleanup runs before the activity finishes; the released flag makes the later call from
        // onDestroy do nothing.
        releaseResources();
        super.finish();
    }



    @Override
    public void onBackPressed() {
        // Back presses go through finish so that the temporary folders are also deleted on this
        // path.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.select_video_abb);

        activeInstance = this;
        bannerContainer = findViewById(R.id.google_banner);
        titleText = findViewById(R.id.text);
        bottomBar = findViewById(R.id.bottom);


        // Any exception while checking connectivity is logged and counts as no connection; the
        // result only decides whether a banner is created.
        boolean haveNetworkConnection =false;
        try {

            ConnectivityManager cm =(ConnectivityManager)this.getSystemService(this.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if(activeNetwork!=null){
                if(activeNetwork.isAvailable()&&activeNetwork.isConnected()){
                    haveNetworkConnection=true;
                }
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        if(haveNetworkConnection) {
            adView = new AdView(this);
            adView.setAdUnitId(getResources().getString(R.string.GOOGLE_BANNER));
            bannerContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Ad size and unit id are set before loadAd, which the ads library requires.
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.loadAd(adRequest);
        }
        else{
            bottomBar.setVisibility(View.GONE);
        }


        prefs = new AppPreferences(this);
        // commit writes the flag synchronously, before the temporary and frames folders are
        // deleted below.
        prefs.editor.putBoolean("everything_fresh_start", true);
        prefs.editor.commit();
        AppUtils.deleteRecursively(new File(
                AppUtils.tempFolder(this)));

        AppUtils.deleteRecursively(new File(
                AppUtils.framesFolder(this)));


        mainLayout = findViewById(R.id.main_layout);

        viewList = new ArrayList<>();
        bitmapList = new ArrayList<>();
        pathList = new ArrayList<>();


        long start_time = System.currentTimeMillis();


        closeButton =(ImageView)findViewById(R.id.btn_close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                return;
            }
        });



        screenHelper = new ScreenInfo(this);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inScaled = false;
        options.inDither = false;

        // Sentinel album name that stands for all videos; LoadVideosTask skips the album filter
        // when it sees this value, and AlbumAdapter shows it as "All Videos".
        selectedAlbum = "0All1PhotosVimory0000";


        emptyMessage = (TextView)findViewById(R.id.msg);
        albumNameText = (TextView)findViewById(R.id.album_name);
        toggleArrow = (ImageView)findViewById(R.id.toggle);
        spinnerButton = findViewById(R.id.spinner_button);
        albumNameText.setText("All Videos"+"");
        spinnerButton.setOnTouchListener(new ButtonTouchListener());
        // Stays hidden until LoadAlbumsTask has found at least one row.
        spinnerButton.setVisibility(View.GONE);

        spinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canToggle is cleared here and restored by the animation's end listener in
                // toggleAlbumList.
                if (canToggle) {
                    canToggle = false;

                    // The adapter is rebuilt only before the list opens, so the highlighted row
                    // matches the current selectedAlbum.
                    if (isListExpanded)
                        refreshAlbumAdapter();
                    toggleAlbumList();


                }
            }
        });

        listContainer = (RelativeLayout)findViewById(R.id.rc_list);
        // post runs after layout, when getHeight returns the real height; openOffset lies 3 pixels
        // past the container's height, so the closed list sits just outside it.
        listContainer.post(new Runnable() {
            @Override
            public void run() {
                closedOffset = 0;
                openOffset = listContainer.getHeight()+3;
            }
        });

        albumList = (ListView)findViewById(R.id.photo_list);
        albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sets the label and selectedAlbum from the clicked row, then LoadVideosTask(true)
                // reloads the grid and closes the list; canToggle comes back only when that slide
                // ends.
                if (canToggle) {
                    canToggle = false;
                    albumNameText.setText(((TextView)view.findViewById(R.id.text_list)).getText().toString());
                    selectedAlbum = albumItems.get(position).get("album_name");
                    new LoadVideosTask(true).execute(new String[0]);
                }

            }
        });




        videoGrid = (RecyclerView)findViewById(R.id.videoPick);

        // Width of one grid cell; AlbumAdapter caps album thumbnails at 200 pixels.
        thumbSize = screenHelper.size.x / gridColumns;
        Log.e("yyyyyyyyyyyy", "............222222222222...................");



    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }


    /**
     * Called when the user answers a permission request.
     */

        @Override
        public void onRequestPermissionsResult ( int requestCode, String[] permissions,
        int[] grantResults)
        {
            // For request code 101 only the first result decides what happens. A grant does
            // nothing here. After a denial on API 23 or later, when no rationale would be shown, a
            // dialog offers to open this app's settings; otherwise a toast is shown.
            switch (requestCode) {
                case 101: {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    } else {
                        if (Build.VERSION.SDK_INT >= 23 && !shouldShowRequestPermissionRationale(permissions[0])) {
                            DialogChoiceCallback callback = new DialogChoiceCallback() {
                                @Override
                                public void onChoice(int selectedCNo) {
                                    // Only choice 1 opens the settings page; any other choice does
                                    // nothing.
                                    if (selectedCNo == 1) {

                                        Intent i = new Intent();
                                        i.setAction(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        i.addCategory(Intent.CATEGORY_DEFAULT);
                                        // The package URI opens the details page for this app, and
                                        // the flags keep that page out of the back stack and the
                                        // recents list.
                                        i.setData(Uri.parse("package:" + getPackageName()));
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                        startActivity(i);

                                    }
                                }
                            };
                            // AppUtils.permissionDialog keeps the last dialog. A new one is
                            // built only when none is showing, so repeated results do not stack
                            // dialogs.
                            if (AppUtils.permissionDialog == null || !AppUtils.permissionDialog.isShowing()) {
                                AlertDialog.Builder builder = new
                                        AlertDialog.Builder(this);
                                builder.setMessage("You must allow Vimory to take pictures and record video from Settings");
                                SettingsClickListener okClick = new SettingsClickListener(callback);
                                builder.setPositiveButton("Settings", okClick);
                                CancelClickListener cancelClick = new CancelClickListener(callback);
                                builder.setNegativeButton("Cancel", cancelClick);
                                AppUtils.permissionDialog = builder.create();
                                AppUtils.permissionDialog.setOnShowListener(new DialogShowListener());
                                AppUtils.permissionDialog.show();

                            }
                        } else
                            Toast.makeText(SelectVideo.this,
                                    "You must allow Vimory to take pictures and record video", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                default: {
                    try {
                        // Other request codes go to the superclass, and any exception from it is
                        // ignored.
                        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    } catch (Exception e) {
                    }
                }
            }
        }



    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("yyyyyyyyyyyy", "......1111......onResume...................");
        // Both the read and the write storage permissions are needed; if either is missing the
        // screen closes.
        boolean isStoragePermissionGranted = ContextCompat.checkSelfPermission(this,
                "android.permission.READ_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, "android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED;
        if (isStoragePermissionGranted
                ) {

            // Both tasks run on every resume, so coming back to the screen reloads the albums and
            // the grid.
            new LoadAlbumsTask().execute();
            Log.e("yyyyyyyyyyyy", "............onResume...................");

            new LoadVideosTask(false).execute();
        } else{
            Log.e("yyyyyyyyyyyy", "......1111......isStoragePermissionGranted...................");

            // return here skips the flag reset below.
            finish();
            return;

        }
        if (!returnedFromPicker) {
            viewList.size();
            bitmapList.size();
        }
        // Cleared on every resume that gets this far, whether or not a result arrived.
        returnedFromPicker = false;

    }






    /**
     * Frees up unused resources.
     */
    public final void releaseResources() {
        // Deletes the same two folders that onCreate deletes, then clears and drops the static
        // lists; after this, onCreate is the only place that creates them again.
        if (!released) {
            AppUtils.deleteRecursively(new File(AppUtils.tempFolder(this)));
            AppUtils.deleteRecursively(new File(AppUtils.framesFolder(this)));
            if (viewList != null) {
                viewList.clear();
                viewList = null;
            }
            if (pathList != null) {
                pathList.clear();
                pathList = null;
            }
            if (bitmapList != null) {
                bitmapList.clear();
                bitmapList = null;
            }
            released = true;
        }
    }

    /**
     * Toggles the visibility of the album list pop-up.
     */

    public void toggleAlbumList() {


        // Saves the scroll position before the list moves; refreshAlbumAdapter restores it.
        listState = albumList.onSaveInstanceState();
        float tempOpenOffset;
        float selectedAlbumoffset;
        float a1,a2;
        // When the list is closed it slides from openOffset to closedOffset and the arrow turns
        // from 0 to 180 degrees. When it is open it slides back and the arrow turns from 180 to
        // 360, which looks the same as 0, so the next opening starts from 0 again.
        if (isListExpanded) {
            tempOpenOffset = openOffset;
            selectedAlbumoffset = closedOffset;
            a1 = 0;
            a2 = 180;
        }
        else {
            tempOpenOffset = closedOffset;
            selectedAlbumoffset = openOffset;
            a1 =180;
            a2 = 360;
        }
        // The animator runs a fraction from 0 to 1, and y = fraction * (f2 - f) + f. For example,
        // with a 600-pixel container, opening starts at 603, reaches 301.5 halfway and ends at 0.
        ValueAnimator vto = ValueAnimator.ofFloat(0.0f, 1.0f);
        vto.setDuration(400);
        vto.setInterpolator(new DecelerateInterpolator(2.0f));
        final float f = tempOpenOffset;
        final float f2 = selectedAlbumoffset;
        vto.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                albumList.setY((((Float)animation.getAnimatedValue()).floatValue() * (f2 - f)) + f);
            }
        });
        vto.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                // The flag is flipped only once the slide ends. If the list is now closed it is
                // set to GONE, and taps are allowed again.
                isListExpanded = isListExpanded ^ true;
                if (isListExpanded) {
                    albumList.setVisibility(View.GONE);
                }
                canToggle = true;
                super.onAnimationEnd(animation);

            }
        });
        // The list is made visible before either slide, so it can be seen while it moves out as
        // well.
        albumList.setVisibility(View.VISIBLE);
        vto.start();


        // Type 1 is Animation.RELATIVE_TO_SELF, so the arrow turns around its own centre;
        // fillAfter keeps the final angle after the 200 ms turn.
        RotateAnimation ra = new RotateAnimation(a1, a2, 1, 0.5f, 1, 0.5f);
        ra.setDuration(200);
        ra.setFillAfter(true);
        toggleArrow.startAnimation(ra);

    }


    /**
     * Shrinks the view to 90% around its centre in 90 ms, then sa1's end listener starts sa2,
     * which scales it back to full size in another 90 ms; fillAfter holds each end scale between
     * the two steps.
     */
    public void runGalleryItemClickAnimation(final View view) {

        final ScaleAnimation sa1 = new ScaleAnimation(1, 0.9f, 1, 0.9f, 1, 0.5f, 1, 0.5f);
        sa1.setFillAfter(true);
sa1.setDuration(90);
        final ScaleAnimation sa2 = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1, 1, 0.5f, 1, 0.5f);
        sa2.setFillAfter(true);
        sa2.setDuration(90);

        sa1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                view.startAnimation(sa2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(sa1);

    }

    /**
     * Sets a fresh adapter on the album list and restores its scroll state.
     */
    public void refreshAlbumAdapter() {
        try {
            // A new adapter is set each time, which also gives the list a view type count that
            // matches the current number of albums. Any exception is ignored and the old adapter
            // stays.
            albumList.setAdapter(new AlbumAdapter(this, albumItems));
            if (listState != null) {
                albumList.onRestoreInstanceState(listState);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Loads the list of video albums.
     */

    public class LoadAlbumsTask extends AsyncTask<String, Void, String> {
        public ProgressDialog myProgressDialog;



        /**
         * The background query fills the task's own list, which replaces albumItems on the UI
         * thread once it is complete. AlbumAdapter is given that list object, not a copy.
         */
        public ArrayList<HashMap<String, String>> items = new ArrayList<>();

        protected void onPreExecute() {
            super.onPreExecute();
            myProgressDialog = new ProgressDialog(SelectVideo.this);
            myProgressDialog.setTitle("Loading items..");
            myProgressDialog.show();
        }

        /**
         * The first query matches every row whose path is like "%", giving one row per video along
         * with the count of videos in its album. Rows for which AppUtils throws are skipped.
         */
        protected String doInBackground(String... params) {
            Uri eMediaURI = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Uri iMediaURI = android.provider.MediaStore.Video.Media.INTERNAL_CONTENT_URI;

            String where =MediaStore.Video.Media.DATA+" like?" ;

            ContentResolver iResolver = SelectVideo.this.getContentResolver();
            Cursor cursor = iResolver.query(eMediaURI, new String[]{ "_data","bucket_display_name","date_modified" }, where, new String[]{"%"}, null);

            while (cursor.moveToNext()) {
                String photo_path =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                String album_Name =
                        cursor.getString(
                                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String datetime =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
                try {
                    String formated_date =AppUtils.sortableDate(datetime);
                    items.add(AppUtils.mediaRow(album_Name,photo_path,datetime,formated_date,AppUtils.countAlbumVideos(SelectVideo.this,album_Name)));

                } catch (Exception e) {
                }

            }
            cursor.close();
            String timestamp;
            // Sorted by "timestamp" with the "dsc" order passed to MapComparator, so each album's
            // newest video comes first.
            Collections.sort(
                    items,new MapComparator(
                            "timestamp",
                            "dsc"));
            // The query gives a row per video: each album keeps only its newest one, which the
            // sort put first.
            HashSet<String> albumNames = new HashSet<>();
            for (Iterator<HashMap<String, String>> it = items.iterator(); it.hasNext(); ) {
                // HashSet.add returns false for a name it already holds, so any later, older row
                // of that album is removed; for example A(new), B, A(old) becomes A, B.
                if (!albumNames.add(it.next().get("album_name"))) it.remove();
            }
            // the newest video becomes the "all videos" entry at the top
            cursor = SelectVideo.this.getContentResolver().query(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_data","date_modified"},
                    null,
                    null,
                    android.provider.MediaStore.Video.Media.DATE_ADDED+
                            " DESC");

            // The loop ends after the first row that is added without an exception; a row that
            // throws is logged and the next one is tried. The count for this row is always "1".
            boolean tupleTopisUsed = true;
            while (cursor.moveToNext() && tupleTopisUsed) {


                try {
                    String photo_path =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

                    String datetime =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
                    String totalCount = "1";
                    timestamp =AppUtils.sortableDate(datetime);
                    // Inserted at index 0 so the all-videos row comes before every album.
                    items.add(0,AppUtils.mediaRow("0All1PhotosVimory0000",photo_path,datetime,
                            timestamp,
                            totalCount));
                    tupleTopisUsed = false;

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            cursor.close();




            return " ";
        }

        protected void onPostExecute(String result) {
            // Runs on the UI thread: albumItems becomes the task's list, and the spinner is shown
            // only when there is at least one row; an empty list shows the message instead.
            myProgressDialog.dismiss();
            albumItems = items;
            refreshAlbumAdapter();
            if (albumItems.size() < 1) {
                emptyMessage.setVisibility(View.VISIBLE);
                spinnerButton.setVisibility(View.GONE);
            } else {
                spinnerButton.setVisibility(View.VISIBLE);
                emptyMessage.setVisibility(View.GONE);
            }

        }
    }




    /**
     * Adapter for the album drop-down list.
     */
    public class AlbumAdapter extends BaseAdapter {
        public Activity activity;
        public ArrayList<HashMap<String, String>> albums;
        LayoutInflater inflater;

        public AlbumAdapter(Activity a, ArrayList<HashMap<String, String>> list) {
            activity = a;
            // Keeps the given list object itself, which is the same list albumItems points to
            // after a load.
            albums = list;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return albums.size();
        }

        public Object getItem(int position) {
            // Returns the position, not the row; the click listener looks up albumItems by
            // position instead.
            return Integer.valueOf(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, so a highlight colour set on one row never
            // carries over to another.
            View row = inflater.inflate(R.layout.spinner_item, parent, false);
            ImageView thumb = (ImageView)row.findViewById(R.id.img);

            TextView album_name = (TextView)row.findViewById(R.id.text_list);
           HashMap<String, String> temp = albums.get(position);
                                if (((String)((HashMap) temp).get("album_name")).equals(
                                        "0All1PhotosVimory0000"))
                        album_name.setText("All Videos");
            else
                album_name.setText((CharSequence)((HashMap) temp).get("album_name"));
            // Highlights the row whose name equals selectedAlbum; all other rows keep the colours
            // from the layout.
            if (selectedAlbum.equals(((HashMap) temp).get("album_name"))) {
                row.setBackgroundColor(Color.parseColor("#583cff"));
                album_name.setTextColor(Color.parseColor("#ffffff"));
            }

            String path = (String)((HashMap) temp).get("path");
            try {
                RequestOptions options = new RequestOptions();
                // The thumbnail size is the grid cell size capped at 200, for example 360 gives
                // 200 and 150 stays 150.
                options.override(thumbSize <= 200 ? thumbSize : 200);
                options.centerCrop();
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                // Glide decodes the file as a bitmap and caches it on disk; any exception while
                // building the request is ignored and the row has no image.
                Glide.with(SelectVideo.this).asBitmap().load(new File(path)).apply(options)
                        .listener(new ThumbnailLoadListener(SelectVideo.this, thumb)).into(thumb);
            } catch (Exception e) {
            }
            return row;
        }

        public int getViewTypeCount() {
            // A list view needs at least one view type, also when there are no albums.
            return Math.max(1, getCount());
        }

        public int getItemViewType(int position) {
            // Every position has its own type, which fits getViewTypeCount as long as the number
            // of albums is the same as when the adapter was built.
            return position;
        }
    }

    /**
     * Loads the videos of the selected album.
     */

    public class LoadVideosTask extends AsyncTask<String, Void, String> {
        /**
         * True when the task starts from an album click; after the grid is rebuilt the open list
         * is then closed.
         */
        public boolean animateAfterLoad = false;

        public ArrayList<HashMap<String, String>> videoList = new ArrayList<>();
        public LoadVideosTask(boolean animate) {
            animateAfterLoad = animate;
        }

        protected String doInBackground(String... staff) {

            String album_Name = "";
            String photo_path = "";
            String timestamp = "";
            String datetime = "";

            Uri eMediaURI = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Uri iMediaURI = android.provider.MediaStore.Video.Media.INTERNAL_CONTENT_URI;

            String where;
            String[] imagecols = new String[] { android.provider.MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,android.provider.MediaStore.Video.Media.DATE_MODIFIED };
            ContentResolver iResolver = SelectVideo.this.getContentResolver();
            Cursor cursor;
            // With the all-videos sentinel no filter is used; otherwise only rows whose bucket
            // name equals selectedAlbum are returned. Both queries sort by DATE_ADDED ascending.
            if(selectedAlbum.equals("0All1PhotosVimory0000")) {
                cursor = iResolver.query(eMediaURI, imagecols, null, null,android.provider.MediaStore.Video.Media.DATE_ADDED);
            }
            else {

                where = android.provider.MediaStore.Video.Media.BUCKET_DISPLAY_NAME+" = ?";
                cursor = iResolver.query(eMediaURI, imagecols, where, new String[]{selectedAlbum}, android.provider.MediaStore.Video.Media.DATE_ADDED);
            }

            Log.e("kkk..",".........photosList.size().....".concat(String.valueOf(videoList.size())));
            while (cursor.moveToNext()) {
                photo_path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                album_Name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                datetime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));

                try {
                    timestamp =AppUtils.sortableDate(datetime);
                    // The count argument is null because grid rows do not use it.
                    videoList.add(AppUtils.mediaRow(album_Name,photo_path,
                            datetime,timestamp,null));


                } catch (Exception e) {
                }
            }
            cursor.close();


            // Reverses the ascending order so the newest video comes first; for example dates 1,
            // 2, 3 become 3, 2, 1.
            Collections.reverse(videoList);

            return null;
        }

        protected void onPostExecute(String res) {
            RecyclerView box = videoGrid;
            Log.e("yyyyyyyyyyyy", "............11111111111111...................");
            // The column count is fixed at 3, the same as gridColumns, which thumbSize is based
            // on.
            RecyclerView.LayoutManager layoutMan = new GridLayoutManager(SelectVideo.this, 3);
            box.setLayoutManager(layoutMan);
            // A new adapter is built on each load, and the listener is given this task.
            videoAdapter = new VideoSelectAdapter(SelectVideo.this, videoList, new VideoSelectListener(this));
            box.setAdapter(videoAdapter);
            // At this point the list is open, so toggleAlbumList slides it closed; its end
            // listener then sets canToggle back to true.
            if(animateAfterLoad)
                toggleAlbumList();

        }


        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("yyyyyyyyyyyy", "............onPreExecute...................");
        }


    }


}
