// Stand-in for Wortise's InterstitialAd: never available; every load reports a failure to the listener.
package com.wortise.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wortise.ads.AdError;

public class InterstitialAd {
    private Listener listener;

    public InterstitialAd(Context context, String adUnitId) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isAvailable() {
        return false;
    }

    public void loadAd() {
        Listener target = listener;
        if (target != null) {
            // Always NO_FILL here, posted to the main thread so it arrives after loadAd returns.
            new Handler(Looper.getMainLooper()).post(() -> target.onInterstitialFailed(this, AdError.NO_FILL));
        }
    }

    public void showAd() {
        // Never available, so there is nothing to show.
    }

    public interface Listener {
        void onInterstitialLoaded(InterstitialAd ad);

        void onInterstitialFailed(InterstitialAd ad, AdError error);

        void onInterstitialShown(InterstitialAd ad);

        void onInterstitialClicked(InterstitialAd ad);

        void onInterstitialDismissed(InterstitialAd ad);
    }
}
