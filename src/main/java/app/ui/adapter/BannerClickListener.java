/*
 * Captures a banner page's position when the page is built and passes that fixed position to the
 * pager adapter's adManager when the page is tapped.
 */
package app.ui.adapter;

import android.view.View;

/**
 * Banner page tap: the interstitial first, then the pager's callback opens the banner's songs.
 */
public final class BannerClickListener implements View.OnClickListener {

    public final BannerPagerAdapter adapter;
    public final int position;

    public BannerClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.adManager.showInterstitialAd(position, "");
    }
}
