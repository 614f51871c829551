/*
 * Robolectric tests of the native ad area on the settings and home screens. Two tests watch the
 * area's visibility. When online, the area shows at first and is gone once queued main-thread work
 * runs. When offline, it is gone right after create, and nothing is logged under the checked tag.
 * Two more tests hand Ad objects straight to the ad listeners and check what the slot shows.
 */
package app.gallery.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.quavoro.glitchphotocam.R;
import com.quavoro.glitchphotocam.activity.HomeActivity;
import com.quavoro.glitchphotocam.activity.Setting_abActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** A test's own ad: the stand-in loader never makes one. */
    static class Ad extends UnifiedNativeAd {
        /**
         * Returned by getHeadline. The body and call-to-action texts add fixed suffixes to it,
         * which the assertions spell out.
         */
        final String name;
        final NativeAd.Image icon;
        /**
         * Set by destroy(), so a test can see that the listener destroyed a replaced ad.
         */
        boolean destroyed;

        Ad(String name, NativeAd.Image icon) {
            this.name = name;
            this.icon = icon;
        }

        public String getHeadline() { return name; }
        public String getBody() { return name + " body"; }
        public String getCallToAction() { return name + " go"; }
        public NativeAd.Image getIcon() { return icon; }
        public List<NativeAd.Image> getImages() { return Collections.emptyList(); }
        public void destroy() { destroyed = true; }
    }

    /**
     * Reads the text of a TextView by id under root. A missing id throws NullPointerException, and
     * a view that is not a TextView throws ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void onlineScreenHidesAdAreaAfterNoFill() {
        // create() alone runs onCreate without starting or resuming the activity, which is enough
        // to see the area's first state.
        Setting_abActivity a = Robolectric.buildActivity(Setting_abActivity.class).create().get();
        View area = a.findViewById(R.id.add_lay);
        assertEquals(View.VISIBLE, area.getVisibility());
        // the no-fill answer comes later, on the main thread
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, area.getVisibility());
    }

    @Test
    public void offlineScreenHidesAdAreaAtOnceWithoutAsking() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Cleared before the activity is built, so onCreate already runs with no active network.
        shadowOf(cm).setActiveNetworkInfo(null);
        Setting_abActivity a = Robolectric.buildActivity(Setting_abActivity.class).create().get();
        assertEquals(View.GONE, a.findViewById(R.id.add_lay).getVisibility());
        // Queued work is run first, so any later logging would already have happened before the
        // check.
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("ffffff").isEmpty());
    }

    @Test
    public void loadedAdFillsSlotAndNextAdReplacesIt() {
        // setup() drives the full create, start and resume cycle, so the slot exists and is
        // attached before ads arrive.
        Setting_abActivity a = Robolectric.buildActivity(Setting_abActivity.class).setup().get();
        FrameLayout slot = a.findViewById(R.id.fl_adplaceholder);
        // The listener is built directly and handed Ad objects, so no network load is involved.
        SettingNativeAdListener listener = new SettingNativeAdListener(a, slot);
        Ad first = new Ad("First", null);
        listener.onUnifiedNativeAdLoaded(first);
        assertEquals(1, slot.getChildCount());
        assertEquals("First", text(slot, R.id.gl_ad_headline));
        assertEquals("First body", text(slot, R.id.gl_ad_body));
        assertEquals("First go", text(slot, R.id.gl_ad_call_to_action));
        // With a null icon, the icon view is expected to be GONE rather than left empty.
        assertEquals(View.GONE, slot.findViewById(R.id.gl_ad_app_icon).getVisibility());

        Drawable drawable = new ColorDrawable();
        Ad second = new Ad("Second", new NativeAd.Image() {
            public Drawable getDrawable() { return drawable; }
        });
        // A second load into the same slot. The first ad must be destroyed, the activity must now
        // hold the second, and the slot must still have one child, so views are replaced rather
        // than stacked.
        listener.onUnifiedNativeAdLoaded(second);
        assertTrue(first.destroyed);
        assertSame(second, a.nativeAd);
        assertEquals(1, slot.getChildCount());
        assertEquals("Second", text(slot, R.id.gl_ad_headline));
        ImageView icon = slot.findViewById(R.id.gl_ad_app_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // assertSame checks that the icon shows the ad's own drawable object.
        assertSame(drawable, icon.getDrawable());
    }

    @Test
    public void homeFallbackAdFillsItsSlot() {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FrameLayout slot = a.findViewById(R.id.fl_adplaceholder);
        // The home screen's fallback listener gets the same treatment with a fresh Ad: it must
        // fill its slot with one view showing the headline.
        new HomeNativeAdFallbackListener(a, slot).onUnifiedNativeAdLoaded(new Ad("Exit", null));
        assertEquals(1, slot.getChildCount());
        assertEquals("Exit", text(slot, R.id.gl_ad_headline));
    }
}
