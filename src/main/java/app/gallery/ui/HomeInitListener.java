/*
 * Receives the ads library's initialization-complete callback for a HomeActivity; the method
 * ignores the InitializationStatus passed in and leaves all state unchanged.
 */
package app.gallery.ui;

import com.quavoro.glitchphotocam.activity.HomeActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class HomeInitListener implements OnInitializationCompleteListener {
    public final HomeActivity activity;

    public HomeInitListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
