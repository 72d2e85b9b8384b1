// Stand-in for AppLovin SDK's internal logger.
package com.applovin.impl.sdk;

import android.util.Log;

public class w_2 {
    public void c(String tag, String message) {
        Log.d(tag, message);
    }
}
