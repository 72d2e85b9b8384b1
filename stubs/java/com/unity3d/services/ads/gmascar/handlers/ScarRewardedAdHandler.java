// Stand-in for Unity Ads' SCAR rewarded handler (the Unity ads engine is not here).
package com.unity3d.services.ads.gmascar.handlers;

public class ScarRewardedAdHandler {
    public void onAdFailedToLoad(int errorCode, String errorMessage) {}
}
