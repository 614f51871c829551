package app.gallery.common;

/**
 * Receives the choice made in a dialog: 1 for the settings button, 0 for cancel.
 */
public interface DialogChoiceCallback {
    void onChoice(int choice);
}
