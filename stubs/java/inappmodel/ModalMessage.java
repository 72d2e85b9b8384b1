// Stand-in for the in-app-messaging ModalMessage model (renamed).
package inappmodel;

public class ModalMessage extends InAppMessage {
    public ImageData imageData;
    public TextData title;
    public TextData body;
    public ActionData action;
    public String backgroundHexColor;
}
