/*
 * Robolectric tests for the settings screen's buttons. Each test clicks a view by id and reads
 * back the intent that the activity's shadow recorded as started. The rate test runs twice in a
 * row: first with Robolectric's default, which lets any intent start, then with activity checking
 * turned on so that only a browser resolves.
 */
package com.quavoro.glitchphotocam.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.quavoro.glitchphotocam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Setting_abActivityTest {
    /**
     * Store web page for this package; it is expected inside the share text and as the rate
     * fallback.
     */
    static final String PAGE = "https://play.google.com/store/apps/details?id=com.quavoro.glitchphotocam";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test-class instance for each test, so every test gets a fresh activity;
     * setup() drives it through create, start and resume.
     */
    final Setting_abActivity settings = Robolectric.buildActivity(Setting_abActivity.class).setup().get();

    /**
     * Clicks the view, then pops the next started intent from the shadow's queue; this gives null
     * if the click started nothing, and a second call never sees the same intent again.
     */
    Intent click(int id) {
        settings.findViewById(id).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void rateOpensStoreOrWebPageWithoutStoreApp() {
        // checkActivities is still off here, so the market intent starts even though nothing
        // resolves it.
        Intent store = click(R.id.rateus);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.quavoro.glitchphotocam"), store.getData());

        // No store app: only the browser resolves, so market:// throws ActivityNotFoundException.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // From now on startActivity throws ActivityNotFoundException for any intent without a
        // registered match, so only the web intent can start; the assertion below needs the
        // activity to catch that and start PAGE instead.
        shadowOf(app).checkActivities(true);
        assertEquals(Uri.parse(PAGE), click(R.id.rateus).getData());
    }

    @Test
    public void shareAndFeedbackOpenChoosers() {
        Intent share = click(R.id.shareapp);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // A chooser carries the real intent in EXTRA_INTENT, so the send intent is unwrapped
        // before checking it.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(PAGE));

        Intent feedback = click(R.id.feedback);
        Intent mail = feedback.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("GlitchVideoEditor, Version: 1.0.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backFinishes() {
        settings.findViewById(R.id.backbutton).performClick();
        assertTrue(settings.isFinishing());
    }
}
