/*
 * Handles the reply to a profile-edit request. Once the server accepts the change, it copies the
 * edited name, email and phone into the session preferences, each encoded by session.encryption
 * first. It then raises AppConfig.isUpdateProfile and closes the edit screen. An "email already
 * used" reply is shown on the email field, and a failed request shows a server error toast.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.vmstudio.masstamilanpro.R;

import config.AppConfig;
import app.callback.ApiResponseCallback;
import lantevik.tamilaudiopro.activity.ProfileEditActivity;

public final class ProfileEditCallback implements ApiResponseCallback {

    public final ProfileEditActivity activity;

    public ProfileEditCallback(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public final void onResult(String status, String msgSuccess, String msg) {
        activity.progressDialog.dismiss();
        // status "1" means the server replied; msgSuccess "1" means it accepted the update.
        if (status.equals("1")) {
            if (msgSuccess.equals("1")) {
                // Each value is taken from its edit field at reply time, not at send time, so
                // edits made while waiting are what get stored.
                String name = activity.session.encryption.encode(activity.nameEdit.getText().toString());
                // Name, email and phone share the same session.editor, and apply() is called after
                // each put.
                SharedPreferences.Editor nameEditor = activity.session.editor;
                nameEditor.putString("name", name);
                nameEditor.apply();
                String email = activity.session.encryption.encode(activity.emailEdit.getText().toString());
                SharedPreferences.Editor emailEditor = activity.session.editor;
                emailEditor.putString("email", email);
                emailEditor.apply();
                String phone = activity.session.encryption.encode(activity.phoneEdit.getText().toString());
                SharedPreferences.Editor phoneEditor = activity.session.editor;
                phoneEditor.putString("mobile", phone);
                phoneEditor.apply();
                if (!activity.passwordEdit.getText().toString().equals("")) {
                    // A changed password invalidates the remembered login
                    SharedPreferences.Editor rememberEditor = activity.session.editor;
                    rememberEditor.putBoolean("rem", false);
                    rememberEditor.putString("pass", "");
                    rememberEditor.apply();
                }
                // The static flag is set before finish(), so it is already true when the previous
                // screen resumes.
                AppConfig.isUpdateProfile = Boolean.TRUE;
                activity.finish();
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            } else if (msg.contains("Email address already used")) {
                activity.emailEdit.setError(msg);
                activity.emailEdit.requestFocus();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.error_server_not_connected), Toast.LENGTH_SHORT).show();
        }
    }
}
