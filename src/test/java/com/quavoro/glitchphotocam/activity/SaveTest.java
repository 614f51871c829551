/*
 * Robolectric test of saving an edit from Main_Activity_one. The source clip is a named pipe made
 * with mkfifo, so reading it blocks until the test writes bytes. This holds the save in progress
 * while Back and the overlay are checked. After the write, the save finishes off the main thread.
 * The test polls for the media-scan broadcast, then checks the output file and the started player.
 * Running updateTask then takes the overlay down. @After shuts the tick scheduler down, since the
 * activity is never destroyed.
 */
package com.quavoro.glitchphotocam.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.quavoro.glitchphotocam.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
  Main_Activity_one a;

  @After
  public void stopTicks() {
    // The null checks cover a failure before the activity or its scheduler existed.
    if (a != null && a.scheduler != null) a.scheduler.shutdownNow();
  }

  @Test
  public void saveWritesVideoThenOpensPlayerScansAndTakesOverlayDown() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Robolectric maps external storage to a host temporary folder, so mkdirs and mkfifo act on
    // real host paths.
    File video = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4");
    video.getParentFile().mkdirs();
    // a pipe: the composer's copy waits until the test writes the video, so Back comes while saving
    new ProcessBuilder("mkfifo", video.getPath()).start().waitFor();
    String path = video.getPath();
    Bitmap frame = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
    ShadowMediaMetadataRetriever.addFrame(path, 1, frame);
    ShadowMediaMetadataRetriever.addFrame(path, 0, frame);
    // Registers a 5 s clip at the pipe's path with both shadows.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
    a = Robolectric.buildActivity(Main_Activity_one.class, new Intent(app, Main_Activity_one.class).putExtra("uri", path)).setup().get();
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));

    SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMddHHmmss");
    // before and after bracket the save click. The output name, a 14-digit timestamp, must fall
    // between them.
    String before = stamp.format(new Date());
    assertTrue(a.findViewById(R.id.saveButton).performClick());
    a.onBackPressed();
    String after = stamp.format(new Date());
    // While saving, Back shows no confirmation dialog.
    assertNull(ShadowDialog.getLatestDialog());
    assertFalse(a.player.getPlayWhenReady());
    assertEquals(View.VISIBLE, a.findViewById(R.id.saveLoadingView).getVisibility());
    // messageType is 3 during the save and becomes 1 once updateTask has run.
    assertEquals(3, a.updateTask.messageType);
    // Writing 1024 bytes and closing the pipe gives the blocked read its input and its end.
    try (FileOutputStream source = new FileOutputStream(video)) {
      source.write(new byte[1024]);
    }

    File out = new File(a.outputPath);
    assertEquals(new File(Environment.getExternalStorageDirectory(), "GlitchVideoEditor"), out.getParentFile());
    String name = out.getName();
    // Fixed-width digit strings compare in time order, so plain string comparison checks that the
    // name lies within the bracket.
    assertTrue(name, name.matches("\\d{14}\\.mp4") && name.compareTo(before) >= 0 && name.compareTo(after + ".mp4") <= 0);

    // Polls up to 500 × 10 ms = 5 s, because the broadcast comes from the save's own thread.
    for (int i = 0; i < 500 && shadowOf(app).getBroadcastIntents().isEmpty(); i++) Thread.sleep(10);
    assertTrue(out.exists());
    Intent scan = shadowOf(app).getBroadcastIntents().get(0);
    assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
    assertEquals(Uri.fromFile(out), scan.getData());
    Intent started = shadowOf(a).getNextStartedActivity();
    assertEquals(VideoPlayer_abcActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(a.outputPath, started.getStringExtra("videoPath"));
    // The player is opened with the extra "key" set to 2.
    assertEquals(2, started.getIntExtra("key", 0));

    // Running the task directly applies the finished state on the main thread.
    a.updateTask.run();
    shadowOf(getMainLooper()).idle();
    assertEquals(View.GONE, a.findViewById(R.id.saveLoadingView).getVisibility());
    assertEquals(1, a.updateTask.messageType);
    // saved: Back asks again
    a.onBackPressed();
    assertNotNull(ShadowDialog.getLatestDialog());
  }
}
