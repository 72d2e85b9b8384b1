// Stand-in for the in-app-messaging ModalMessage model (renamed).
package messages;

public class ModalMessage extends InAppMessage {
    public Object action;
}
