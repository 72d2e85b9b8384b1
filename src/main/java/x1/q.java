/*
 * Each call to c builds an interstitial for AppConfig.adInter, stores it in the static e in place
 * of the previous one and starts loading it. kind is stored but not read here.
 */
package x1;

import android.content.Context;

import com.wortise.ads.interstitial.InterstitialAd;

import config.AppConfig;

/**
 * The app's Wortise interstitial helper (kind 7): e is the shared ad, c() loads a new one.
 */
public final class q {
    public static InterstitialAd e;
    public final Context context;
    public final int kind;

    public q(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public void c() {
        e = new InterstitialAd(context, AppConfig.adInter);
        e.loadAd();
    }
}
