// Stand-in for OneSignal push: nothing is registered or sent here.
package com.onesignal;

public class OneSignal {

    public static void sendTag(String key, String value) {
    }
}
