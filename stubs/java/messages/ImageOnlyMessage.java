// Stand-in for the in-app-messaging ImageOnlyMessage model (renamed).
package messages;

public class ImageOnlyMessage extends InAppMessage {
    public Object action;
}
