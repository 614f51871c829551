/*
 * Callback for the end of the ads library's initialization, bound to a HomeActivity;
 * onInitializationComplete does not read the status it is given and changes no state.
 */
package app.gallery.ui;

import com.quavoro.glitchphotocam.activity.HomeActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class HomeAdsInitListener implements OnInitializationCompleteListener {
    public final HomeActivity activity;

    public HomeAdsInitListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
