/*
 * One-method callback with no arguments.
 */
package app.dialog;

public interface ActionCallback {
    void onAction();
}
