// Stand-in for the in-app-messaging InAppMessage model (renamed).
package inappmodel;

import com.google.firebase.inappmessaging.model.MessageType;

public class InAppMessage {
    public MessageType messageType;
}
