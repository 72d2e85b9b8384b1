/*
 * Shows a progress dialog while a remove-notification request runs, then shows the outcome. A
 * notification is removed from the adapter's list only when both status values equal "1". A failed
 * request shows the server-error message instead.
 */
package app.ui.adapter;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.vmstudio.masstamilanpro.R;

import app.callback.ApiResponseCallback;

public final class RemoveNotificationCallback implements ApiResponseCallback {

    public final ProgressDialog progressDialog;
    public final int position;
    public final NotificationAdapter owner;

    public RemoveNotificationCallback(NotificationAdapter sub, ProgressDialog progressDialog, int position) {
        this.owner = sub;
        this.progressDialog = progressDialog;
        this.position = position;
    }

    @Override
    public void onResult(String success, String name, String msg) {

        progressDialog.dismiss();
        // With success "1" but name not "1", nothing is removed, and the server's message is still
        // shown.
        if (success.equals("1")) {
            if (name.equals("1")) {
                // The position is fixed when the request starts. If rows shift before the reply
                // arrives, a different item is removed.
                owner.items.remove(position);
                owner.notifyItemRemoved(position);
            }
            Toast.makeText(owner.context, msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.context, owner.context.getString(R.string.error_server_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        progressDialog.show();
    }
}
