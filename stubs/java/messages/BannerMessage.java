// Stand-in for the in-app-messaging BannerMessage model (renamed).
package messages;

public class BannerMessage extends InAppMessage {
    public Object action;
}
