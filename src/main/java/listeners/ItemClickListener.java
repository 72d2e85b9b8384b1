/*
 * Turns a tap on a downloads row into offline playback of the whole downloads list, starting at
 * that row. It writes the shared queue state in AppConfig before the interstitial, so whatever
 * runs after the ad finds the queue already set.
 */
package listeners;

import callback.ItemListener;
import config.AppConfig;
import lantevik.tamilaudiopro.activity.DownloadActivity;

/**
 * Row taps of the downloads list: the downloads become the play queue, the interstitial runs, and
 * the screen's ad callback starts the player.
 */
public final class ItemClickListener implements ItemListener {
    public final DownloadActivity activity;

    public ItemClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(int position) {
        AppConfig.isOnline = false;
        // The shared list is cleared and refilled rather than replaced, so code holding the same
        // AppConfig.songs reference sees the new items.
        AppConfig.songs.clear();
        AppConfig.songs.addAll(activity.items);
        AppConfig.queueSource = activity.type;
        AppConfig.isNewPlaylist = true;
        AppConfig.playPos = position;
        activity.adManager.showInterstitialAd(position, "");
    }

    /** Downloads are deleted as plain files, so no consent request is needed here. */
    @Override
    public final void onDeleteError(int position, Exception e, int requestDelete, int requestDeleteUri) {
        e.printStackTrace();
    }
}
