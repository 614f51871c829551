package app.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The app's utility methods.
 */
public class AppUtils {
    // The last permission dialog shown, so a new one is built only when none is showing.
    public static AlertDialog permissionDialog;

    /**
     * Deletes a file, or a folder with everything it holds.
     */
    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * The app's temporary folder for edits.
     */
    public static String tempFolder(Context context) {
        return new File(context.getCacheDir(), "temp").getPath();
    }

    /**
     * The app's temporary folder for frames.
     */
    public static String framesFolder(Context context) {
        return new File(context.getCacheDir(), "frames").getPath();
    }

    /**
     * Turns date_modified, in seconds, into yyyyMMddHHmmss, which sorts as text in time order.
     */
    public static String sortableDate(String seconds) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /**
     * Builds the row of an album or a video.
     */
    public static HashMap<String, String> mediaRow(String album, String path, String datetime, String timestamp, String count) {
        HashMap<String, String> map = new HashMap<>();
        map.put("album_name", album);
        map.put("path", path);
        map.put("datetime", datetime);
        map.put("timestamp", timestamp);
        map.put("count", count);
        return map;
    }

    /**
     * Counts the videos of an album in the media store.
     */
    public static String countAlbumVideos(Context context, String album) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?",
                new String[]{album}, null);
        int count = cursor.getCount();
        cursor.close();
        return String.valueOf(count);
    }

    /**
     * 120 random values from 0 to 1 for GlFilter.randomValues.
     */
    public static float[] randomValues() {
        float[] values = new float[120];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) Math.random();
        }
        return values;
    }

    /**
     * A random value from min to max.
     */
    public static double randomBetween(double min, double max) {
        return min + Math.random() * (max - min);
    }
}
