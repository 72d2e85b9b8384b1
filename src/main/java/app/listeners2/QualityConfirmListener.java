/*
 * Saves the quality chosen in a dialog both to preferences and to the matching AppConfig field, so
 * the new value applies at once without rereading preferences. isAudio picks the stream setting
 * ("audio_quality", streamQuality) or the download setting ("download_quality", downloadQuality).
 */
package app.listeners2;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

import app.ads3.AppSettings;
import config.AppConfig;
import lantevik.tamilaudiopro.activity.SettingQualityActivity;

public final class QualityConfirmListener implements View.OnClickListener {

    private final SettingQualityActivity activity;
    /**
     * The boxed Boolean is unboxed in onClick, so it must not be null; a null would make the click
     * throw NullPointerException.
     */
    private final Boolean isAudio;
    private final AtomicInteger quality;
    private final Dialog dialog;

    public QualityConfirmListener(SettingQualityActivity activity, Boolean isAudio, AtomicInteger quality, Dialog dialog) {
        this.activity = activity;
        this.isAudio = isAudio;
        this.quality = quality;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppSettings settings = activity.settings;
        // Read at click time, so the value saved is the last one the dialog stored in the
        // AtomicInteger.
        int selected = quality.get();
        SharedPreferences.Editor editor = settings.editor;
        if (!isAudio) {
            editor.putInt("download_quality", selected);
            AppConfig.downloadQuality = selected;
        } else {
            editor.putInt("audio_quality", selected);
            AppConfig.streamQuality = selected;
        }
        editor.apply();
        dialog.dismiss();
    }
}
