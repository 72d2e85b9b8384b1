// Stand-in for Unity Ads' SCAR interstitial handler: the Unity ads engine is not here, so the events go nowhere.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler {
    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdLoaded() {}

    public void onAdOpened() {}

    public void onAdFailedToLoad(int errorCode, String errorMessage) {}
}
