package app.gallery.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavoro.glitchphotocam.R;
import com.quavoro.glitchphotocam.activity.Main_Activity_one;

public class MainHandler extends Handler {
    public final Main_Activity_one activity;

    public MainHandler(Main_Activity_one main_Activity_one) {
        activity = main_Activity_one;
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        // Message 1 acts only while a player exists and no save is running.
        if (activity.player != null && what == 1 && !activity.saving && activity.player.getPlayWhenReady()) {
            // keep playback inside the trimmed range of the first clip
            if (activity.player.getCurrentPosition() < activity.mediaList.get(0).startTrim) {
                activity.player.seekTo(activity.mediaList.get(0).startTrim);
            }
            // Past the end, playback pauses and the play button returns, but the timeline still
            // moves to the position.
            if (activity.player.getCurrentPosition() > activity.mediaList.get(0).endTrim) {
                activity.stopAll();
                activity.findViewById(R.id.playButton).setVisibility(View.VISIBLE);
            }
            activity.timeline.setCurrentTime(activity.player.getCurrentPosition());
            // While recording, the recorded effect is applied and filterTemp.end follows the
            // position; otherwise the ranges of filterUsedList are applied.
            if (activity.recording) {
                activity.setEffect(activity.glFilter, activity.recordingEffect, activity.player.getCurrentPosition());
                activity.filterTemp.end = activity.player.getCurrentPosition();
            } else {
                activity.setEffect(activity.glFilter, activity.player.getCurrentPosition());
            }
        }

        if (message.what == 3) {
            // Once saving ends, the overlay is hidden once and updateTask.messageType is set to 1; while
            // saving, a saveProgress value of 42 shows as "42%".
            if (!activity.saving && activity.findViewById(R.id.saveLoadingView).getVisibility() == View.VISIBLE) {
                activity.findViewById(R.id.saveLoadingView).setVisibility(View.GONE);
                activity.updateTask.messageType = 1;
            }
            if (activity.saving) {
                ((TextView) activity.findViewById(R.id.progressText)).setText(activity.saveProgress + "%");
                Log.e("kkk...", "......sMainActivity.this.progressSave......." + activity.saveProgress);
                ((ProgressBar) this.activity.findViewById(R.id.progressBarSave)).setProgress(this.activity.saveProgress);
            }
        }

        // Redraws for every message, including what values other than 1 and 3.
        activity.timeline.invalidate();
        super.handleMessage(message);
    }
}
