/*
 * Ignores the dialog's button index and always reports choice 1 to the callback given at
 * construction; a null callback throws on click.
 */
package app.gallery.common;

import android.content.DialogInterface;

/**
 * The dialog's settings button: answers choice 1.
 */
public class SettingsClickListener implements DialogInterface.OnClickListener {
    public final DialogChoiceCallback callback;

    public SettingsClickListener(DialogChoiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onChoice(1);
    }
}
