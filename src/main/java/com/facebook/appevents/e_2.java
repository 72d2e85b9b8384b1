/*
 * Data holder with two construction modes: a target object with kind 0, or a kind with no target.
 * The StartAppAd in b is static, so every instance shares one ad.
 */
package com.facebook.appevents;

import com.startapp.sdk.adsbase.StartAppAd;

import providers.Provider;

/**
 * Merged class: with a Context it is the app's StartApp interstitial helper (a = the context, b = the
 * shared StartAppAd); with a kind it is a Provider.
 */
public final class e_2 implements Provider {
    public static StartAppAd b;
    public final Object a;
    public final int kind;

    public e_2(Object a) {
        this.a = a;
        this.kind = 0;
    }

    public e_2(int kind) {
        this.a = null;
        this.kind = kind;
    }
}
