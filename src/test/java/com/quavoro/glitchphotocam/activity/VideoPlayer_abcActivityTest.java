/*
 * Robolectric tests for the video player activity, working through its package-visible views.
 * open() creates an empty file under external storage and launches the activity with that path and
 * a key extra. prepare() does the device's part: it registers a duration with ShadowMediaPlayer,
 * prepares a MediaPlayer on the VideoView's path and passes it to the view's prepared listener.
 * idle() advances the main looper's fake clock so that posted progress updates run. open() must
 * come before prepare(), because prepare() reads path.
 */
package com.quavoro.glitchphotocam.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.gallery.ui.RatingDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayer_abcActivityTest {
    /**
     * Set by open() and read by prepare() and by the share assertions.
     */
    String path;

    VideoPlayer_abcActivity open(int key) throws Exception {
        // Every test uses this same file name; the FileProvider test checks that the shared path
        // ends in /GlitchVideoEditor/v.mp4.
        File file = new File(Environment.getExternalStorageDirectory(), "GlitchVideoEditor/v.mp4");
        file.getParentFile().mkdirs();
        file.createNewFile();
        path = file.getPath();
        // The tests use key 0, and key 2 in the home test, where the home button also finishes the
        // SelectVideo and Main_Activity_one instances.
        Intent intent = new Intent().putExtra("videoPath", path).putExtra("key", key);
        return Robolectric.buildActivity(VideoPlayer_abcActivity.class, intent).setup().get();
    }

    // The device prepares the video and hands its player to the view's listener.
    MediaPlayer prepare(VideoPlayer_abcActivity a, int duration) throws Exception {
        // MediaInfo takes the duration and then the preparation delay in ms, so prepare() below
        // completes at once for this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(duration, 0));
        MediaPlayer mp = new MediaPlayer();
        // Uses the path that the activity gave the VideoView, which must match the source
        // registered from path above.
        mp.setDataSource(shadowOf(a.videoView).getVideoPath());
        mp.prepare();
        // The VideoView shadow does not learn the duration from the player, so it is set directly
        // for the activity to read.
        shadowOf(a.videoView).setDuration(duration);
        // Nothing prepares the VideoView by itself here, so its listener is called by hand.
        shadowOf(a.videoView).getOnPreparedListener().onPrepared(mp);
        return mp;
    }

    void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsAndFollowsTheVideo() throws Exception {
        VideoPlayer_abcActivity a = open(0);
        assertTrue(a.videoView.isPlaying());
        // 65000 ms is 65 s, which is 1 min 5 s and shows as 01:05; the seek bar's max is the
        // duration in ms.
        prepare(a, 65000);
        assertEquals(65000, a.seekBar.getMax());
        assertEquals("00:00", a.startDurationText.getText().toString());
        assertEquals("01:05", a.endDurationText.getText().toString());
        a.seekBar.setProgress(30000);
        // Calling onStopTrackingTouch after setProgress acts like a finger being lifted; after 100
        // ms the start text shows 30000 ms as 00:30.
        a.onStopTrackingTouch(a.seekBar);
        idle(100);
        assertEquals("00:30", a.startDurationText.getText().toString());
        assertEquals(30000, a.seekBar.getProgress());
    }

    @Test
    public void formatsTime() {
        // 999 ms truncates to 0 s, and a negative time also gives 00:00.
        assertEquals("00:00", VideoPlayer_abcActivity.formatTime(999));
        assertEquals("00:00", VideoPlayer_abcActivity.formatTime(-1));
        assertEquals("01:05", VideoPlayer_abcActivity.formatTime(65000));
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s; the hour field appears only here, not for
        // 65000.
        assertEquals("01:02:05", VideoPlayer_abcActivity.formatTime(3725000));
    }

    @Test
    public void pauseShowsThePlayButton() throws Exception {
        VideoPlayer_abcActivity a = open(0);
        // After one second of playback the play button is hidden.
        idle(1000);
        assertEquals(View.INVISIBLE, a.playButton.getVisibility());
        a.playButton.performClick();
        // A seek made after the pause still leaves the seek bar at 0 once a second passes, so
        // paused playback stops the progress ticks.
        a.videoView.seekTo(5000);
        idle(1000);
        assertFalse(a.videoView.isPlaying());
        assertEquals(View.VISIBLE, a.playButton.getVisibility());
        assertEquals(0, a.seekBar.getProgress());
    }

    @Test
    public void completionStopsTheTicks() throws Exception {
        VideoPlayer_abcActivity a = open(0);
        MediaPlayer mp = prepare(a, 3725000);
        // Completion is fired by hand; the later seek and half-second wait leave both texts at the
        // full length and the seek bar at 0.
        shadowOf(a.videoView).getOnCompletionListener().onCompletion(mp);
        a.videoView.seekTo(1000);
        idle(500);
        assertEquals("01:02:05", a.startDurationText.getText().toString());
        assertEquals("01:02:05", a.endDurationText.getText().toString());
        assertEquals(0, a.seekBar.getProgress());
    }

    @Test
    public void sharesToOneApp() throws Exception {
        VideoPlayer_abcActivity a = open(0);
        a.twitterLayout.performClick();
        // Robolectric's package manager knows no Twitter package, so the activity shows a toast
        // and opens that app's store page instead.
        assertEquals("Twitter have not been installed...", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.twitter.android", shadowOf(a).getNextStartedActivity().getDataString());
        ComponentName app = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(app);
        // The MAIN/LAUNCHER filter is what lets this package resolve as installed.
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(app, filter);
        a.whatsappLayout.performClick();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sharesThroughTheFileProvider() throws Exception {
        VideoPlayer_abcActivity a = open(0);
        a.shareButton.performClick();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The content URI uses the provider authority that is built from the application id.
        assertEquals("com.quavoro.glitchphotocam.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/GlitchVideoEditor/v.mp4"));
    }

    @Test
    public void homeAndBackClose() throws Exception {
        // These are only created, not set up; the home button reads these static fields and
        // finishes them.
        SelectVideo.activeInstance = Robolectric.buildActivity(SelectVideo.class).get();
        Main_Activity_one.instance = Robolectric.buildActivity(Main_Activity_one.class).get();
        VideoPlayer_abcActivity a = open(2);
        a.homeButton.performClick();
        assertTrue(SelectVideo.activeInstance.isFinishing());
        assertTrue(Main_Activity_one.instance.isFinishing());
        assertTrue(a.isFinishing());
        // A second open() reuses the same file and sets path again.
        VideoPlayer_abcActivity b = open(0);
        b.backButton.performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void rateChoiceStoresRating() throws Exception {
        VideoPlayer_abcActivity a = open(0);
        new RatingDialog(a).show();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks as messages on the main looper, so that queue is run
        // before checking the stored flag.
        shadowOf(getMainLooper()).idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("rating", false));
        assertEquals("market://details?id=com.quavoro.glitchphotocam", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
