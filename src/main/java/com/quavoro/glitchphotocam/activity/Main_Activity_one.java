/*
 * Editing screen for one video taken from the "uri" intent extra: it reads the first frame and
 * duration, draws a thumbnail strip for the timeline, and plays the video through an ExoPlayer
 * into a GL preview that applies a glitch filter. Effects are stored as time ranges in
 * filterUsedList, and setEffect turns the range under a playback position into filter parameters
 * that change with time. Most wiring happens in a callback posted one second after onCreate, which
 * also creates updateHandler and starts a single-thread scheduler that posts an UpdateTask message
 * every 10 ms. Saving copies the current output size and scale into a fresh filter and hands the
 * trimmed video to a VideoComposer on its own executor.
 */
package com.quavoro.glitchphotocam.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.quavoro.glitchphotocam.R;
import com.quavoro.glitchphotocam.TimeLineCls.TimelineLayout;
import com.quavoro.glitchphotocam.player.GPUPlayer_abView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.util.AppUtils;
import app.gallery.effects.VfxButtons;

import app.ads.holder.PlayerHolder;
import app.gallery.ui.MainHandler;
import app.gallery.ui.SaveCompleteListener;
import app.gallery.ui.MainInitListener;
import app.gallery.ui.MainNativeAdListener;
import app.gallery.ui.MainAdFailListener;
import app.gallery.ui.GlobalLayoutSizeListener;
import app.gallery.ui.SaveClickListener;
import app.gallery.ui.PlayClickListener;
import app.gallery.ui.AudioCloseClickListener;
import app.gallery.ui.BottomMenuSelectionListener;
import app.gallery.ui.BackClickListener;
import com.glitch.editor.callback.ActionCallback;
import com.glitch.editor.callback.PlayerCallback;
import com.glitch.editor.callback.ProgressListener;
import com.glitch.editor.model.EffectRange;
import com.glitch.editor.model.MediaItem;
import com.glitch.editor.ratio.AspectRatio;
import com.glitch.editor.filter.EffectType;
import com.glitch.editor.filter.GlFilter;
import com.glitch.editor.composer.ComposeTask;
import com.glitch.editor.composer.FillMode;
import com.glitch.editor.composer.Rotation;
import com.glitch.editor.composer.VideoComposer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The listeners, the update handler and VfxButtons are each constructed with this activity, which
 * gives them its public fields and methods.
 */
public class Main_Activity_one extends AppCompatActivity implements PlayerCallback, ProgressListener, ActionCallback {

  public Context context = this;
  public long timestamp = 0;
  public int effectType = 0;
  public boolean recording = false;
  public boolean loaded = false;

  /**
   * Holds one MediaItem, built in onCreate. Playback and export read only index 0.
   */
  public List<MediaItem> mediaList = new ArrayList<>();
  public int saveProgress = 0, topWidth, topHeight;
  public long position = 0;

  /**
   * Fractions from applyAspectRatio by which the source quad is shrunk on one axis to keep its
   * shape inside the output frame. They go to both the preview filter and the export filter.
   */
  public float scaleX, scaleY;
  /**
   * Output width divided by output height. resizePreview uses it to size the preview view.
   */
  public double aspectRatio;
  /**
   * Defaults match the 1:1 preset that onCreate applies first.
   */
  public int outputHeight = 720, outputWidth = 720;
  public int recordingEffect = 1;
  public TimelineLayout timeline;
  /**
   * Taken from the first decoded frame, not from metadata.
   */
  public int sourceWidth, sourceHeight;
  public GPUPlayer_abView videoPreview;
  public Uri videoUri;

  /**
   * Effect ranges on the timeline. setEffect scans them from the end, so a later entry wins where
   * ranges overlap.
   */
  public List<EffectRange> filterUsedList;
  /**
   * Placeholder range (0, 0, 0), handed to the timeline as its working range.
   */
  public EffectRange filterTemp;

  public Bundle extras;
  public MediaMetadataRetriever retriever;
  public Bitmap frameBitmap;
  public UnifiedNativeAd nativeAd;
  public FrameLayout adContainer;
  public FrameLayout secondaryContainer;

  public LinearLayout topLayout;

  /**
   * Set to true when an export starts. While it is true, the back key is ignored.
   */
  public boolean saving;
  public String outputPath;

  public ProgressBar downloadProgressBar;

  public TextView downloadProgressText;

  /**
   * The timeline drives player. playAll and stopAll switch secondPlayer together with it.
   */
  public SimpleExoPlayer player, secondPlayer;
  /**
   * Filter used by the on-screen preview. Exports build their own.
   */
  public GlFilter glFilter;


  /**
   * Scheduled task. It runs on the scheduler's background thread and does no view work itself;
   * each tick only sends messageType to updateHandler.
   */
  public class UpdateTask implements Runnable {

    /**
     * Starts as 1 and becomes 3 once a save begins. It is read on every tick, so a change takes
     * effect on the next message.
     */
    public int messageType = 1;

    public UpdateTask(int messageType) {
      this.messageType = messageType;
    }

    @Override
    public void run() {
      updateHandler.sendEmptyMessage(messageType);
    }
  }

