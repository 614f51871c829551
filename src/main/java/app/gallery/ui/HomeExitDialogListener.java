/*
 * Handles a click on a dialog shown from HomeActivity: the dialog is cancelled first, then media
 * permissions are requested.
 */
package app.gallery.ui;

import android.annotation.TargetApi;
import android.content.DialogInterface;

import com.quavoro.glitchphotocam.activity.HomeActivity;

public class HomeExitDialogListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public HomeExitDialogListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @TargetApi(11)
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        // The request runs only when HomeActivity's check reports them not yet granted, so granted
        // permissions are not asked for again.
        if (!HomeActivity.permissionAlreadyGranted(this.activity)) {
            HomeActivity.requestMediaPermissions(this.activity);
        }
    }
}
