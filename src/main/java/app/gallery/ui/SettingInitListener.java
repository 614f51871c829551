/*
 * Initialization-complete callback from the ads library, tied to a Setting_abActivity; the
 * received status is not inspected and the method changes no state.
 */
package app.gallery.ui;

import com.quavoro.glitchphotocam.activity.Setting_abActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SettingInitListener implements OnInitializationCompleteListener {
    public final Setting_abActivity activity;

    public SettingInitListener(Setting_abActivity setting_abActivity) {
        activity = setting_abActivity;
    }

    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
