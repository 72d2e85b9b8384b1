/*
 * Bridges Google Mobile Ads interstitial callbacks to a ScarInterstitialAdHandler. The nested
 * AdListenerAdapter, handed out by getAdListener, forwards each click, close, open, load and
 * load-failure event to the handler. A load also notifies the optional AdLoadedListener
 * afterwards; that listener can be set at any time through setAdLoadedListener.
 */
package app.ads2;

import admeta.AdLoadedListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class ScarInterstitialListener {

    public final ScarInterstitialAdHandler handler;
    public final AdListenerAdapter adListener;
    public AdLoadedListener adLoadedListener;

    public ScarInterstitialListener(ScarInterstitialAdHandler handler) {
        // The adapter is an inner class that reads handler and adLoadedListener each time a
        // callback fires, so creating it before handler is assigned does no harm.
        this.adListener = new AdListenerAdapter();
        this.handler = handler;
    }

    public final AdListenerAdapter getAdListener() {
        return this.adListener;
    }

    public final void setAdLoadedListener(AdLoadedListener adLoadedListener1) {
        this.adLoadedListener = adLoadedListener1;
    }

    final class AdListenerAdapter extends AdListener {
        @Override
        public final void onAdClicked() {
            handler.onAdClicked();
        }

        @Override
        public final void onAdClosed() {
            handler.onAdClosed();
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            handler.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }

        @Override
        public final void onAdLoaded() {
            handler.onAdLoaded();
            if (adLoadedListener != null) {
                adLoadedListener.onAdLoaded();
            }
        }

        @Override
        public final void onAdOpened() {
            handler.onAdOpened();
        }
    }
}
