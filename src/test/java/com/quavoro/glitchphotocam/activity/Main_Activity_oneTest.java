/*
 * Robolectric tests of the video editor screen. open registers one fake 10 s clip under PATH with
 * the shadow metadata retriever and media player, then starts Main_Activity_one with PATH as the
 * "uri" extra. The activity's scheduler posts periodic ticks from its own thread. Most tests stop
 * it with stopTicks and run a single tick by hand with tick, so the playhead is not raced. The
 * latest controller is kept static so a test can take the activity through pause, stop and
 * destroy.
 */
package com.quavoro.glitchphotocam.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quavoro.glitchphotocam.R;
import com.quavoro.glitchphotocam.TimeLineCls.TimelineLayout;
import com.glitch.editor.model.MediaItem;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Main_Activity_oneTest {
  /**
   * Only a key for the shadow registries. No file is created at this path.
   */
  static final String PATH = "/sdcard/Movies/clip.mp4";
  /**
   * Overwritten by each open, so it always refers to the activity the current test opened.
   */
  static ActivityController<Main_Activity_one> controller;
  
  /** Opens the editor on a registered 16:9 video of 10 s and runs its 1000 ms start-up. */
  static Main_Activity_one open(boolean ticking) throws Exception {
    // 10000 ms. ShadowMediaPlayer.MediaInfo takes an int, hence the cast below.
    long duration = 10000;
    // 192x108 gives the 16:9 shape the clip is described with.
    Bitmap frame = Bitmap.createBitmap(192, 108, Bitmap.Config.ARGB_8888);
    ShadowMediaMetadataRetriever.addMetadata(PATH, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + duration);
    ShadowMediaMetadataRetriever.addFrame(PATH, 1, frame);
    ShadowMediaMetadataRetriever.addFrame(PATH, 0, frame);
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PATH), new ShadowMediaPlayer.MediaInfo((int) duration, 0));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main_Activity_one.class).putExtra("uri", PATH);
    controller = Robolectric.buildActivity(Main_Activity_one.class, intent).setup();
    Main_Activity_one a = controller.get();
    idle(1000);
    if (!ticking) stopTicks(a); // the tests then tick MainHandler themselves
    return a;
  }

  static void stopTicks(Main_Activity_one a) throws Exception {
    // shutdownNow stops further ticks, and awaitTermination waits up to 1 s for a tick still
    // running on the executor thread. idle(0) then runs any tick it had already posted, so none
    // arrives later.
    a.scheduler.shutdownNow();
    a.scheduler.awaitTermination(1, TimeUnit.SECONDS);
    idle(0);
  }

  static void idle(long ms) {
    // idleFor moves the paused looper's clock forward by ms and runs every task due by then. With
    // 0 it runs only what is already due.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  static void tick(Main_Activity_one a) {
    // Calls handleMessage directly with what set to 1, so one tick runs synchronously without
    // going through the looper.
    a.updateHandler.handleMessage(Message.obtain(a.updateHandler, 1));
  }

  static void touch(View v, int action, float x, float y) {
    // Down time, event time and meta state are all 0. Only action and position reach the views
    // under test.
    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
  }

  @Test
  public void opensBuildsStripPlaysAndTicksMoveTimeline() throws Exception {
    Main_Activity_one a = open(true);
    MediaItem media = a.mediaList.get(0);
    // endTrim starts at the clip's full duration, 10000 ms.
    assertEquals(10000, media.endTrim);
    // about 50 ms per pixel of strip, 200 px high
    assertEquals(200, media.thumbnail.getWidth(), 1);
    assertEquals(200, media.thumbnail.getHeight());
    assertTrue(a.player.isPlaying());
    // While the player runs, the play button is hidden.
    assertEquals(View.GONE, a.findViewById(R.id.playButton).getVisibility());
    // the VFX panel shows first, and its tab is the one highlighted
    assertEquals(R.id.bitem_vfx, ((BottomNavigationView) a.findViewById(R.id.bottomNavEdit)).getSelectedItemId());
    idle(500);
    Thread.sleep(300); // the scheduler's own thread queues ticks
    // Runs the ticks that the scheduler thread posted to the main looper during the sleep.
    shadowOf(getMainLooper()).idle();
    assertTrue(a.timeline.currentTime > 0);
    // A tick copies the player's position into the timeline.
    assertEquals(a.player.getCurrentPosition(), a.timeline.currentTime);
    // the resume's restart, 4 s in, takes the place of the first executor
    ScheduledExecutorService first = a.scheduler;
    // Clock totals 1000 + 500 + 3000 = 4500 ms of looper time, past the 4 s mark where the restart
    // happens.
    idle(3000);
    assertTrue(first.isShutdown());
    // The old executor is shut down and replaced, which is why stopTicks reads a.scheduler afresh
    // each time.
    assertNotSame(first, a.scheduler);
    // Stops the replacement too, so its thread does not keep posting after the test.
    stopTicks(a);
  }

  @Test
  public void previewAndPlayButtonPauseAndPlay() throws Exception {
    Main_Activity_one a = open(false);
    // 500 ms of looper time lets the position move past zero before pausing.
    idle(500);
    a.videoPreview.performClick();
    assertFalse(a.player.isPlaying());
    View play = a.findViewById(R.id.playButton);
    assertEquals(View.VISIBLE, play.getVisibility());
    long paused = a.player.getCurrentPosition();
    // performClick returns true only when a click listener is set, so this also checks that the
    // button has one.
    assertTrue(play.performClick());
    assertTrue(a.player.getPlayWhenReady());
    assertEquals(View.GONE, play.getVisibility());
    // Resuming keeps the paused position instead of seeking.
    assertEquals(paused, a.player.getCurrentPosition());
    // past the trim end, play restarts from 0
    a.videoPreview.performClick();
    // The trim end is now 100 ms before the paused position, so playback stands past it.
    a.mediaList.get(0).endTrim = paused - 100;
    play.performClick();
    idle(0);
    assertEquals(0, a.player.getCurrentPosition());
  }

  @Test
  public void draggingTimelineSeeksAndResumesOnlyIfPlaying() throws Exception {
    Main_Activity_one a = open(false);
    TimelineLayout t = a.timeline;
    // 1200 px wide. At 50 ms per pixel that is 60000 ms of visible time.
    t.layout(0, 0, 1200, 200); // 50 ms per pixel
    t.currentTime = 1000;
    // Pressing down pauses, even before any move.
    touch(t, MotionEvent.ACTION_DOWN, 600, 100);
    assertFalse(a.player.getPlayWhenReady());
    // Moving 100 px left advances time by 100 × 50 = 5000 ms, so 1000 + 5000 = 6000.
    touch(t, MotionEvent.ACTION_MOVE, 500, 100);
    touch(t, MotionEvent.ACTION_UP, 500, 100);
    idle(0);
    assertEquals(6000, t.currentTime);
    assertEquals(6000, a.player.getCurrentPosition());
    // The player was running before the drag, so lifting the finger resumes it.
    assertTrue(a.player.getPlayWhenReady());
    a.stopAll();
    touch(t, MotionEvent.ACTION_DOWN, 600, 100);
    // A 100 px move to the right goes back 5000 ms, from 6000 to 1000.
    touch(t, MotionEvent.ACTION_MOVE, 700, 100);
    touch(t, MotionEvent.ACTION_UP, 700, 100);
    idle(0);
    assertEquals(1000, a.player.getCurrentPosition());
    // stopAll had paused before this drag, so it stays paused afterwards.
    assertFalse(a.player.getPlayWhenReady());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // the strip's darkened ends are read back
  public void trimHandlesSetWindowAndPlaybackStaysInside() throws Exception {
    Main_Activity_one a = open(false);
    MediaItem media = a.mediaList.get(0);
    TimelineLayout t = a.timeline;
    ((BottomNavigationView) a.findViewById(R.id.bottomNavEdit)).setSelectedItemId(R.id.bitem_trim);
    assertEquals(TimelineLayout.EditMode.TRIM, t.editMode);
    t.layout(0, 0, 1200, 200);
    // before the clip is drawn there are no handles, and a touch scrolls
    touch(t, MotionEvent.ACTION_DOWN, 600, 100);
    touch(t, MotionEvent.ACTION_UP, 600, 100);
    t.currentTime = 10000; // window -20000..40000 ms at 50 ms per pixel: handles at 400 and 600 px
    // Drawing computes trimStartRect and trimEndRect, and the handle centres are taken from them
    // below.
    t.onDraw(new Canvas(Bitmap.createBitmap(1200, 200, Bitmap.Config.ARGB_8888)));
    // y stays the same for every later handle drag.
    int x = t.trimStartRect.centerX(), y = t.trimStartRect.centerY();
    touch(t, MotionEvent.ACTION_DOWN, x, y);
    // 200 px to the left would mean 0 − 10000 ms, so startTrim clamps at 0.
    touch(t, MotionEvent.ACTION_MOVE, x - 200, y);
    assertEquals(0, media.startTrim);
    touch(t, MotionEvent.ACTION_MOVE, x + 40, y);
    // 40 px × 50 ms = 2000 ms past the clip start.
    touch(t, MotionEvent.ACTION_UP, x + 40, y);
    assertEquals(2000, media.startTrim);
    x = t.trimEndRect.centerX();
    touch(t, MotionEvent.ACTION_DOWN, x, y);
    // 200 px to the right would pass the 10000 ms duration, so endTrim clamps there.
    touch(t, MotionEvent.ACTION_MOVE, x + 200, y);
    assertEquals(10000, media.endTrim);
    touch(t, MotionEvent.ACTION_MOVE, x - 40, y);
    // 40 px back is 10000 − 2000 = 8000 ms.
    touch(t, MotionEvent.ACTION_UP, x - 40, y);
    assertEquals(8000, media.endTrim);

    a.playAll();
    a.player.seekTo(500);
    idle(0);
    // Position 500 lies before startTrim 2000, and the tick moves it up to 2000.
    tick(a);
    idle(0);
    assertEquals(2000, a.player.getCurrentPosition());
    a.player.seekTo(9000);
    idle(0);
    // Position 9000 lies past endTrim 8000, so the tick stops playback and shows the play button.
    tick(a);
    assertFalse(a.player.getPlayWhenReady());
    assertEquals(View.VISIBLE, a.findViewById(R.id.playButton).getVisibility());

    // the cut-off ends are darkened on the clip bar only (y 50..150), not below it
    Bitmap drawn = Bitmap.createBitmap(1200, 200, Bitmap.Config.ARGB_8888);
    t.layout(0, 0, 1200, 200);
    t.currentTime = 10000;
    t.onDraw(new Canvas(drawn));
    // x 420 maps to −20000 + 420 × 50 = 1000 ms. That is inside the cut-off 0..2000 ms and so is
    // darkened. y 160 lies below the bar and stays transparent.
    assertNotEquals(0, drawn.getPixel(420, 100));
    assertEquals(0, drawn.getPixel(420, 160));
    // the start handle stops at the end handle
    x = t.trimStartRect.centerX();
    touch(t, MotionEvent.ACTION_DOWN, x, y);
    // 400 px to the right is 20000 ms beyond the handle, so startTrim stops at endTrim, 8000.
    touch(t, MotionEvent.ACTION_MOVE, x + 400, y);
    touch(t, MotionEvent.ACTION_UP, x + 400, y);
    assertEquals(8000, media.startTrim);
    // a clip that starts at 100 s is drawn, with its handles, when the playhead is over it
    media.current = 100000;
    t.currentTime = 110000;
    // Cleared so the next assertion proves that this draw set the rect again.
    t.trimStartRect = null;
    t.onDraw(new Canvas(drawn));
    assertNotNull(t.trimStartRect);
  }

  @Test
  public void backAsksBeforeClosing() throws Exception {
    Main_Activity_one a = open(false);
    // The back button pauses the player and shows a confirmation dialog.
    a.findViewById(R.id.backButton).performClick();
    assertFalse(a.player.getPlayWhenReady());
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // The negative answer dismisses the dialog without finishing.
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    shadowOf(getMainLooper()).idle();
    assertFalse(a.isFinishing());
    // System Back raises the same question, and the positive answer finishes.
    a.onBackPressed();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(getMainLooper()).idle();
    assertTrue(a.isFinishing());
    // the closed screen releases its players
    controller.pause().stop().destroy();
    assertEquals(Player.STATE_IDLE, a.player.getPlaybackState());
    assertEquals(Player.STATE_IDLE, a.secondPlayer.getPlaybackState());
  }
}
