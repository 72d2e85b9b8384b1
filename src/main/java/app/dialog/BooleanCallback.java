/*
 * One-method callback; the Boolean is boxed, so a result may also be null.
 */
package app.dialog;

public interface BooleanCallback {
    void onResult(Boolean result);
}
