// Stand-in for Google Mobile Ads' banner AdView: an empty view; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Nothing checks that a unit id and size were set first, unlike Google's AdView, which throws
     * IllegalStateException when either is missing.
     */
    public void loadAd(AdRequest request) {
        // No ad network here: the view stays empty.
    }
}
