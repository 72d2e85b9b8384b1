// Stand-in for the in-app-messaging TriggeredInAppMessage (renamed).
package inappmodel;

public class TriggeredMessage {
    public MessagePayload message;
    public String trigger;
}
