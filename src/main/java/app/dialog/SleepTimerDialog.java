/*
 * Base holder: dialog is assigned later and starts null, and callback is untyped, so users cast it
 * to what they expect.
 */
package app.dialog;

import android.app.Dialog;

/**
 * Holder of a sleep-timer dialog (picker or cancel) and the callback that reaches its activity.
 */
public class SleepTimerDialog {
    public Dialog dialog;
    public final Object callback;

    public SleepTimerDialog(Object callback) {
        this.callback = callback;
    }
}
