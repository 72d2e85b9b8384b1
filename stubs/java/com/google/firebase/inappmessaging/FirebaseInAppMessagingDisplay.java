// Stand-in for Firebase In-App Messaging's display interface (message and trigger types as the library code names them).
package com.google.firebase.inappmessaging;

import callbacks.MessageTrigger;
import model.InAppMessage;

public interface FirebaseInAppMessagingDisplay {
    void displayMessage(InAppMessage message, MessageTrigger trigger);
}
