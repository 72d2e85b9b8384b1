/*
 * Pauses the player service when audio focus is lost for a short time. All other focus changes are
 * ignored here.
 */
package app.listeners2;

import android.media.AudioManager;

import lantevik.tamilaudiopro.activity.PlayerService;

/**
 * Audio focus held by the player service: a short loss (a call, another app's sound) pauses
 * playback. A lasting loss comes from the player's own focus request and is left to the player.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final PlayerService service;

    public AudioFocusListener(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // togglePlayPause flips the state, so the isPlaying check keeps a paused player from being
        // started by a focus loss.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && PlayerService.isPlaying()) {
            PlayerService.togglePlayPause();
        }
    }
}
