/*
 * Checks that the splash screen waits before moving on. Right after setup nothing has started and
 * the activity is not finishing. After five seconds of the main looper's fake clock, HomeActivity
 * has been started and the splash is finishing.
 */
package com.quavoro.glitchphotocam.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    @Test
    public void afterDelayStartsHomeAndFinishes() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Shows that the start is posted with a delay and not made directly during setup.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Runs every main-looper task due within five seconds of fake time, so the test proves
        // only that the delay is more than zero and at most five seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
