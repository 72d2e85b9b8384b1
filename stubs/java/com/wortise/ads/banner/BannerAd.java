// Stand-in for Wortise's BannerAd: an empty view; no ad ever loads.
package com.wortise.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.wortise.ads.AdSize;

public class BannerAd extends FrameLayout {
    public BannerAd(Context context) {
        super(context);
    }

    /**
     * Both setters ignore their values here.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd() {
        // No ad network here: the banner stays empty.
    }
}
