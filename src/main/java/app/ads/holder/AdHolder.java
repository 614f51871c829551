package app.ads.holder;

import app.editor.core.timeline.TimelineCallback;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class AdHolder implements TimelineCallback {
    /**
     * Never set in this class, so it starts false.
     */
    public boolean enabled;
    public SimpleExoPlayer primaryAd;
    public SimpleExoPlayer secondaryAd;

    // the second argument is not kept: secondaryAd always starts out empty
    public AdHolder(SimpleExoPlayer i, SimpleExoPlayer j) {
        this.primaryAd = i;
        this.secondaryAd = null;
    }
}
