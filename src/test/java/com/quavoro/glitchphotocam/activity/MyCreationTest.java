/*
 * Robolectric tests of the saved-video gallery. HomeActivity is set up before each test, ahead of
 * save, which writes into the static HomeActivity.appDirectory. save creates zero-filled files
 * with a chosen size and modification time. open starts MyCreation and idles the main looper so
 * the listing is shown. Cells are then read back from the grid by view id.
 */
package com.quavoro.glitchphotocam.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoro.glitchphotocam.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    @Before
    public void openHome() {
        Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /**
     * The byte count sets the size the list shows. For example, 1572864 / 1048576 = 1.50 MB.
     */
    File save(String name, int bytes, long modified) throws Exception {
        File f = new File(HomeActivity.appDirectory, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        // The modification time in ms is what the list orders by, newest first.
        f.setLastModified(modified);
        return f;
    }

    MyCreation open() {
        MyCreation m = Robolectric.buildActivity(MyCreation.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return m;
    }

    RecyclerView grid(MyCreation m) {
        return m.findViewById(R.id.galleryRecycler);
    }

    String text(MyCreation m, int cell, int id) {
        return ((TextView) grid(m).getChildAt(cell).findViewById(id)).getText().toString();
    }

    @Test
    public void listsSavedVideosNewestFirst() throws Exception {
        File old = save("old.mp4", 1572864, 1600000000000L);
        // 10240 / 1048576 ≈ 0.0098, which is shown as 0.01 MB.
        save("new.gif", 10240, 1700000000000L);
        save("upper.MP4", 1, 1800000000000L);
        // Of these four files only old.mp4 and new.gif are listed. The upper-case .MP4 is left out
        // as well as the .txt.
        save("notes.txt", 1, 1800000000000L);
        // 65000 ms is shown as "1:05".
        ShadowMediaMetadataRetriever.addMetadata(old.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        MyCreation m = open();
        assertEquals(2, grid(m).getAdapter().getItemCount());
        // new.gif is newer, so it takes cell 0.
        assertEquals("0.01 MB", text(m, 0, R.id.size));
        assertEquals("1.50 MB", text(m, 1, R.id.size));
        assertEquals("1:05", text(m, 1, R.id.duration));
        // The date uses the default locale's "MMM dd, yyyy" pattern.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy").format(1600000000000L), text(m, 1, R.id.date));
        assertEquals(View.GONE, m.findViewById(R.id.loadingScreen).getVisibility());
        // A folder that does not exist gives an empty list rather than a failure.
        HomeActivity.appDirectory = new File(HomeActivity.appDirectory, "missing");
        assertEquals(0, grid(open()).getAdapter().getItemCount());
    }

    @Test
    public void tapOpensThePlayerAndItsHomeClosesTheList() throws Exception {
        File clip = save("clip.mp4", 1, 1600000000000L);
        MyCreation m = open();
        grid(m).getChildAt(0).performClick();
        Intent intent = shadowOf(m).getNextStartedActivity();
        assertEquals(VideoPlayer_abcActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(clip.getAbsolutePath(), intent.getStringExtra("videoPath"));
        // Pressing home in the opened player also finishes the list behind it.
        Robolectric.buildActivity(VideoPlayer_abcActivity.class, intent).setup().get().homeButton.performClick();
        assertTrue(m.isFinishing());
    }

    @Test
    public void backCloses() {
        MyCreation m = open();
        m.backButton.performClick();
        assertTrue(m.isFinishing());
    }

    @Test
    public void formatsDuration() {
        // 5999 ms gives 5 s, because partial seconds are truncated. 3725000 ms is 1 h 2 min 5 s,
        // shown as "1:2:05", with only the seconds padded to two digits.
        assertEquals("0:05", MyCreation.formatDuration(5999));
        assertEquals("1:10", MyCreation.formatDuration(70000));
        assertEquals("1:2:05", MyCreation.formatDuration(3725000));
    }
}
