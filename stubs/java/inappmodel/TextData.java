// Stand-in for the in-app-messaging Text model (renamed).
package inappmodel;

public class TextData {
    public String text;
    public String hexColor;
}
