// Stand-in for Google Mobile Ads' NativeAdView: a plain frame.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    /**
     * Ignored here; Google's view registers the ad so that its clicks and impressions are tracked.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
