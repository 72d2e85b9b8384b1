/*
 * Adds no behavior; the activity argument is accepted but not stored, and only the callback is
 * kept.
 */
package app.dialogs;

import android.app.Activity;

import app.dialog.SleepTimerDialog;

/**
 * The "set a sleep timer" picker dialog.
 */
public final class TimerDialog extends SleepTimerDialog {
    public TimerDialog(Activity activity, Object callback) {
        super(callback);
    }
}
