// Stand-in for AppLovin's AppLovinSdkSettings.
package com.applovin.sdk;

import java.util.List;

public class AppLovinSdkSettings {
    /**
     * Ignored here; AppLovin's settings keep these ids so that those devices are served test ads.
     */
    public void setTestDeviceAdvertisingIds(List<String> ids) {
    }
}
