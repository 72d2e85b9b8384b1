/*
 * Holds the player's activity and the dialog it shows, which is set after construction.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;

/**
 * The "report this song" dialog of the player.
 */
public final class ReportDialog {
    public final Activity activity;
    public Dialog dialog;

    public ReportDialog(Activity activity) {
        this.activity = activity;
    }

    public final void handleClick() {
        // Dismisses only a dialog that exists and is showing, so repeated calls are no-ops.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
