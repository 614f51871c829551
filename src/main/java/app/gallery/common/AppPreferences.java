package app.gallery.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds an editor on the app's default shared preferences.
 */
public class AppPreferences {
    public SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    }
}
