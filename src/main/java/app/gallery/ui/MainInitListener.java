/*
 * Receives the ads library's initialization-complete callback on behalf of Main_Activity_one;
 * onInitializationComplete reads nothing from the status and changes no state.
 */
package app.gallery.ui;

import com.quavoro.glitchphotocam.activity.Main_Activity_one;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainInitListener implements OnInitializationCompleteListener {
    public final Main_Activity_one activity;

    public MainInitListener(Main_Activity_one main_Activity_one) {
        activity = main_Activity_one;
    }

    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
