/*
 * Passes Google Mobile Ads interstitial callbacks to a ScarInterstitialAdHandler through the inner
 * ScarAdListener, which callers get from getScarListener and attach to the ad. A successful load
 * is also reported to an optional AdLoadedListener set with setAdListener, and the handler is
 * always told first.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import admeta.AdLoadedListener;

public final class InterstitialAdBridge {
    public final ScarInterstitialAdHandler handler;
    public AdLoadedListener adListener;
    public final ScarAdListener scarListener = new ScarAdListener();

    public InterstitialAdBridge(ScarInterstitialAdHandler handler) {
        this.handler = handler;
    }

    public final ScarAdListener getScarListener() {
        return scarListener;
    }

    public final void setAdListener(AdLoadedListener adListener) {
        this.adListener = adListener;
    }

    public final class ScarAdListener extends AdListener {
        @Override
        public final void onAdClicked() {
            handler.onAdClicked();
        }

        @Override
        public final void onAdClosed() {
            handler.onAdClosed();
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError error) {
            // The handler receives the numeric error code and the error's full toString text, not
            // just its message.
            handler.onAdFailedToLoad(error.getCode(), error.toString());
        }

        @Override
        public final void onAdLoaded() {
            handler.onAdLoaded();
            // adListener is optional, so when it is unset only the handler learns of the load.
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }

        @Override
        public final void onAdOpened() {
            handler.onAdOpened();
        }
    }
}
