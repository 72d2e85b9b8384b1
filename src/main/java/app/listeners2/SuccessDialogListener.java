/*
 * Dialog button handler that only dismisses the dialog it fires on, whatever button was pressed.
 */
package app.listeners2;

import android.content.DialogInterface;

public final class SuccessDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
