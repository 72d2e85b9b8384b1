// Stand-in for AppLovin MAX's MaxInterstitialAd: never ready; every load reports a failure to the listener.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    public final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAdListener target = listener;
        if (target != null) {
            // The error passed has no code or message here, unlike MAX's MaxError, which carries
            // both.
            new Handler(Looper.getMainLooper()).post(() -> target.onAdLoadFailed(adUnitId, new MaxError() {}));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
        // Never ready, so there is nothing to show.
    }
}
