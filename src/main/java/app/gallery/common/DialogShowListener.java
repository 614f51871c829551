/*
 * The listener runs on show because the dialog's buttons can be fetched only after the dialog has
 * been shown.
 */
package app.gallery.common;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.quavoro.glitchphotocam.R;

/**
 * Colours the dialog's buttons in the accent colour once it is shown.
 */
public class DialogShowListener implements DialogInterface.OnShowListener {

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The cast needs the AndroidX AlertDialog; any other dialog type throws ClassCastException
        // here.
        AlertDialog dialog = (AlertDialog) dialogInterface;
        int color = ContextCompat.getColor(dialog.getContext(), R.color.accent);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
    }
}
