/*
 * Turns a tap on a downloaded song into a new offline play queue in the shared AppConfig fields,
 * then hands the position to the fragment's interstitial call instead of starting playback.
 */
package app.ui.library;

import callback.ItemListener;
import config.AppConfig;

/**
 * Row taps of the downloads list: the downloads become the play queue, the interstitial runs, and
 * the fragment's ad callback starts the player.
 */
public final class DownloadDeleteListener implements ItemListener {
    public final DownloadsFragment fragment;

    public DownloadDeleteListener(DownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {
        AppConfig.isOnline = false;
        // clear plus addAll replaces the queue in place, so code holding the same AppConfig.songs
        // list sees the downloads.
        AppConfig.songs.clear();
        AppConfig.songs.addAll(fragment.downloads);
        AppConfig.queueSource = fragment.category;
        AppConfig.isNewPlaylist = true;
        // The position is kept in playPos as well as passed to the ad call.
        AppConfig.playPos = position;
        fragment.apiClient.showInterstitialAd(position, "");
    }

    /**
     * Downloads are deleted as plain files, so no consent request is needed here.
     */
    @Override
    public void onDeleteError(int position, Exception e, int requestDelete, int requestDeleteUri) {
        e.printStackTrace();
    }
}
