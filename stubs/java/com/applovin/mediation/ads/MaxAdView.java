// Stand-in for AppLovin MAX's banner MaxAdView: an empty view; no ad ever loads.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    /**
     * Neither success nor failure is ever reported, unlike MAX, whose view tells its listener how
     * each load ended.
     */
    public void loadAd() {
        // No ad network here: the view stays empty.
    }
}
