/*
 * Handles the reply to the account-deletion request that ExtraClickListener starts. A progress
 * dialog stays up while the request runs. A status of "1" hands control to appHelper.toggleLogin,
 * and any other status shows a server error toast.
 */
package app.listeners2;

import android.widget.Toast;

import com.vmstudio.masstamilanpro.R;

import app.callback.ApiResponseCallback;
import lantevik.tamilaudiopro.activity.ProfileActivity;

public final class AccountDeleteCallback implements ApiResponseCallback {

    public final ProfileActivity activity;

    public AccountDeleteCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public final void onResult(String status, String msgSuccess, String msg) {
        // The dialog is dismissed before the status check so that it closes on both outcomes.
        activity.progressDialog.dismiss();
        // Only the exact string "1" counts as success.
        if (status.equals("1")) {
            activity.appHelper.toggleLogin();
        } else {
            Toast.makeText(activity, activity.getString(R.string.error_server_not_connected), Toast.LENGTH_SHORT).show();
        }
    }
}
