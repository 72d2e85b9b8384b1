// Stand-in for the in-app-messaging CardMessage model (renamed).
package messages;

public class CardMessage extends InAppMessage {
    public Object primaryAction;
    public Object secondaryAction;
}
