/*
 * Runnable for SplashScreenActivity that opens HomeActivity and then finishes the splash screen,
 * so going back from HomeActivity does not return to it.
 */
package app.gallery.ui;

import android.content.Intent;

import com.quavoro.glitchphotocam.activity.HomeActivity;
import com.quavoro.glitchphotocam.activity.SplashScreenActivity;

public class SplashRunnable implements Runnable {
    public final SplashScreenActivity activity;

    public SplashRunnable(SplashScreenActivity splashScreenActivity) {
        activity = splashScreenActivity;
    }

    public void run() {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
