/*
 * A dialog button listener that, whatever button index it gets, opens the system's application
 * details settings screen for this app's own package.
 */
package app.gallery.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.quavoro.glitchphotocam.activity.HomeActivity;

public class SettingsPromptListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public SettingsPromptListener(final HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // package:<name> is the URI form the details screen reads; the null fragment adds nothing
        // after it.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
    }
}