  /**
   * Created by startScheduler, shut down in onPause and replaced on resume.
   */
  public ScheduledExecutorService scheduler;
  /**
   * Kept across scheduler restarts, so a messageType change such as the save message survives
   * pause and resume.
   */
  public UpdateTask updateTask;
  public Handler updateHandler;

  /**
   * Points at the most recently created screen. It is set in onCreate and never cleared here.
   */
  public static Main_Activity_one instance;
  public static int instanceCount = 0;

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Logs stack frames 1 to 4 of the current thread, skipping frame 0.
    StackTraceElement[] t = Thread.currentThread().getStackTrace();
    for (int i = 1; i < 5; i++) {
      Log.d(">>>>>>>..t..", i + " : " + t[i].toString());
    }

    // Must run before setContentView, because window features cannot be requested after content is
    // set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_main_bb);
    instance = this;

    // The result of mkdirs is ignored, so an existing or uncreatable folder gives no error here.
    String root2 = Environment.getExternalStorageDirectory().toString();
    File myDir2 = new File(root2 + "/DownloadSong/");
    myDir2.mkdirs();

    getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    extras = getIntent().getExtras();

    videoPreview = findViewById(R.id.videoPreview);
    secondaryContainer = findViewById(R.id.fl_adplaceholder);

    // Precondition: the intent must carry extras with a "uri" string. A null bundle fails here
    // with an exception.
    videoUri = Uri.parse(extras.getString("uri"));

    Log.e("kkk...", ".......videoPath........" + videoUri);

    retriever = new MediaMetadataRetriever();
    // Reads the first frame only to learn the source size. applyAspectRatio and the timeline strip
    // both need it.
    retriever.setDataSource(this, videoUri);
    frameBitmap = retriever.getFrameAtTime();

    Log.e("kkk..", ".....frameAtTime..." + frameBitmap);

    sourceWidth = frameBitmap.getWidth();
    Log.e("kkk...", ".......widthSrc........" + sourceWidth);

    sourceHeight = frameBitmap.getHeight();

    // secondPlayer is built here but is never given a media source in this method.
    player = new SimpleExoPlayer.Builder(this).build();

    glFilter = new GlFilter(this);


    secondPlayer = new SimpleExoPlayer.Builder(this).build();

    SimpleExoPlayer player2 = new SimpleExoPlayer.Builder(this).build();
    // player2 is never used, so it is released at once.
    player2.release();


    // release a player that was attached to the preview before
    if (videoPreview.player != null) {
      videoPreview.player.release();
      videoPreview.player = null;
    }
    videoPreview.player = player;

    // Lets the preview receive the video size events reported by this player.
    player.addVideoListener(videoPreview);

    videoPreview.renderer.player = player;

    videoPreview.setGlFilter(glFilter);

    // Runs after glFilter and videoPreview exist and after the source size is known, because it
    // writes into both. topWidth is still 0 here, so no resize happens yet.
    applyAspectRatio(AspectRatio.r_1_1);

    // An empty range at zero, passed to the timeline below.
    filterTemp = new EffectRange(0, 0, 0);

    Log.e("kkk...", ".......mPlayer....11...." + player);


    MediaItem media = new MediaItem(Main_Activity_one.this, UUID.randomUUID().toString());
    // Duration in milliseconds. Long.parseLong throws if the metadata key is absent.
    long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    media.uri = videoUri;
    media.current = 0;
    media.startTrim = 0;
    media.endTrim = duration;
    media.duration = duration;

    // thumbnail scaled to a height of 50 px
    Bitmap source = frameBitmap;
    int sourceBitmapWidth = source.getWidth();
    int sourceBitmapHeight = source.getHeight();
    float widthF = sourceBitmapWidth;
    float heightF = sourceBitmapHeight;
    Matrix matrix = new Matrix();
    // Scales to a height of 50 while keeping the shape. For a 1920x1080 frame, (int)(1.778 * 50) =
    // 88, so the thumbnail is 88x50.
    matrix.postScale((int) (widthF / heightF * 50.0f) / widthF, 50.0f / heightF);
    Bitmap thumb = Bitmap.createBitmap(source, 0, 0, sourceBitmapWidth, sourceBitmapHeight, matrix, false);
    // source and frameBitmap are the same object, so this frees the first frame. Its size was read
    // earlier.
    source.recycle();
    media.thumbnail = thumb;

