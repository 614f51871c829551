/*
 * Runs the app's launch path under Robolectric and saves a picture of the resulting screen. It
 * builds the splash activity and lets the main looper run well past the splash delay. If an
 * activity was started, it builds that one from the same intent. The front activity's window is
 * then measured, laid out and drawn at 1080 by 1920 into a bitmap written as PNG.
 */
package com.quavoro.glitchphotocam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quavoro.glitchphotocam.activity.SplashScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher does: SplashScreenActivity, then whatever it moves on to. Prints
 * the activity in front and writes its screen to target/screen.png. Not part of the test run:
 * mvn -q test -Dtest=AppRunner
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void start() throws Exception {
        Activity front = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Ten seconds of simulated time covers the 2000 ms delay posted in onCreate, so the posted
        // runnable has run.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        // This is null when nothing was started; the splash screen then stays in front and is what
        // gets drawn.
        Intent next = shadowOf(front).getNextStartedActivity();
        if (next != null) {
            // The class is loaded by name from the intent's component and built with that intent,
            // so its extras reach the new activity.
            front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("In front: " + front.getClass().getSimpleName());

        View screen = front.getWindow().getDecorView();
        // EXACTLY specs force the 1080 by 1920 size regardless of what the layouts ask for.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect. Try-with-resources
            // closes the file on any exception.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
