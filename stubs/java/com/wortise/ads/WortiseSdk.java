// Stand-in for Wortise's WortiseSdk: records initialization; no ad network runs.
package com.wortise.ads;

import android.content.Context;

public class WortiseSdk {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context, String appKey) {
        initialized = true;
    }
}
