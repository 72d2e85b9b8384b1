// Stand-in for Unity SCAR's ScarInterstitialAd (renamed): no ad ever loads here.
package adloaders;

import android.content.Context;

import admeta.AdLoadedListener;
import admeta.AdUnitRequest;
import cache.AdEntry;

import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public class InterstitialAdLoader {
    public final ScarInterstitialAdHandler handler;

    public InterstitialAdLoader(Context context, AdEntry entry, AdUnitRequest request, c_2 errorHandler,
            ScarInterstitialAdHandler handler) {
        this.handler = handler;
    }

    public void loadAd(AdLoadedListener listener) {
        // The listener is never called; ScarInterstitialAd calls it once an ad loads.
        handler.onAdFailedToLoad(0, "No ad network here");
    }
}
