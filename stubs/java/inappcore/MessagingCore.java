// Stand-in for FirebaseInAppMessaging (renamed).
package inappcore;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

import inappdisplay.CallbackComponents;

public class MessagingCore {
    public FirebaseInAppMessagingDisplay display;
    public CallbackComponents components;
}
