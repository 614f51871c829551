/*
 * Builds a settings screen with back, rate, share and feedback actions, and shows a native ad only
 * when a network connection is found. onCreate does all the work. It inflates the layout and tints
 * the status bar on API 21 and up. It then checks connectivity and either starts Mobile Ads
 * initialization and an ad load into the placeholder frame, or hides the ad container. Finally it
 * wires each text view and the back icon to its own click handler.
 */
package com.quavoro.glitchphotocam.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavoro.glitchphotocam.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.gallery.ui.SettingAdFailListener;
import app.gallery.ui.SettingInitListener;
import app.gallery.ui.SettingNativeAdListener;

public class Setting_abActivity extends AppCompatActivity {

    public TextView feedbackView;
    public TextView shareAppView;
    public TextView rateUsView;
    public ImageView backButtonView;
    public UnifiedNativeAd nativeAd;
    /**
     * addLayout is the whole ad container, hidden when no connection is found. placeholderLayout
     * is the frame the native ad is meant to fill.
     */
    public FrameLayout addLayout, placeholderLayout;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        // Logs entries 1 to 4 of the current thread's stack trace under one tag, each prefixed
        // with its index. The array is indexed directly, so it must hold at least five frames.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for (int i = 1; i < 5; i++)
            Log.d(">>>>>>>..t..", i + " : " + elements[i].toString());
        this.rateUsView = findViewById(R.id.rateus);
        this.feedbackView = findViewById(R.id.feedback);
        this.shareAppView = findViewById(R.id.shareapp);
        this.backButtonView = findViewById(R.id.backbutton);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // setStatusBarColor has no effect without this flag, and both exist only from API 21.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_bg));
        }

        addLayout = findViewById(R.id.add_lay);
        placeholderLayout = findViewById(R.id.fl_adplaceholder);
        // Stays false unless an active network reports itself both available and connected. Any
        // exception from the lookup also leaves it false, so the ad area is hidden instead of
        // loaded.
        boolean isConnected = false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
                isConnected = true;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }

        if (isConnected) {
            // The native ad load is bound to the ad unit id from string resources. The success
            // listener receives the placeholder frame and the failure listener receives this
            // activity. loadAd sends one default request.
            MobileAds.initialize(this, new SettingInitListener(this));
            AdLoader.Builder builder = new AdLoader.Builder(this, this.getResources().getString(R.string.GOOGLE_NATIVE));
            FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder);

            builder.forUnifiedNativeAd(new SettingNativeAdListener(this, adPlaceholder))
                    .withAdListener(new SettingAdFailListener(this))
                    .build()
                    .loadAd(new AdRequest.Builder().build());

        } else {
            addLayout.setVisibility(View.GONE);
        }

        this.backButtonView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Skips a second finish call if the activity is already closing, for example after
                // a repeated tap.
                if (!isFinishing())
                    finish();
            }
        });
        this.rateUsView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both the store link and its web fallback are built from this app's own package
                // name, so they open this app's listing.
                String packageName = Setting_abActivity.this.getPackageName();
                try {
                    Setting_abActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException unused) {
                    // No store app installed: fall back to the web page
                    Setting_abActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        this.shareAppView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Any exception while building or starting the share chooser is caught and
                // ignored, so a failed share shows nothing to the user.
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", Setting_abActivity.this.getResources().getString(R.string.app_name));
                    intent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\n"
                            + "https://play.google.com/store/apps/details?id=" + Setting_abActivity.this.getPackageName() + "\n\n");
                    Setting_abActivity.this.startActivity(Intent.createChooser(intent, "Share"));
                } catch (Exception unused) {
                }
            }
        });
        this.feedbackView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // SENDTO with a mailto URI limits the chooser to email apps. The subject carries
                // the app name plus a fixed version string, and the body holds the package name.
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "feedback@mailbox.example", null));
                intent.putExtra("android.intent.extra.SUBJECT", Setting_abActivity.this.getResources().getString(R.string.app_name) + ", Version: 1.0.0");
                intent.putExtra("android.intent.extra.TEXT", Setting_abActivity.this.getPackageName());
                Setting_abActivity.this.startActivity(Intent.createChooser(intent, "Send email..."));
            }
        });
    }
}
