// Stand-in for Unity SCAR's adapter base (obfuscated names kept as the library code names them): signals collector a, loaded ads b, error handler d.
package com.unity3d.scar.adapter.common;

import android.content.Context;

import admeta.AdUnitRequest;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class h_2 {
    public Object a;
    public final Map<String, Object> b = new ConcurrentHashMap<>();
    public final c_2 d;

    public h_2(c_2 errorHandler) {
        this.d = errorHandler;
    }

    public abstract void a(Context context, AdUnitRequest request, ScarRewardedAdHandler handler);

    public abstract void b(Context context, AdUnitRequest request, ScarInterstitialAdHandler handler);
}
