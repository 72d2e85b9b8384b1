package app.callback;

/**
 * What a screen hands to its load task; the screen's holder class carries the screen.
 */
public interface ProfileHolder {
}
