package com.quavoro.glitchphotocam.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.quavoro.glitchphotocam.R;

import app.gallery.ui.SplashRunnable;

/**
 * Launcher: shows the splash layout, then SplashRunnable opens HomeActivity after a short delay.
 */
public class SplashScreenActivity extends AppCompatActivity {

    public static boolean ratingDialogShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new SplashRunnable(this), 2000);
    }
}
