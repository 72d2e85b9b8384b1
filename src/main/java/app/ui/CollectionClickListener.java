/*
 * Forwards the position of a tapped collection row to the fragment's api helper, which shows the
 * interstitial before playback. A signal that the list is empty is ignored.
 */
package app.ui;

import callback.ItemActionListener;

/**
 * Song row tap of a home collection: the interstitial first, then the fragment's ad callback plays.
 */
public final class CollectionClickListener implements ItemActionListener {

    public final CollectionFragment fragment;

    public CollectionClickListener(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        fragment.api.showInterstitialAd(position, "");
    }

    @Override
    public void onEmpty() {
    }
}
