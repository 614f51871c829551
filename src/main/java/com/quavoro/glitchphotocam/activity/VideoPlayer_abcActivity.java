/*
 * Plays one video file named in the launch intent and offers ways to share it, go back or return
 * home. onCreate shows an edit toast, loads a native ad when online and may show a rating dialog.
 * When extras exist, it also sets the video path and listeners, then taps play to start playback.
 * The seek bar works in milliseconds: its max is the duration, and progressUpdater writes the
 * current position into it every 100 ms while finished is false. Completion, destroy and a touch
 * on the seek bar remove pending updater posts, and startProgressUpdates reposts it after a seek
 * during playback.
 */
package com.quavoro.glitchphotocam.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.quavoro.glitchphotocam.R;
import com.quavoro.glitchphotocam.videoClass;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.gallery.ui.RatingDialog;
import app.gallery.ui.VideoPlayerAdFailListener;
import app.gallery.ui.VideoPlayerInitListener;
import app.gallery.ui.VideoPlayerNativeAdListener;

import java.io.File;
import java.util.Random;

public class VideoPlayer_abcActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, videoClass.PlayPauseListener {
    public ImageView backButton;
    /**
     * Set true by the completion listener and false when play starts. While it is true,
     * progressUpdater stops rescheduling itself.
     */
    public boolean finished;
    public LinearLayout instaLayout;
    public TextView endDurationText;
    public UnifiedNativeAd nativeAd;
    public FrameLayout addLayout, placeholderLayout;
    public Long elapsedTime = 0L;
    public LinearLayout facebookLayout;
    public Uri fileUri;
    public Handler handler = new Handler();
    public ImageView homeButton;
    public ImageView shareButton;
    /**
     * Last known playback position in milliseconds, written by progressUpdater and after a seek
     * bar drag.
     */
    public int position;
    public ImageView playButton;
    // Refreshes the time labels and seek bar every 100 ms while playing
    public Runnable progressUpdater = new Runnable() {
        public void run() {
            // Each run reads the position, updates both labels and the seek bar, then reposts
            // itself. The chain ends once finished is true or the callback is removed.
            if (!VideoPlayer_abcActivity.this.finished) {
                VideoPlayer_abcActivity.this.position = VideoPlayer_abcActivity.this.videoView.getCurrentPosition();
                VideoPlayer_abcActivity.this.elapsedTime += 100;
                VideoPlayer_abcActivity.this.startDurationText.setText(VideoPlayer_abcActivity.formatTime(VideoPlayer_abcActivity.this.videoView.getCurrentPosition()));
                VideoPlayer_abcActivity.this.endDurationText.setText(VideoPlayer_abcActivity.formatTime(VideoPlayer_abcActivity.this.videoView.getDuration()));
                VideoPlayer_abcActivity.this.seekBar.setProgress(VideoPlayer_abcActivity.this.position);
                VideoPlayer_abcActivity.this.handler.postDelayed(this, 100);
            }
        }
    };
    public LinearLayout vimeoLayout;
    public SeekBar seekBar;
    public TextView startDurationText;
    /**
     * Read from the "key" extra. Values 1 and 2 tell the home button which earlier screens to
     * close as well; any other value closes only this one.
     */
    public int sourceType = 0;
    public LinearLayout twitterLayout;
    public String videoPath;
    public videoClass videoView;
    public LinearLayout whatsappLayout;

