/*
 * Handles a tapped song row from the all-songs or recently played lists. For the recent list it
 * first prepares the shared player state in AppConfig, then asks the fragment's helper to show the
 * interstitial.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import callback.ItemActionListener;
import config.AppConfig;

/**
 * Song row tap of the all-songs and recently played lists: the interstitial first, then the
 * fragment's ad callback plays. The recent list's callback only plays, so its queue is set here; the
 * recent list reorders after every play, so a tap on it always hands the list as shown.
 */
public final class SongClickListener implements ItemActionListener {

    public final Fragment fragment;

    public SongClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        if (fragment instanceof RecentSongsFragment) {
            RecentSongsFragment recent = (RecentSongsFragment) fragment;
            // The shared queue is always rebuilt for the "recent" category, but for other
            // categories only when the queue came from somewhere else. For example, a second tap
            // in category "x" while queueSource is already "x" keeps the queue and only moves
            // playPos.
            if (recent.category.equals("recent") || !AppConfig.queueSource.equals(recent.category)) {
                AppConfig.songs.clear();
                AppConfig.songs.addAll(recent.songs);
                AppConfig.queueSource = recent.category;
                AppConfig.isNewPlaylist = true;
            }
            AppConfig.isOnline = true;
            // The position indexes recent.songs, which is the same order just copied into
            // AppConfig.songs, so playPos points at the tapped song.
            AppConfig.playPos = position;
            recent.api.showInterstitialAd(position, "");
        } else {
            ((OnlineSongsFragment) fragment).songLoader.showInterstitialAd(position, "");
        }
    }

    @Override
    public void onEmpty() {
    }
}
