/*
 * Holder for the text size chooser: it keeps the AppSettings it was built with and a dialog that
 * stays null until something assigns it.
 */
package app.settings;

import android.app.Dialog;

import app.ads3.AppSettings;

/**
 * The text size chooser: its dialog and the settings it saves "text_size" to.
 */
public final class TextSizeSettings {
    public final AppSettings sharedPref;
    public Dialog dialog;

    public TextSizeSettings(AppSettings sharedPref) {
        this.sharedPref = sharedPref;
    }
}
