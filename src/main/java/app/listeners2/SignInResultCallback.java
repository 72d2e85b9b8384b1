/*
 * Finishes an email-and-password sign-in once the server replies. The loading dialog is shown on
 * start and dismissed on every result. An authorized reply saves the returned details along with
 * the email, password and remember-me state read from SignInActivity's inputs, sets the session
 * flags, then finishes this screen or opens the main screen, depending on sourceScreen. Any other
 * reply ends in a toast.
 */
package app.listeners2;

import android.widget.Toast;

import com.vmstudio.masstamilanpro.R;

import app.callback.SignUpCallback;
import lantevik.tamilaudiopro.activity.SignInActivity;

public final class SignInResultCallback implements SignUpCallback {
    private final SignInActivity activity;

    public SignInResultCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
    }

    @Override
    public void onSignUpResult(String success, String authorized, String message, String userId, String userName, String phone, String mobile, String imageUrl) {
        activity.loadingDialog.dismiss();
        if (success.equals("1")) {
            if (authorized.equals("1")) {
                // Email and password are read from the input fields when the reply arrives, so any
                // edits made during the request are what gets saved. The seventh argument, which
                // carries the ID token on the Google path, is empty here, and the type is
                // "Normal".
                activity.prefsManager.setLoginDetails(
                        userId, userName, mobile,
                        activity.emailInput.getText().toString(), phone, imageUrl, "",
                        activity.rememberMeCheckBox.isChecked(),
                        activity.passwordInput.getText().toString(),
                        "Normal"
                );
                activity.prefsManager.setFirstOpen(false);
                activity.prefsManager.setLoggedIn(true);
                activity.prefsManager.setAutoLogin(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                if (activity.sourceScreen.equals("app")) {
                    activity.finish();
                } else {
                    activity.openMainActivity();
                }
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.error_server_not_connected), Toast.LENGTH_SHORT).show();
        }
    }
}
