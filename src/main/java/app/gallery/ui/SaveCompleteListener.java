/*
 * Finishes a VideoComposer save for Main_Activity_one: onCompleted clears the activity's saving
 * flag, opens VideoPlayer_abcActivity on the output, and asks the media scanner to index the saved
 * file. Clearing saving lets MainHandler hide the save overlay on its next progress message.
 */
package app.gallery.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.quavoro.glitchphotocam.activity.Main_Activity_one;
import com.quavoro.glitchphotocam.activity.VideoPlayer_abcActivity;

import com.glitch.editor.composer.VideoComposer;
import com.glitch.editor.filter.GlFilter;

import java.io.File;

public class SaveCompleteListener implements VideoComposer.CompletionListener {
    public final Main_Activity_one activity;
    public final GlFilter store;
    public final File savedFile;

    public SaveCompleteListener(Main_Activity_one main_Activity_one, GlFilter storage, File file) {
        activity = main_Activity_one;
        store = storage;
        savedFile = file;
    }

    // called once the video has been written
    public void onCompleted() {
        activity.instanceCount = 1;
        activity.saving = false;
        Intent intent = new Intent(activity, VideoPlayer_abcActivity.class);
        intent.putExtra("videoPath", activity.outputPath);
        intent.putExtra("key", 2);
        activity.startActivity(intent);

        Log.d("AASSAVE", "complete save");
        // The scanned path joins savedFile's path with outputPath's file name, e.g. savedFile
        // /a/out and outputPath /b/clip.mp4 give /a/out/clip.mp4.
        String fileName = new File(activity.outputPath).getName();
        String path = savedFile.getPath() + File.separator + fileName;
        Log.e("kkk...", ".................ilastpath...." + path);
        Intent i = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        i.setData(Uri.fromFile(new File(path)));
        activity.sendBroadcast(i);
    }
}
