// Stand-in for Firebase In-App Messaging's display registrar: no in-app messaging display is registered here.
package com.google.firebase.inappmessaging.display;

import components.ComponentContainer;

public class FirebaseInAppMessagingDisplayRegistrar {

    public static Object a(FirebaseInAppMessagingDisplayRegistrar registrar, ComponentContainer container) {
        return null;
    }
}
