/*
 * Adds no behavior of its own; the activity argument is accepted but not stored, and only the
 * callback reaches the base.
 */
package app.dialogs;

import android.app.Activity;

import app.dialog.SleepTimerDialog;

/**
 * The "cancel the running sleep timer" dialog.
 */
public final class TimerCancelDialog extends SleepTimerDialog {
    public TimerCancelDialog(Activity activity, Object callback) {
        super(callback);
    }
}
