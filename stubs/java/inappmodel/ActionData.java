// Stand-in for the in-app-messaging Action model (renamed) with its Button.
package inappmodel;

public class ActionData {
    public ButtonData button;

    public static class ButtonData {
        public TextData text;
    }
}
