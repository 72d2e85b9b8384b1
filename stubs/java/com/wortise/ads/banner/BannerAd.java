// Stand-in for Wortise's BannerAd: an empty view; no ad ever loads.
package com.wortise.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.wortise.ads.AdSize;

public class BannerAd extends FrameLayout {
    public AdSize adSize;
    public String adUnitId;

    public BannerAd(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        // No ad network here: the banner stays empty.
    }
}
