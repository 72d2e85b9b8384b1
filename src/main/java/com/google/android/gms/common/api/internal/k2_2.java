/*
 * Holds a target, a kind and a per-instance map, plus a static interstitial in e. Because e is
 * static, every call to a() replaces the ad for all instances.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;

/**
 * Merged class: kind 4 is the app's AppLovin interstitial helper (the shared ad in e, a() loads a new
 * one); kind 2 is the ad storage map d that ScarAdsAdapter reads.
 */
public final class k2_2 {
    public static MaxInterstitialAd e;
    public final Object target;
    public final int kind;
    public final Map<String, Object> d = new HashMap<>();

    public k2_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public k2_2(int kind) {
        this(null, kind);
    }

    public void a() {
        // target is cast to Activity, so a() needs an instance built with an Activity; the ad unit
        // id is read from AppConfig.adInter at call time.
        e = new MaxInterstitialAd(AppConfig.adInter, (Activity) target);
        e.loadAd();
    }
}
