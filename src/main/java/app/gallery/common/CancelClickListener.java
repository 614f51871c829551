/*
 * Whatever button index the dialog passes, onClick ignores it and reports choice 0 to the stored
 * callback.
 */
package app.gallery.common;

import android.content.DialogInterface;

/**
 * The dialog's cancel button: answers choice 0.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public final DialogChoiceCallback callback;

    public CancelClickListener(DialogChoiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onChoice(0);
    }
}
