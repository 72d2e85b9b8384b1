/*
 * Holds the owning activity and a dialog assigned later; the dialog starts null, so users check it
 * before use.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;

/**
 * A dialog whose close control also finishes its activity.
 */
public final class ClosingDialog {
    public final Activity activity;
    public Dialog dialog;

    public ClosingDialog(Activity activity) {
        this.activity = activity;
    }
}
