/*
 * Handles a list tap by casting target to PlaylistFragment and, only for positions inside its
 * adapter's items, asking the fragment's apiClient for an interstitial with that position and an
 * empty id; kind is set in the constructor but onItemClick never reads it.
 */
package j5;

import app.ads3.RecyclerTapListener;
import app.ui.PlaylistFragment;

/**
 * Item-tap listener of the app; kind selects the branch (12: a playlist cell goes through the
 * interstitial, whose callback opens it).
 */
public final class g implements RecyclerTapListener.ItemClickListener {
    public final Object target;
    public final int kind;

    public g(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position) {
        // The footer opens nothing.
        if (position < ((PlaylistFragment) target).adapter.items.size()) {
            ((PlaylistFragment) target).apiClient.showInterstitialAd(position, "");
        }
    }
}
