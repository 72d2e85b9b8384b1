// Stand-in for Firebase Cloud Messaging: push registers nothing here.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public static a_2 n;

    /**
     * Always false here; Firebase Messaging defaults to true unless auto-init is turned off.
     */
    public boolean isAutoInitEnabled() {
        return false;
    }
}
