/*
 * Robolectric tests of the home screen. Each test starts HomeActivity through launch, then clicks
 * views or calls its callbacks directly. It checks what the shadows recorded: started activities,
 * permission requests and shown dialogs. Grants are set on the shadow application before launch,
 * and the rationale flag on the shadow package manager is flipped between steps. That lets one
 * activity reach both branches of the denial notice.
 */
package com.quavoro.glitchphotocam.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.quavoro.glitchphotocam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The permissions the media buttons are expected to request. assertArrayEquals compares
     * position by position, so this order must match the request exactly.
     */
    static final String[] MEDIA = {CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    /**
     * Shared application whose shadow holds granted permissions and whose package manager holds
     * the rationale flags.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup runs create, start and resume, and idling the main looper runs anything posted during
     * start-up before a test touches the views.
     */
    HomeActivity launch() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return home;
    }

    /**
     * getNextStartedActivity removes the intent it returns. Successive calls on one activity
     * therefore each see only the screen their own click started.
     */
    String clickAndGetStarted(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheirScreensWhenPermissionsGranted() {
        shadowOf(app).grantPermissions(MEDIA);
        HomeActivity home = launch();
        // All three buttons are clicked on one activity, and each click's intent is taken off the
        // queue in turn.
        assertEquals(Setting_abActivity.class.getName(), clickAndGetStarted(home, R.id.btn_setting));
        assertEquals(SelectVideo.class.getName(), clickAndGetStarted(home, R.id.create_new));
        assertEquals(MyCreation.class.getName(), clickAndGetStarted(home, R.id.my_video));
        // Null shows no permission request was made, since every permission was already granted.
        assertNull(shadowOf(home).getLastRequestedPermission());
    }

    @Test
    public void missingPermissionsAreRequestedInsteadOfOpening() {
        // WRITE_EXTERNAL_STORAGE is left ungranted. With one of three missing, the request still
        // names all three.
        shadowOf(app).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE);
        for (int id : new int[]{R.id.create_new, R.id.my_video}) {
            HomeActivity home = launch();
            home.findViewById(id).performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
            // Code 1 is the same request code that deny and the denial test pass back into
            // onRequestPermissionsResult.
            assertEquals(1, request.requestCode);
            assertArrayEquals(MEDIA, request.requestedPermissions);
            // Only the system permission dialog is started, no screen of the app.
            assertNull(shadowOf(home).getNextStartedActivity().getComponent());
        }
    }

    void deny(HomeActivity home) {
        // The first result is PERMISSION_DENIED (-1) and the other two are 0, which is
        // PERMISSION_GRANTED. A single denied entry is enough for a notice to appear.
        home.onRequestPermissionsResult(1, MEDIA, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Presses the dialog's positive button, then idles so work posted by the click handler has run
     * before the test asserts.
     */
    void clickPositive(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void denialShowsNoticeThatAsksAgainOrPromptToSettings() {
        HomeActivity home = launch();
        // All three results are granted, so no dialog may appear.
        home.onRequestPermissionsResult(1, MEDIA, new int[]{0, 0, 0});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The user can still be asked: the notice's Ok asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        deny(home);
        // getLatestAlertDialog returns the most recently shown dialog, which is the notice raised
        // by this denial.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        clickPositive(notice);
        assertFalse(notice.isShowing());
        // A fresh request with code 1 shows that Ok asked again rather than only closing the
        // notice.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);

        // Asking is no longer possible: the prompt opens this app's settings page.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        deny(home);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // A second, separate dialog is built for the settings branch.
        assertNotSame(notice, prompt);
        clickPositive(prompt);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The data must be "package:" followed by this app's own package name, so the details page
        // opens for this app only.
        assertEquals(Uri.parse("package:" + app.getPackageName()), intent.getData());
    }

    @Test
    public void backOpensExitSheetWhoseCancelKeepsAndExitCloses() {
        // Back does not finish at once. It shows the dialog field, and Cancel on it leaves the
        // activity running. The second Back shows the same field again, so it can be reopened
        // after a cancel; btn_exit then finishes the activity.
        HomeActivity home = launch();
        home.onBackPressed();
        assertTrue(home.dialog.isShowing());
        home.dialog.findViewById(R.id.cancel).performClick();
        assertFalse(home.dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.dialog.isShowing());
        home.dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(home.dialog.isShowing());
        assertTrue(home.isFinishing());
    }
}
