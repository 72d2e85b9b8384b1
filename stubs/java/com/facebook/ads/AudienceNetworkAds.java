// Stand-in for Meta Audience Network's AudienceNetworkAds: nothing to initialize here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
