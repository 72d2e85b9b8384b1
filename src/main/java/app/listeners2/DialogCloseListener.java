/*
 * View click handler that dismisses the dialog passed to the constructor, whatever view was
 * tapped; the stored kind does not change what onClick does.
 */
package app.listeners2;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it is given. Every kind that is created dismisses it.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogCloseListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
