// Stand-in for the Facebook SDK AppEventsLoggerImpl (obfuscated name).
package com.facebook.appevents;

import android.os.Bundle;

public class o_2 {
    public void f(String eventName, Bundle parameters) {
    }
}
