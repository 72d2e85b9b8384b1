/*
 * Writes several AppConfig globals that the player reads, so the order and completeness of those
 * writes matter. A refused delete is turned into a system consent prompt where the platform allows
 * it.
 */
package app.audio;

import android.app.RecoverableSecurityException;
import android.os.Build;

import callback.ItemListener;
import config.AppConfig;

/**
 * Row taps of the device songs: the device list becomes the queue and plays from the tapped row after
 * the interstitial. A delete the system refuses asks the user, and the answer comes back through
 * the fragment's onActivityResult.
 */
public final class FragmentListener implements ItemListener {
    public final AudioFragment fragment;

    public FragmentListener(AudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {
        // Queue, source, new-playlist flag and position are all set before the ad is shown, so
        // whatever runs once it closes finds them ready.
        AppConfig.isOnline = false;
        AppConfig.songs.clear();
        AppConfig.songs.addAll(AppConfig.songList);
        AppConfig.queueSource = "device";
        AppConfig.isNewPlaylist = true;
        AppConfig.playPos = position;
        fragment.songLoader.showInterstitialAd(position, "");
    }

    @Override
    public void onDeleteError(int position, Exception e, int requestDelete, int requestDeleteUri) {
        // RecoverableSecurityException exists from API 29 on, so the SDK check comes before the
        // instanceof test; on older systems, or for other errors, the failure is only logged.
        if (Build.VERSION.SDK_INT >= 29 && e instanceof RecoverableSecurityException) {
            try {
                // The consent answer comes back under requestDeleteUri; requestDelete is not used
                // in this method.
                fragment.startIntentSenderForResult(((RecoverableSecurityException) e).getUserAction().getActionIntent().getIntentSender(),
                        requestDeleteUri, null, 0, 0, 0, null);
            } catch (Exception ex) {
                // A failed launch of the consent prompt is only logged.
                ex.printStackTrace();
            }
        } else {
            e.printStackTrace();
        }
    }
}
