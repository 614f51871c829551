/*
 * Robolectric tests of the video picker against a fake MediaStore. setUp runs AsyncTask work on
 * the calling thread and makes the shadow media player identify a file descriptor by the file's
 * contents. addVideo inserts a MediaStore row and writes the file with its own name as content. It
 * also registers a duration under that name, so opening the file by descriptor finds that
 * duration. open grants storage access and idles the main looper so task results reach the grid.
 * The last test checks the album sort alone, without an activity.
 */
package com.quavoro.glitchphotocam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoro.glitchphotocam.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import app.gallery.common.sort.MapComparator;
import app.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SelectVideoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws IOException {
        // The tasks run where they are started; their results still wait for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // SelectVideo opens each file by descriptor: as a device decodes the file, the duration
        // is found from the file's bytes, which here are its name.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            try {
                // Reads the whole file behind the descriptor as a string, for example "old.mp4".
                // This must equal the DataSource registered in addVideo.
                return new String(new FileInputStream(fd).readAllBytes());
            } catch (IOException e) {
                // The lambda cannot throw a checked IOException, so it is wrapped unchecked.
                throw new UncheckedIOException(e);
            }
        });
        // Times are in seconds: old at 1000 and new at 2000, so new.mp4 comes first. 65_000 ms
        // shows as 01:05 and 125_500 ms as 02:05, with the half second dropped.
        addVideo("old.mp4", "Movies/", 1000, 65_000);
        addVideo("new.mp4", "DCIM/", 2000, 125_500);
    }

    private void addVideo(String name, String folder, long seconds, int durationMs) throws IOException {
        ContentResolver resolver = app.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.RELATIVE_PATH, folder);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, seconds);
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        ContentValues added = new ContentValues();
        added.put(MediaStore.Video.Media.DATE_ADDED, seconds);
        resolver.update(uri, added, null, null);
        // The DATA column holds the path the provider assigned. The file is written there so that
        // opening it by descriptor succeeds.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), name.getBytes());
        }
        // Keyed by the name, which is exactly what the descriptor transform returns for this file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(name), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /**
     * Kept so a test can pause and resume the same activity.
     */
    private ActivityController<SelectVideo> controller;

    private SelectVideo open() {
        // Without these grants SelectVideo finishes at once, as
        // withoutStoragePermissionTheScreenCloses shows.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        controller = Robolectric.buildActivity(SelectVideo.class).setup();
        SelectVideo activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String cellText(RecyclerView grid, int index) {
        // Reads the duration label of the cell at index.
        return ((TextView) grid.getChildAt(index).findViewById(R.id.recycleview_text)).getText().toString();
    }

    @Test
    public void gridListsVideosNewestFirstWithDurations() {
        SelectVideo activity = open();
        // getChildCount counts laid-out cells, and both videos fit.
        assertEquals(2, activity.videoGrid.getChildCount());
        assertEquals("02:05", cellText(activity.videoGrid, 0));
        assertEquals("01:05", cellText(activity.videoGrid, 1));
        assertEquals(View.VISIBLE, activity.spinnerButton.getVisibility());
        assertEquals(View.GONE, activity.emptyMessage.getVisibility());
    }

    @Test
    public void albumListOpensAndPickingAnEntryReloadsTheGridAndClosesIt() throws IOException {
        // A third video at 1500 s lies between the other two. Movies then holds two videos.
        addVideo("more.mp4", "Movies/", 1500, 10_000);
        SelectVideo activity = open();
        activity.spinnerButton.performClick();
        // Advances the clock 500 ms before the list's visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, activity.albumList.getVisibility());
        // All Videos, then each album once, newest first
        assertEquals(Arrays.asList("All Videos", "DCIM", "Movies"), albumNames(activity));
        // The All Videos row carries the newest video's path, new.mp4 in DCIM.
        assertTrue(activity.albumItems.get(0).get("path").contains("/DCIM/new"));

        RecyclerView.Adapter<?> before = activity.videoGrid.getAdapter();
        // Builds row 2, Movies, from the adapter. It is passed with position 2 and id 2, as a tap
        // on the list would do.
        View movies = activity.albumList.getAdapter().getView(2, null, activity.albumList);
        activity.albumList.performItemClick(movies, 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A new adapter is set rather than the old one updated. It holds the two Movies videos,
        // old.mp4 and more.mp4.
        assertNotSame(before, activity.videoGrid.getAdapter());
        assertEquals(2, activity.videoGrid.getAdapter().getItemCount());
        assertEquals("Movies", activity.albumNameText.getText().toString());
        assertEquals(View.GONE, activity.albumList.getVisibility());
    }

    private static ArrayList<String> albumNames(SelectVideo activity) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < activity.albumList.getAdapter().getCount(); i++) {
            // Rows are built through the adapter rather than read from laid-out children, so names
            // can be read whether or not the list is shown.
            View row = activity.albumList.getAdapter().getView(i, null, activity.albumList);
            names.add(((TextView) row.findViewById(R.id.text_list)).getText().toString());
        }
        return names;
    }

    @Test
    public void albumListKeepsItsRowsWhileAResumeReloadRuns() {
        SelectVideo activity = open();
        ArrayList<Runnable> waiting = new ArrayList<>();
        // New tasks are parked in waiting and never run, so the reload started by resume stays
        // pending.
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        controller.pause().resume();
        // The album rows must stay as they were while that reload has not run.
        assertEquals(Arrays.asList("All Videos", "DCIM", "Movies"), albumNames(activity));
    }

    @Test
    public void tappingAThumbnailOpensTheEditorOnThatVideo() {
        SelectVideo activity = open();
        // Child 1 is the older video, old.mp4 in Movies.
        activity.videoGrid.getChildAt(1).findViewById(R.id.recycleview_image).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main_Activity_one.class.getName(), intent.getComponent().getClassName());
        // The extra is the file path, matched with contains so the storage root does not matter.
        assertTrue(intent.getStringExtra("uri").contains("/Movies/old"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start draws: the file check decodes for real
    public void tappingARowPlaysThePressAnimationOnceItsThumbnailIsShown() {
        SelectVideo activity = open();
        View row = activity.videoGrid.getChildAt(0);
        ImageView thumb = row.findViewById(R.id.recycleview_image);
        // With no drawable in the thumbnail, a tap starts no animation.
        thumb.setImageDrawable(null);
        row.performClick();
        assertNull(row.getAnimation());
        thumb.setImageDrawable(new ColorDrawable(Color.RED));
        row.performClick();
        // Once a drawable is set, the tap starts a ScaleAnimation, and no editor has been opened
        // yet.
        assertTrue(row.getAnimation() instanceof ScaleAnimation);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutStoragePermissionTheScreenCloses() {
        // No permissions are granted here, so the screen finishes during start-up.
        SelectVideo activity = Robolectric.buildActivity(SelectVideo.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void albumsSortNewestFirstAcrossDigitCounts() {
        // As text, "999999999" would sort after "1700000000": the timestamp must keep time order.
        ArrayList<HashMap<String, String>> albums = new ArrayList<>();
        // Second counts with 9 and 10 digits, given out of order.
        for (String seconds : new String[]{"999999999", "1700000000", "1000000000"}) {
            // Each row uses the seconds as its album name, so the sorted order can be read back
            // from the names. sortableDate turns the same seconds into the timestamp that is
            // compared.
            albums.add(AppUtils.mediaRow(seconds, "", seconds, AppUtils.sortableDate(seconds), "1"));
        }
        // "dsc" sorts descending, so 1700000000 comes before 1000000000, which comes before
        // 999999999.
        Collections.sort(albums, new MapComparator("timestamp", "dsc"));
        ArrayList<String> order = new ArrayList<>();
        for (HashMap<String, String> album : albums) {
            order.add(album.get("album_name"));
        }
        assertEquals(Arrays.asList("1700000000", "1000000000", "999999999"), order);
    }
}
