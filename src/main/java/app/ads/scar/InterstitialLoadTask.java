/*
 * Runnable that starts loading one interstitial ad and, only when the loader's listener reports
 * onAdLoaded, records that loader in the owning ScarAdsAdapter's b under the request's ad unit id;
 * if the callback never fires, nothing is recorded.
 */
package app.ads.scar;

import adloaders.InterstitialAdLoader;
import admeta.AdLoadedListener;
import admeta.AdUnitRequest;

public final class InterstitialLoadTask implements Runnable {
    public final ScarAdsAdapter adapter;
    public final InterstitialAdLoader ad;
    public final AdUnitRequest request;

    public InterstitialLoadTask(ScarAdsAdapter adapter, InterstitialAdLoader ad, AdUnitRequest request) {
        this.adapter = adapter;
        this.ad = ad;
        this.request = request;
    }

    @Override
    public final void run() {
        ad.loadAd(new AdLoadedListener() {
            @Override
            public final void onAdLoaded() {
                adapter.b.put(request.adUnitId, ad);
            }
        });
    }
}
