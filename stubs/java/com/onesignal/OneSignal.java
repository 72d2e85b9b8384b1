// Stand-in for OneSignal push: nothing is registered or sent here; a change of subscription is only logged.
package com.onesignal;

import android.util.Log;

public class OneSignal {

    public static void sendTag(String key, String value) {
    }

    public static void disablePush(boolean disable) {
        // Only logs here; OneSignal would change the device's push subscription.
        Log.i("OneSignal", "disablePush " + disable);
    }
}
