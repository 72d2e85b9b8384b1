/*
 * Loads one interstitial for the configured ad unit and keeps it in a static field that every
 * instance shares. A failed load clears that field, so readers must check it for null.
 */
package app.ads3;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import config.AppConfig;

public final class AdMobInterstitialHelper {
    /**
     * Static, so a load started from any instance replaces the ad another instance loaded.
     */
    public static InterstitialAd interstitialAd;
    public final Context context;

    public AdMobInterstitialHelper(Context context) {
        this.context = context;
    }

    public void loadAd() {
        // The load is asynchronous; the field keeps its old value until one of the callbacks below
        // fires.
        InterstitialAd.load(context, AppConfig.adInter, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialAd = null;
            }
        });
    }
}
