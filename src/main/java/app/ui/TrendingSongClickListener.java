/*
 * Forwards the position of a tapped trending row to the fragment's apiClient, which shows the
 * interstitial before playback. onEmpty does nothing.
 */
package app.ui;

import callback.ItemActionListener;

/**
 * Song row tap of the trending list: the interstitial first, then the fragment's ad callback plays.
 */
public final class TrendingSongClickListener implements ItemActionListener {

    public final TrendingSongsFragment fragment;

    public TrendingSongClickListener(TrendingSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        fragment.apiClient.showInterstitialAd(position, "");
    }

    @Override
    public void onEmpty() {
    }
}