    /**
     * Shows mm:ss under one hour and hh:mm:ss from one hour up, with anything under a second as
     * 00:00. For example, 3725000 ms gives 3725 s, which is 1 hour with 125 s left, so 2 minutes
     * and 5 seconds, giving "01:02:05". 65000 ms gives "01:05".
     */
    @SuppressLint({"DefaultLocale"})
    public static String formatTime(long millis) {
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long remainingSeconds = totalSeconds - (3600 * hours);
        long minutes = remainingSeconds / 60;
        long seconds = remainingSeconds - (minutes * 60);
        if (millis < 1000) {
            return String.format("%02d:%02d", 0, 0);
        } else if (hours == 0) {
            return String.format("%02d:%02d", minutes, seconds);
        } else {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    public static void shareToApp(Context context, String filePath, String packageName) {
        // Installs a VM policy with no checks, so the file URI built below is not rejected by the
        // default policy's file-URI exposure detection on newer Android versions. The policy is
        // process-wide.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        try {
            // A null launch intent is taken to mean the target package is not installed. A toast
            // names the app for the five known packages, then the store page for that package
            // opens in a new task and the method returns without sharing.
            if (context.getPackageManager().getLaunchIntentForPackage(packageName) == null) {
                String message = null;
                if (packageName.equals("com.whatsapp")) {
                    message = "WhatsApp have not been installed...";
                } else if (packageName.equals("com.instagram.android")) {
                    message = "Instagram have not been installed...";
                } else if (packageName.equals("com.facebook.katana")) {
                    message = "Facebook have not been installed...";
                } else if (packageName.equals("com.twitter.android")) {
                    message = "Twitter have not been installed...";
                } else if (packageName.equals("com.vimeo.android.videoapp")) {
                    message = "Vimeo have not been installed...";
                }

                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                // Target app is missing: open its store page instead
                Intent intent = new Intent("android.intent.action.VIEW");
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not
                // an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));
                intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.quavoro.glitchphotocam\n\n");
                intent.setData(Uri.parse("market://details?id=" + packageName));
                context.startActivity(intent);
                return;
            }
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Shares the file as a plain file URI with any MIME type, with a text line holding this
        // app's store link. setPackage restricts the chooser to the target package.
        Intent intent2 = new Intent("android.intent.action.SEND");
        intent2.setType("*/*");
        intent2.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));
        intent2.putExtra("android.intent.extra.TEXT", "Made this video from https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n\n");
        intent2.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(filePath)));
        intent2.setPackage(packageName);
        context.startActivity(Intent.createChooser(intent2, "Share via"));
    }

    public void onBackPressed() {
        finish();
    }

    /**
     * Routes clicks by view id. The facebook id is handled in the outer else and the share button
     * in the inner else; every other id reaches the switch. Ids that match no case, such as the
     * video view's own clicks, do nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backButton) {
            finish();
        } else if (id != R.id.facebook) {
            if (id == R.id.homebutton) {
                // Home also closes earlier screens through their static instance fields before
                // this activity finishes. Source 1 closes the creations screen, and source 2
                // closes the video picker and the main screen.
                if (this.sourceType == 1) {
                    MyCreation.currentInstance.finish();
                }
                if (this.sourceType == 2) {
                    SelectVideo.activeInstance.finish();
                    Main_Activity_one.instance.finish();
                }
                finish();
            } else if (id == R.id.insta) {
                shareToApp(this, this.videoPath, "com.instagram.android");
            } else if (id != R.id.share) {
                switch (id) {
                    case R.id.play:
                        // Toggles playback. Starting also clears finished, so the progress
                        // updater, once posted, keeps rescheduling.
                        if (!this.videoView.isPlaying()) {
                            this.videoView.start();
                            this.finished = false;
                            return;
                        }
                        this.videoView.pause();
                        return;
                    case R.id.twitter:
                        shareToApp(this, this.videoPath, "com.twitter.android");
                        return;
                    case R.id.vimeo:
                        shareToApp(this, this.videoPath, "com.vimeo.android.videoapp");
                        return;
                    case R.id.whattsapp:
                        shareToApp(this, this.videoPath, "com.whatsapp");
                        return;
                }
            } else {
                File file = new File(this.videoPath);
                // From API 24, file URIs sent to other apps are rejected by default, so a
                // FileProvider content URI is used instead. Its authority string must match the
                // provider declared for this app. Older versions share the plain file URI.
                if (Build.VERSION.SDK_INT >= 24) {
                    this.fileUri = FileProvider.getUriForFile(this, "com.quavoro.glitchphotocam.provider", file);
                } else {
                    this.fileUri = Uri.fromFile(file.getAbsoluteFile());
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                intent.putExtra("android.intent.extra.TEXT", "\nGLitch Video Editor\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra("android.intent.extra.STREAM", this.fileUri);
                startActivity(Intent.createChooser(intent, "Share Video"));
            }
        } else {
            shareToApp(this, this.videoPath, "com.facebook.katana");
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_playertt);
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for (int i = 1; i < 5; i++) {
            Log.d(">>>>>>>..t..", i + " : " + elements[i].toString());
        }
        addLayout = findViewById(R.id.add_lay);
        placeholderLayout = findViewById(R.id.fl_adplaceholder);
        // This toast and the rating dialog below both require Main_Activity_one.instanceCount to
        // be exactly 1.
        if (Main_Activity_one.instanceCount == 1)
            Toast.makeText(this, "Video Edited Sucessfully.....", Toast.LENGTH_SHORT).show();

        // Stays false if the lookup throws or no active network is both available and connected,
        // in which case the ad container is hidden.
        boolean isConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
                isConnected = true;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }

        if (isConnected) {
            // Initializes Mobile Ads and requests one native ad. The success listener receives the
            // placeholder frame, and the failure listener receives this activity.
            MobileAds.initialize(this, new VideoPlayerInitListener(this));
            AdLoader.Builder builder = new AdLoader.Builder(this, this.getResources().getString(R.string.GOOGLE_NATIVE));
            FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder);

            builder.forUnifiedNativeAd(new VideoPlayerNativeAdListener(this, adPlaceholder))
                    .withAdListener(new VideoPlayerAdFailListener(this))
                    .build()
                    .loadAd(new AdRequest.Builder().build());

        } else {
            addLayout.setVisibility(View.GONE);
        }

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Random random = new Random();
        // nextInt(2) returns 0 or 1, so the rating dialog is only considered on about half of the
        // openings.
        int randomValue = random.nextInt(2);

        Log.e("kkk.....", "....." + "i1........." + randomValue);
        // Randomly offer the rating dialog once after an edit, unless already rated
        if (randomValue == 0) {
            boolean rated = defaultSharedPreferences.getBoolean("rating", false);
            // The dialog also needs the static shown flag to be false and the "rating" preference
            // to be unset. Setting the flag after showing keeps later openings from offering it
            // again while that static value stays true.
            if (!SplashScreenActivity.ratingDialogShown && Main_Activity_one.instanceCount == 1 && !rated) {
                RatingDialog ratingDialog = new RatingDialog(this);
                ratingDialog.show();
                SplashScreenActivity.ratingDialogShown = true;
            }
        }

        this.videoView = findViewById(R.id.videoView);
        this.startDurationText = findViewById(R.id.tvStartDuration);
        this.homeButton = findViewById(R.id.homebutton);
        this.shareButton = findViewById(R.id.share);
        this.endDurationText = findViewById(R.id.tvEndDuration);
        this.playButton = findViewById(R.id.play);
        this.seekBar = findViewById(R.id.seekBar);
        this.backButton = findViewById(R.id.backButton);
        this.twitterLayout = findViewById(R.id.twitter);
        this.instaLayout = findViewById(R.id.insta);
        this.whatsappLayout = findViewById(R.id.whattsapp);
        this.facebookLayout = findViewById(R.id.facebook);
        this.vimeoLayout = findViewById(R.id.vimeo);
        this.twitterLayout.setOnClickListener(this);
        this.instaLayout.setOnClickListener(this);
        this.whatsappLayout.setOnClickListener(this);
        this.facebookLayout.setOnClickListener(this);
        this.vimeoLayout.setOnClickListener(this);
        this.backButton.setOnClickListener(this::onClick);
        this.shareButton.setOnClickListener(this::onClick);
        this.homeButton.setOnClickListener(this::onClick);
        // Without extras, no path, listeners or playback start are set up; only the share, home
        // and back buttons are wired.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.videoPath = extras.getString("videoPath");
            this.sourceType = getIntent().getIntExtra("key", 0);
            this.videoView.setVideoPath(this.videoPath);
            this.videoView.setOnPlayPauseListner(this);
            this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Once the video is prepared, the player jumps to 100 ms. The seek bar max
                    // becomes the duration in milliseconds, so progress values map directly to
                    // positions, and both time labels are filled from the player.
                    mediaPlayer.seekTo(100);
                    VideoPlayer_abcActivity.this.seekBar.setMax(mediaPlayer.getDuration());
                    VideoPlayer_abcActivity.this.computeSeekPosition(mediaPlayer.getDuration(), mediaPlayer.getDuration());
                    VideoPlayer_abcActivity.this.startDurationText.setText(VideoPlayer_abcActivity.formatTime(mediaPlayer.getCurrentPosition()));
                    VideoPlayer_abcActivity.this.endDurationText.setText(VideoPlayer_abcActivity.formatTime(mediaPlayer.getDuration()));
                }
            });
            this.videoView.setOnClickListener(this);
            this.playButton.setOnClickListener(this);
            // Simulates a tap on play, which runs the play case in onClick and starts playback as
            // soon as the screen opens.
            this.playButton.performClick();
            this.seekBar.setOnSeekBarChangeListener(this);
            this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Marks playback finished and drops any queued updater run. Both labels then
                    // show the full duration, so the start label reads the end time.
                    VideoPlayer_abcActivity.this.finished = true;
                    VideoPlayer_abcActivity.this.handler.removeCallbacks(VideoPlayer_abcActivity.this.progressUpdater);
                    VideoPlayer_abcActivity.this.startDurationText.setText(VideoPlayer_abcActivity.formatTime(mediaPlayer.getDuration()));
                    VideoPlayer_abcActivity.this.endDurationText.setText(VideoPlayer_abcActivity.formatTime(mediaPlayer.getDuration()));
                }
            });
        }
    }

    public void onDestroy() {
        // Stops the player and removes any queued updater run, so it cannot fire against views
        // after the activity is destroyed.
        this.videoView.stopPlayback();
        this.handler.removeCallbacks(this.progressUpdater);
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground.
        this.videoView.pause();
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * Stops updates while the user drags, so the updater does not move the thumb under the finger.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.handler.removeCallbacks(this.progressUpdater);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        this.handler.removeCallbacks(this.progressUpdater);
        // The seek target is the bar's progress itself, already in milliseconds because the max is
        // the duration. Updates restart only if the video is still playing.
        this.position = computeSeekPosition(seekBar.getProgress(), this.videoView.getDuration());
        this.videoView.seekTo(seekBar.getProgress());
        if (this.videoView.isPlaying()) {
            startProgressUpdates();
        }
    }

    public int computeSeekPosition(int progress, int duration) {
        // Treats progress as a percentage of the duration in whole seconds and returns
        // whole-second milliseconds. For example, progress 50 with duration 10500 gives 50/100 ×
        // 10 = 5.0, so 5000. duration / 1000 is integer division, which drops the part below one
        // second.
        return ((int) ((((double) progress) / 100.0d) * ((double) (duration / 1000)))) * 1000;
    }

    public void startProgressUpdates() {
        try {
            // Removing any pending post first keeps a single chain of updater runs. Without it,
            // each call would start another chain and the labels would refresh more often than
            // every 100 ms.
            this.handler.removeCallbacks(this.progressUpdater);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.handler.postDelayed(this.progressUpdater, 100);
    }
}