    // timeline strip: one frame every frameStep ms, drawn on a white 200 px high bitmap
    MediaMetadataRetriever stripRetriever = new MediaMetadataRetriever();
    stripRetriever.setDataSource(media.context, media.uri);
    Bitmap firstFrame = media.scaleFrame(stripRetriever.getFrameAtTime());
    // The frame ratio sets both the tile width and the spacing in time. For a 16:9 frame,
    // frameWidth is 355 px and frameStep is 17777 ms.
    float frameRatio = (float) firstFrame.getWidth() / firstFrame.getHeight();
    firstFrame.recycle();
    int frameWidth = (int) (200.0f * frameRatio);
    long frameStep = (long) (frameRatio * 10000.0f);
    float msPerPixel = (float) frameStep / frameWidth;
    // Pixels are mapped to time through msPerPixel. With about 50.08 ms per pixel, a 60000 ms
    // video gives a strip about 1198 px wide. A zero duration gives width 0, which
    // Bitmap.createBitmap rejects with an exception.
    int stripWidth = (int) (media.duration / msPerPixel);
    Bitmap strip = Bitmap.createBitmap(stripWidth, 200, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(strip);
    Paint paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setStyle(Paint.Style.FILL);
    canvas.drawRect(new Rect(0, 0, stripWidth, 200), paint);
    // Samples at 0, frameStep, 2·frameStep and so on up to the duration. In the 60 s example that
    // is 4 tiles, starting near 0, 355, 710 and 1065 px. A tile past the strip's right edge is
    // clipped by the canvas.
    for (long time = 0; time <= media.duration; time += frameStep) {
      // getFrameAtTime expects microseconds, hence the factor of 1000 on the millisecond time.
      Bitmap frame = media.scaleFrame(stripRetriever.getFrameAtTime(1000L * time));
      int left = (int) (time / msPerPixel);
      int frameBitmapWidth = frame.getWidth();
      int frameBitmapHeight = frame.getHeight();
      // Each tile is inset 2 px on every side, which leaves white gaps between tiles and a white
      // border.
      canvas.drawBitmap(frame, new Rect(0, 0, frameBitmapWidth, frameBitmapHeight), new Rect(left + 2, 2, left + frameWidth - 2, 198), null);
      frame.recycle();
    }
    // Both metadata readers are done with here.
    try {
      stripRetriever.release();
      retriever.release();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Replaces the 50 px thumbnail with the strip. The strip is the bitmap the timeline gets
    // through mediaList.
    media.thumbnail = strip;

    mediaList.add(media);

    frameBitmap.recycle();

    final Context context = this;

    // Builds a progressive (non-adaptive) source for the same URI that was read above, and
    // prepares the player before playAll starts it.
    String userAgent = Util.getUserAgent(context, context.getPackageName());
    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
    ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(videoUri);

    player.prepare(videoSource);

    Log.e("kkk...", "......mPlayer.prepare()..222222." + player);

    playAll();

    timeline = findViewById(R.id.timelineLayout);

    Log.e("kkk...", "......timelineLayout...");

    filterUsedList = new ArrayList<>();

    // The timeline receives the same list objects, so ranges it adds to filterUsedList are the
    // ones setEffect scans.
    timeline.setMediaList(mediaList);
    timeline.setFilterUsedList(filterUsedList);
    timeline.setFilterUsedTemp(filterTemp);

    Log.e("kkk...", "......filtermodel..." + filterTemp);

    // The timeline reaches playback through this holder, which wraps only the main player.
    PlayerHolder model = new PlayerHolder(player, null);
    timeline.setCallback(model);
    timeline.setMode(TimelineLayout.EditMode.EFFECT);

    // The Handler is created on the main thread, so the delayed block runs there one second later,
    // after the first layout pass.
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {

        // extras was already dereferenced above, so this check is true whenever the block is
        // reached.
        if (extras != null) {
          // The preview starts with fresh random values and effect 0 until a range takes over.
          glFilter.randomValues = AppUtils.randomValues();

          int effect = 0;
          glFilter.glitchType = effect;
          glFilter.effectType = effect;

          Log.e("kkk...", "......mPlayer..." + player);
          Log.e("kkk...", "......glitchGpuFilter..." + glFilter);

          topLayout = findViewById(R.id.topvert);

          // Runs on each layout pass of the top area, which is where its size becomes known.
          topLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                  new GlobalLayoutSizeListener(Main_Activity_one.this));

          findViewById(R.id.saveButton).setOnClickListener(new SaveClickListener(Main_Activity_one.this));

          videoPreview.setOnClickListener(new PlayClickListener(Main_Activity_one.this));

          findViewById(R.id.hideDownloadInBackground).setOnClickListener(new AudioCloseClickListener(Main_Activity_one.this));

          VfxButtons.populate(Main_Activity_one.this, Main_Activity_one.this);

          BottomNavigationView nav_view = findViewById(R.id.bottomNavEdit);
          nav_view.setOnNavigationItemSelectedListener(new BottomMenuSelectionListener(Main_Activity_one.this));

          findViewById(R.id.backButton).setOnClickListener(new BackClickListener(Main_Activity_one.this));


          Log.e("kkk...", "....linearLayout....1111....." + topLayout);

          downloadProgressBar = findViewById(R.id.progressBarDownload);
          downloadProgressText = findViewById(R.id.progressTextDownload);
          // updateHandler must exist before startScheduler, because the first tick sends to it 10
          // ms later.
          updateHandler = new MainHandler(Main_Activity_one.this);

          startScheduler();

          Log.e("kkk...", "....ccccccc....1111....." + topLayout);

        }

      }
    }, 1000);

  }


  @Override
  public void onPause() {
    super.onPause();
    // Stops the 10 ms ticks while the screen is hidden. The field stays non-null and onResume
    // replaces it.
    if (scheduler != null) {
      scheduler.shutdown();
    }
    // Pauses only if playing, and shows the play button so the user can resume.
    if (player.isPlaying()) {
      stopAll();
      findViewById(R.id.playButton).setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Handler handler = new Handler();
    // This 4000 ms delay outlasts onCreate's 1000 ms setup, so on first start updateHandler and
    // updateTask already exist when this runs.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        videoPreview.onResume();
        // startScheduler returns early while the field is non-null. The old executor is shut down
        // (on the first resume it is still running) and cleared, so a new one takes its place.
        if (scheduler != null) {
          scheduler.shutdown();
        }
        scheduler = null;
        startScheduler();
      }
    }, 4000);

  }

  @Override
  public void onDestroy() {
    // The players hold decoders: they are released with the screen.
    player.release();
    secondPlayer.release();
    super.onDestroy();
  }

  /**
   * Starts an export. It stops playback, shows a blocking loading view, loads a native ad when
   * online, switches the tick message to 3, and queues the composition. SaveCompleteListener
   * receives the export filter and the output folder.
   */
  public void onSaveClick(View v) {

    stopAll();
    findViewById(R.id.playButton).setVisibility(View.VISIBLE);
    findViewById(R.id.saveLoadingView).setVisibility(View.VISIBLE);
    findViewById(R.id.saveLoadingView).setClickable(true);
    adContainer = findViewById(R.id.add_lay);

    // Any error while checking connectivity is logged and treated as offline.
    boolean is_connected = false;
    try {
      ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = connectivityManager.getActiveNetworkInfo();
      if (info != null && info.isAvailable() && info.isConnected())
        is_connected = true;
    } catch (Exception e) {
      Log.e("Connectivity Exception", e.getMessage());
    }

    if (is_connected) {

      // The native ad is loaded into fl_adplaceholder. The listeners that react to the load or its
      // failure are separate classes that get this activity.
      MobileAds.initialize(Main_Activity_one.this, new MainInitListener(Main_Activity_one.this));

      AdLoader.Builder builder = new AdLoader.Builder(Main_Activity_one.this, getResources().getString(R.string.GOOGLE_NATIVE));
      FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);

      builder.forUnifiedNativeAd(new MainNativeAdListener(Main_Activity_one.this, frameLayout));

      builder.withAdListener(new MainAdFailListener(Main_Activity_one.this)).build().loadAd(new AdRequest.Builder().build());

    } else {
      // Offline, the ad area is hidden rather than left empty.
      adContainer.setVisibility(View.GONE);
    }
    saving = true;

    // the scheduled update task now sends the saving message
    updateTask.messageType = 3;


    File rootFile = new File(Environment.getExternalStorageDirectory().toString() + "/GlitchVideoEditor/");

    rootFile.mkdirs();

    // The file name is the local time as 14 digits in yyyyMMddHHmmss form plus ".mp4". Two saves
    // in the same second get the same path.
    File file3 = new File(rootFile, "" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4");
    String absolutePath = file3.getAbsolutePath();
    outputPath = absolutePath;

    // The export gets its own filter, so the composer's rendering does not change the preview's
    // glFilter fields. Scale comes from the last applyAspectRatio call.
    GlFilter exportedFilter = new GlFilter(Main_Activity_one.this);

    exportedFilter.scaleX = scaleX;
    exportedFilter.scaleY = scaleY;

    exportedFilter.glitchType = 1;
    exportedFilter.effectType = effectType;


    Log.e("kkk..", ".......videoPath........." + videoUri);
    Log.e("kkk..", ".......audioPath........." + null);

    Log.e("kkk..", ".......twidth........." + outputWidth);
    Log.e("kkk..", ".......glitchGpuFilter2........." + exportedFilter);
    Log.e("kkk..", ".......theight........." + outputHeight);
    Log.e("kkk..", ".......file3.getAbsolutePath()........." + file3.getAbsolutePath());
    Log.e("kkk..", ".......(((Media) this.mediaList.get(0)).getStartTrim()........." + mediaList.get(0).startTrim);

    // Wraps the string form of videoUri as a file path, and this is the input handed to the
    // composer.
    Uri uri = Uri.fromFile(new File(String.valueOf(videoUri)));
    Uri ui2 = Uri.fromFile(new File("null"));

    Log.e("kkk..", ".......uri........." + uri);
    Log.e("kkk..", ".......uri11........." + ui2);

    // Output size and crop mode follow the aspect preset chosen last. The default is 720x720.
    VideoComposer videoRenderer = new VideoComposer(uri, file3.getAbsolutePath(), Main_Activity_one.this);
    videoRenderer.outputSize = (new Size(outputWidth, outputHeight));
    videoRenderer.fillMode = FillMode.PRESERVE_ASPECT_CROP;
    videoRenderer.rotation = Rotation.NORMAL;
    videoRenderer.filter = exportedFilter;

    // The trim bounds come from the single media item. onCreate sets them to 0 and the full
    // duration.
    long startTrim = mediaList.get(0).startTrim;
    long endTrim = mediaList.get(0).endTrim;
    videoRenderer.trimStart = startTrim;
    videoRenderer.trimEnd = endTrim;

    videoRenderer.listener = new SaveCompleteListener(Main_Activity_one.this, exportedFilter, rootFile);
    // Creates a single-thread executor only if the composer has none, then runs the composition on
    // it off the main thread.
    if (videoRenderer.executor == null) {
      videoRenderer.executor = Executors.newSingleThreadExecutor();
    }
    videoRenderer.executor.execute(new ComposeTask(videoRenderer));

    new Bundle().putString("item_name", "saveVideo");

  }

  public void onPlayClick(View v) {
    if (player.isPlaying()) {
      stopAll();
      findViewById(R.id.playButton).setVisibility(View.VISIBLE);
    } else {
      // Restarts from 0 when playback has ended or has passed the trim end; otherwise it resumes
      // from the current position.
      if (player.getPlaybackState() == Player.STATE_ENDED || player.getCurrentPosition() > mediaList.get(0).endTrim) {
        player.seekTo(0);
      }
      playAll();
    }
  }

  public void onAudioCloseClick(View v) {
    findViewById(R.id.downloadAudioLoadingView).setVisibility(View.GONE);

  }

  public void onBackClick(View v) {

    back();
  }

  @Override
  public void onBackPressed() {
    if (!saving) back();
  }


  @SuppressLint("NewApi")
  public final void applyAspectRatio(AspectRatio aspectRatio) {

    // Original ratio keeps a height of 720 and derives the width. A 1920x1080 source gives
    // aspectRatio 1.778 and outputWidth (int)1280.0 = 1280.
    if (aspectRatio.equals(AspectRatio.r_ori)) {


      int videoWidth = sourceWidth;
      int videoHeight = sourceHeight;
      this.outputHeight = 720;
      this.aspectRatio = ((double) videoWidth) / ((double) videoHeight);
      outputWidth = (int) (this.aspectRatio * 720.0);


    } else {
      Size targetSize;
      switch (aspectRatio) {
        case r_1_1:
          targetSize = new Size(720, 720);

          break;
        case r_16_9:
          targetSize = new Size(1280, 720);

          break;
        case r_9_16:
          targetSize = new Size(720, 1280);

          break;
        case r_4_3:
          targetSize = new Size(960, 720);


          break;
        case r_3_4:
          targetSize = new Size(720, 960);


          break;
        case r_4_5:
          targetSize = new Size(720, 900);

          break;
        case r_ori:
        default:
          // r_ori is taken by the branch above, so this case is reached only through the default.
          targetSize = new Size(1, 1);
          break;
      }

      outputWidth = targetSize.getWidth();
      this.outputHeight = targetSize.getHeight();
      this.aspectRatio = ((double) outputWidth) / ((double) outputHeight);
    }

    Size optimumSize = new Size(sourceWidth, sourceHeight);

    Size renderSize;

    renderSize = new Size(outputWidth, outputHeight);
    float scaleX = 1;
    float scaleY = 1;

    double renderRatio = (((double) renderSize.getWidth()) / ((double) renderSize.getHeight()));
    double optimumRatio = (((double) optimumSize.getWidth()) / ((double) optimumSize.getHeight()));

    // Only one axis shrinks. When the ratios are equal, neither condition holds and both scales
    // stay 1, as with a 16:9 source and the 16:9 preset.
    if (optimumRatio > renderRatio) {
      scaleX = 1;
      scaleY = (float) (renderRatio / optimumRatio);

    }
    if (renderRatio > optimumRatio) {
      scaleY = 1;
      scaleX = (float) (optimumRatio / renderRatio);

    }

    this.scaleX = scaleX;
    this.scaleY = scaleY;
    System.out.println("AAS SCALE NYA" + sourceWidth + ":" + sourceHeight + " / " + outputWidth + ":" + outputHeight + " / " + scaleX + ":" + scaleY);
    glFilter.scaleX = scaleX;
    glFilter.scaleY = scaleY;
    videoPreview.videoSize = new Size(sourceWidth, sourceHeight);
    videoPreview.outputSize = (new Size(outputWidth, outputHeight));
    // Until topWidth is positive, the preview keeps its current layout size. The first call from
    // onCreate happens in that state.
    if (this.topWidth > 0) {
      resizePreview(this.topWidth);
    }
  }

  @SuppressLint("ResourceType")
  public final void back() {

    stopAll();
    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
    int textColor = context.getResources().getColor(R.color.dark_bg);

    dlgAlert.setMessage("Your progress will be lost!");
    dlgAlert.setTitle("Are you sure want to close this project?");
    dlgAlert.setCancelable(true);
    dlgAlert.setPositiveButton("Yes",
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                finish();
              }
            });

    dlgAlert.setNegativeButton("No",
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
              }
            });

    // Button colours can be set only after show(), because getButton returns the buttons only
    // after that.
    AlertDialog alertDialog = dlgAlert.create();
    alertDialog.show();
    // getButton returns the buttons only after show().
    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(textColor);
    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(textColor);

  }

  /**
   * Stops both players without releasing them, so playback can resume from the same positions.
   */
  public void stopAll() {
    player.setPlayWhenReady(false);

    secondPlayer.setPlayWhenReady(false);
  }

  /**
   * Hides the play button and starts both players. The main player begins once it is prepared.
   */
  public void playAll() {
    Log.e("kkk...", "......playAll...");

    findViewById(R.id.playButton).setVisibility(View.GONE);

    player.setPlayWhenReady(true);

    secondPlayer.setPlayWhenReady(true);
  }

  /**
   * Fits the preview inside a box of newHeight on its longer side. A portrait output such as 9:16
   * with 1000 gives 562x1000; a landscape or square one such as 16:9 gives 1000x562. Square
   * outputs take the else branch, 1000x1000.
   */
  public final void resizePreview(final Integer newHeight) {
    GPUPlayer_abView drawView = findViewById(R.id.videoPreview);
    ViewGroup.LayoutParams params = drawView.getLayoutParams();

    if (outputWidth < outputHeight) {
      params.width = (int) (this.aspectRatio * ((double) newHeight));
      params.height = newHeight;
    } else {
      params.height = (int) (((double) newHeight) / this.aspectRatio);
      params.width = newHeight;
    }
    drawView.setLayoutParams(params);
  }

  /**
   * Chooses the effect for a playback position. glitchType is reset to 0 first, so a position
   * outside every range renders with effect 0. The bounds are strict, so a position equal to a
   * range's start or end does not match.
   */
  public void setEffect(GlFilter gpuFilter, long position) {
    int effect = 0;
    gpuFilter.glitchType = effect;
    for (int i = filterUsedList.size() - 1; i >= 0; i--) {
      EffectRange range = filterUsedList.get(i);

      if (position > range.start && position < range.end) {
        effect = range.effect;
        setEffect(gpuFilter, effect, position);
        break;
      }
    }
  }

  /**
   * Sets filter fields for one effect at a position in milliseconds. progress and amount are
   * cleared first, so each branch starts from zero. An effect number that matches no branch leaves
   * glitchType unchanged.
   */
  public void setEffect(GlFilter gpuFilter, int effect, long currentPosition) {
    gpuFilter.progress = 0.0f;
    gpuFilter.amount = 0.0f;
    // Fresh random values are drawn only when position % 20 is 0 to 9. The new values depend on
    // the millisecond at which this is called.
    if (effect == EffectType.JITTER.getType()) {
      effect = EffectType.JITTER.getType();
      gpuFilter.glitchType = effect;
      if (currentPosition % 20 < 10) {
        gpuFilter.randomValues = AppUtils.randomValues();
      }

    } else if (effect == EffectType.JITTER_2.getType()) {
      effect = EffectType.JITTER.getType();
      gpuFilter.glitchType = effect;
      if (currentPosition % 50 < 10) {
        gpuFilter.randomValues = AppUtils.randomValues();
      }
      gpuFilter.progress = (currentPosition % 1000) / 1000.0f;
    } else if (effect == EffectType.LINES.getType()) {
      effect = EffectType.LINES.getType();
      gpuFilter.glitchType = effect;
      // Builds up to 20 bands of 6 floats: 0, 1, start, start+width, intensity and length. The
      // array is zeroed beyond the last band. Each band skips 2 to 8 further steps of i.
      float[] floatArray = new float[120];
      int position = 0;
      for (int i = 0; i < 100; i++) {
        if (Math.random() > 0.1) {
          float start = i / 100f;
          float width = (float) AppUtils.randomBetween(0.01, 0.04);
          float length = (float) AppUtils.randomBetween(0.0, 3.0);
          float intensity = (float) AppUtils.randomBetween(0.01, 0.03);
          i += (int) (width * 200);
          floatArray[position++] = 0.0f;
          floatArray[position++] = 1.0f;
          floatArray[position++] = start;
          floatArray[position++] = start + width;
          floatArray[position++] = intensity;
          floatArray[position++] = length;
          if (position >= 120) break;
        }
        if (position >= 120) break;
      }
      gpuFilter.randomValues = floatArray;
      // progress here stays below 0.1: 999 ms gives 0.0999.
      gpuFilter.progress = (currentPosition % 1000) / 10000.0f;

    } else if (effect == EffectType.LINE_WAVES.getType()) {
      effect = EffectType.LINE_WAVES.getType();
      gpuFilter.glitchType = effect;
      float[] floatArray = new float[120];
      int position = 0;
      // Same band layout as LINES, but only for i below 30, with narrower bands and higher
      // intensity.
      for (int i = 0; i < 30; i++) {
        if (Math.random() > 0.3) {
          float start = i / 100f;
          float width = (float) AppUtils.randomBetween(0.01, 0.02);
          float length = (float) AppUtils.randomBetween(0.0, 3.0);
          float intensity = (float) AppUtils.randomBetween(0.2, 0.4);
          i += (int) (width * 110);
          floatArray[position++] = 0.0f;
          floatArray[position++] = 1.0f;
          floatArray[position++] = start;
          floatArray[position++] = start + width;
          floatArray[position++] = intensity;
          floatArray[position++] = length;

          if (position >= 120) break;
        }
        if (position >= 120) break;
      }
      gpuFilter.randomValues = floatArray;
      // amount cycles every 500 ms and progress every 3000 ms. At 1750 ms, amount is 0.5 and
      // progress is about 0.583.
      float speed = (currentPosition % 500) / 500.0f;
      float animation = (currentPosition % 3000) / 3000.0f;
      gpuFilter.progress = animation;
      gpuFilter.amount = speed;
    } else if (effect == EffectType.VHS.getType()) {
      effect = EffectType.VHS.getType();
      gpuFilter.glitchType = effect;
      float animation = (currentPosition % 3000) / 3000.0f;
      gpuFilter.progress = animation;
    } else if (effect == EffectType.VHS_2.getType()) {
      effect = EffectType.VHS.getType();
      gpuFilter.glitchType = effect;
      float animation = (currentPosition % 3000) / 3000.0f;
      gpuFilter.progress = animation;
      if (currentPosition % 60 < 30) {
        effect = 100;
      }
      gpuFilter.glitchType = effect;
    } else if (effect == EffectType.SOUL.getType()) {
      effect = EffectType.SOUL.getType();
      gpuFilter.glitchType = effect;
      // At 250 ms into a 500 ms cycle, the ratio is 0.5, giving progress 1.25 and amount 0.125.
      // Over a cycle, progress rises from 1.0 toward 1.5 while amount falls from 0.25 toward 0.
      float amount = (currentPosition % 500) / 500.0f;
      gpuFilter.progress = amount / 2.0f + 1.0f;
      gpuFilter.amount = (1.0f - amount) / 4.0f;

    } else if (effect == EffectType.HBEAT.getType()) {
      effect = EffectType.HBEAT.getType();
      gpuFilter.glitchType = effect;
      // amount is 0.5 at the cycle start and 0 at 250 ms. So progress runs 1.05 down to 1.0 while
      // scale runs 1.0 up to 1.05.
      float amount = Math.abs(250 - (currentPosition % 500)) / 500.0f;
      float scale = 1.0f + Math.abs(0.5f - amount) / 10.0f;
      gpuFilter.progress = 1.0f + amount / 10.0f;
      gpuFilter.amount = scale;
    } else if (effect == EffectType.HBEAT_2.getType()) {
      effect = EffectType.HBEAT.getType();
      gpuFilter.glitchType = effect;
      // In each second, the value falls from 125 to 0 over the first 250 ms and is 0 at 250
      // exactly. From 251 to 499 it is minus |125 − center|; after that it is 0. At 300 ms, amount
      // is −1.4, scale 1.19 and progress 0.86. At 0 ms, amount is 1.0, scale 1.05 and progress
      // 1.1.
      long center = currentPosition % 1000;
      int side = Long.compare(center, 250);
      long progress = side < 0 ? Math.abs(125 - center) : side == 0 ? 0 : side > 0 && center < 500 ? -Math.abs(125 - center) : 0;
      float amount = progress / 125.0f;
      float scale = 1.0f + Math.abs(0.5f - amount) / 10.0f;
      gpuFilter.progress = 1.0f + amount / 10.0f;
      gpuFilter.amount = scale;
    } else if (effect == EffectType.CURVES.getType()) {
      effect = EffectType.CURVES.getType();
      gpuFilter.glitchType = effect;
      float floatArray[] = new float[120];
      int position = 0;
      int i = 0;
      // i advances only when a row is drawn, so an unlucky draw retries the same i. A row spans
      // 0.1 to 0.3 of the height, and after a hit the column index jumps past 90. So a row holds
      // at most 2 entries, each 6 floats.
      while (i < 100) {
        if (Math.random() > 0.5) {
          float y = i / 100f;
          float height = (float) AppUtils.randomBetween(0.1, 0.3);
          float endY = y + height;
          i += (int) (height * 90);
          for (int j = 0; j < 100; j++) {
            if (Math.random() > 0.5) {
              float start = j / 100f;
              float energy = (float) AppUtils.randomBetween(0.0, 1.0);
              float intensity = (float) AppUtils.randomBetween(0.01, 0.05);
              floatArray[position++] = start;
              floatArray[position++] = start + 1.0f;
              floatArray[position++] = y;
              floatArray[position++] = endY;
              floatArray[position++] = intensity;
              floatArray[position++] = energy;
              j += 90;
            }
            if (position >= 120) break;
          }
        }
        if (position >= 120) break;
      }
      gpuFilter.randomValues = floatArray;
      // amount and progress share one ramp that restarts every second.
      gpuFilter.amount = gpuFilter.progress = (currentPosition % 1000) / 1000.0f;
    } else if (effect == EffectType.CURVES_2.getType()) {
      effect = EffectType.CURVES_2.getType();
      gpuFilter.glitchType = effect;
      float floatArray[] = new float[120];
      int position = 0;
      int i = 0;
      // Same layout as CURVES, with taller rows of 0.3 to 0.6. i then advances 27 to 54 per drawn
      // row, so there are fewer rows.
      while (i < 100) {
        if (Math.random() > 0.5) {
          float y = i / 100f;
          float height = (float) AppUtils.randomBetween(0.3, 0.6);
          float endY = y + height;
          i += (int) (height * 90);
          for (int j = 0; j < 100; j++) {
            if (Math.random() > 0.5) {
              float start = j / 100f;
              float energy = (float) AppUtils.randomBetween(0.0, 1.0);
              float intensity = (float) AppUtils.randomBetween(0.01, 0.05);
              floatArray[position++] = start;
              floatArray[position++] = start + 1.0f;
              floatArray[position++] = y;
              floatArray[position++] = endY;
              floatArray[position++] = intensity;
              floatArray[position++] = energy;
              j += 90;
            }
            if (position >= 120) break;
          }
        }
        if (position >= 120) break;
      }
      gpuFilter.randomValues = floatArray;
      gpuFilter.amount = gpuFilter.progress = (currentPosition % 1000) / 1000.0f;
    } else if (effect == EffectType.WHITES.getType()) {
      effect = EffectType.WHITES.getType();
      gpuFilter.glitchType = effect;
      // Random values and offset are drawn on every call. offset lies in [0, 1) here and in [−0.1,
      // 0.1) for the shake and old cinema branches.
      float[] glitchRandomArray = AppUtils.randomValues();
      gpuFilter.randomValues = glitchRandomArray;
      float seed = (currentPosition % 1000) / 1000.0f;
      gpuFilter.progress = seed;
      gpuFilter.amount = 0.1f;
      gpuFilter.offset = (float) Math.random();
    } else if (effect == EffectType.WHITES_2.getType()) {
      effect = EffectType.WHITES_2.getType();
      gpuFilter.glitchType = effect;
      float[] glitchRandomArray = AppUtils.randomValues();
      gpuFilter.randomValues = glitchRandomArray;
      float seed = (currentPosition % 1000) / 1000.0f;
      gpuFilter.progress = seed;
      gpuFilter.amount = 0.1f;
      gpuFilter.offset = (float) Math.random();
    } else if (effect == EffectType.SHAKE.getType()) {
      effect = EffectType.SHAKE.getType();
      gpuFilter.glitchType = effect;
      float[] glitchRandomArray = AppUtils.randomValues();
      gpuFilter.randomValues = glitchRandomArray;
      float seed = (currentPosition % 1000) / 1000.0f;
      gpuFilter.progress = seed;
      gpuFilter.amount = 0.1f;
      gpuFilter.offset = ((float) Math.random()) * 0.2f - 0.1f;
    } else if (effect == EffectType.SHAKE_2.getType()) {
      effect = EffectType.SHAKE_2.getType();
      gpuFilter.glitchType = effect;
      float[] glitchRandomArray = AppUtils.randomValues();
      gpuFilter.randomValues = glitchRandomArray;
      float seed = (currentPosition % 1000) / 1000.0f;
      gpuFilter.progress = seed;
      gpuFilter.amount = 0.1f;
      gpuFilter.offset = ((float) Math.random()) * 0.2f - 0.1f;
    } else if (effect == EffectType.OLD_CINEMA.getType()) {
      effect = EffectType.OLD_CINEMA.getType();
      gpuFilter.glitchType = effect;
      float[] glitchRandomArray = AppUtils.randomValues();
      gpuFilter.randomValues = glitchRandomArray;
      float seed = (currentPosition % 1000) / 1000.0f;
      gpuFilter.progress = seed;
      gpuFilter.amount = 0.1f;
      gpuFilter.offset = ((float) Math.random()) * 0.2f - 0.1f;
    } else if (effect == EffectType.OLD_CINEMA_2.getType()) {
      effect = EffectType.OLD_CINEMA_2.getType();
      gpuFilter.glitchType = effect;
      float[] glitchRandomArray = AppUtils.randomValues();
      gpuFilter.randomValues = glitchRandomArray;
      float seed = (currentPosition % 1000) / 1000.0f;
      gpuFilter.progress = seed;
      gpuFilter.amount = 0.1f;
      gpuFilter.offset = ((float) Math.random()) * 0.2f - 0.1f;
    } else if (effect == EffectType.LEAK.getType()) {
      effect = EffectType.LEAK.getType();
      gpuFilter.glitchType = effect;
      // Triangle wave over 4 s: 1000 ms gives 0.5, 2000 ms gives 1.0 and 3000 ms gives 0.5 again.
      long center = currentPosition % 4000;
      float value = center < 2000 ? center : 4000 - center;
      float animation = value / 2000f;
      gpuFilter.progress = animation;
    } else if (effect == EffectType.LEAK_2.getType()) {
      effect = EffectType.LEAK_2.getType();
      gpuFilter.glitchType = effect;
      long center = currentPosition % 4000;
      float value = center < 2000 ? center : 4000 - center;
      float animation = value / 2000f;
      gpuFilter.progress = animation;
    }
  }

  /**
   * Starts the 10 ms tick unless a scheduler is already stored; a shut-down one still counts.
   * Callers that restart must clear the field first, as onResume does.
   */
  public final void startScheduler() {
    if (scheduler != null) {
      Log.e(Main_Activity_one.class.getSimpleName(), "Another executor is still active");
      return;
    }

    scheduler = Executors.newSingleThreadScheduledExecutor();
    // Reuses an existing task, so a messageType of 3 set during a save is kept.
    if (updateTask == null)
      updateTask = new UpdateTask(1);

    // Fixed rate with a first run 10 ms after start. A slow tick does not queue overlapping runs,
    // because this executor has one thread.
    scheduler.scheduleAtFixedRate(updateTask, 10, 10, TimeUnit.MILLISECONDS);
  }


}
