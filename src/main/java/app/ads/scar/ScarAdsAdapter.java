/*
 * Starts rewarded and interstitial ad loads for ad unit requests. The constructor wraps adStorage
 * in a CacheAdapter and assigns it to the inherited field a. Each load method looks up the stored
 * AdEntry for request.adUnitId in adStorage.d, builds the matching loader with the inherited d and
 * the caller's handler, and passes a load task to Log2.execute. That task later puts the loaded
 * loader back into this adapter's b.
 */
package app.ads.scar;

import android.content.Context;

import adloaders.InterstitialAdLoader;
import adloaders.RewardedAdLoader;
import admeta.AdUnitRequest;
import cache.AdEntry;
import cache.CacheAdapter;
import runner.Log2;

import com.google.android.gms.common.api.internal.k2_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import java.util.Map;

public final class ScarAdsAdapter extends h_2 {
    public final k2_2 adStorage = new k2_2(2);

    public ScarAdsAdapter(com.unity3d.scar.adapter.common.c_2 adapterParams) {
        super(adapterParams);
        this.a = new CacheAdapter(this.adStorage);
    }

    @Override
    public final void a(Context context, AdUnitRequest request, ScarRewardedAdHandler handler) {
        // Map.get gives null when no entry is stored for this unit id, and the loader is then
        // built with that null entry.
        AdEntry entry = (AdEntry) ((Map)
                adStorage.d).get(request.adUnitId);
        RewardedAdLoader ad = new RewardedAdLoader(context, entry, request, d, handler);
        Log2.execute(new RewardedLoadTask(this, ad, request));
    }

    @Override
    public final void b(Context context, AdUnitRequest request, ScarInterstitialAdHandler handler) {
        AdEntry entry = (AdEntry) ((Map)
                adStorage.d).get(request.adUnitId);
        InterstitialAdLoader ad = new InterstitialAdLoader(context, entry, request, d, handler);
        Log2.execute(new InterstitialLoadTask(this, ad, request));
    }
}
