/*
 * Saves the now-playing screen chosen in a dialog, then copies it into AppConfig.playingScreen.
 * The one-element array lets the dialog's selection code change the choice after this listener is
 * built; this listener reads it on click.
 */
package app.listeners2;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import app.ads3.AppSettings;
import config.AppConfig;
import lantevik.tamilaudiopro.activity.SettingNowPlayingActivity;

public final class PlayingScreenConfirmListener implements View.OnClickListener {

    private final SettingNowPlayingActivity activity;
    private final int[] selectedPlayerItem;
    private final Dialog dialog;

    public PlayingScreenConfirmListener(SettingNowPlayingActivity activity, int[] selectedPlayerItem, Dialog dialog) {
        this.activity = activity;
        this.selectedPlayerItem = selectedPlayerItem;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Save option
        // The selected page is the screen's id.
        int playerScreen = selectedPlayerItem[0];
        AppSettings settings = activity.sharedPref;
        SharedPreferences.Editor editor = settings.editor;
        editor.putInt("playing_screen_id", playerScreen);
        editor.apply();
        dialog.dismiss();
        // AppConfig takes the value back through getPlayingScreen rather than from playerScreen
        // directly, so whatever that getter returns for the saved key becomes the global value.
        AppConfig.playingScreen = activity.sharedPref.getPlayingScreen();
    }
}
