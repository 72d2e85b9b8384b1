// Stand-in for the in-app-messaging InAppMessage model (renamed).
package inappmodel;

public class MessagePayload extends model.InAppMessage {
}
