package app.ads.holder;

import app.editor.core.timeline.TimelineCallback;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerHolder implements TimelineCallback {
    /**
     * Never set in this class, so it starts false.
     */
    public boolean wasPlaying;
    public SimpleExoPlayer primaryPlayer;
    public SimpleExoPlayer secondaryPlayer;

    // the second argument is not kept: secondaryPlayer always starts out empty
    public PlayerHolder(SimpleExoPlayer player, SimpleExoPlayer secondPlayer) {
        this.primaryPlayer = player;
        this.secondaryPlayer = null;
    }
}
