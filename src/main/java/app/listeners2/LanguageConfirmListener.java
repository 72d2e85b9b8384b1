/*
 * Saves the language chosen in the settings dialog under "locale", closes the dialog and recreates
 * SettingActivity. The language arrives in an AtomicReference, so the dialog's choice code can
 * change it after this listener is built; it is read only at click time.
 */
package app.listeners2;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import java.util.concurrent.atomic.AtomicReference;

import app.ads3.AppSettings;
import lantevik.tamilaudiopro.activity.SettingActivity;

public final class LanguageConfirmListener implements View.OnClickListener {

    private final SettingActivity activity;
    private final AtomicReference<String> language;
    private final Dialog dialog;

    public LanguageConfirmListener(SettingActivity activity, AtomicReference<String> language, Dialog dialog) {
        this.activity = activity;
        this.language = language;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppSettings settings = activity.settings;
        SharedPreferences.Editor editor = settings.editor;
        editor.putString("locale", language.get());
        editor.apply();
        dialog.dismiss();
        // SharedPreferences.apply updates the in-memory values before it returns, so the recreated
        // activity sees the new locale even while the disk write is still pending.
        activity.recreate();
    }
}
