/*
 * Handles progress and outcome of the sign-up request for SignUpActivity: the loading dialog is
 * shown when the request starts and dismissed when it ends, then the outcome picks between moving
 * on to sign-in, marking the email field or showing a toast.
 */
package app.listeners2;

import android.content.Intent;
import android.widget.Toast;

import com.vmstudio.masstamilanpro.R;

import app.callback.GoogleSignInCallback;
import lantevik.tamilaudiopro.activity.SignInActivity;
import lantevik.tamilaudiopro.activity.SignUpActivity;

/**
 * The "user_register" result of the sign-up form: on success the user goes on to sign in.
 */
public final class SignUpResultListener implements GoogleSignInCallback {
    private final SignUpActivity activity;

    public SignUpResultListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
    }

    @Override
    public void onGoogleSignInResult(String success, String authorized, String message, String userId, String userName, String email) {
        activity.loadingDialog.dismiss();
        // RequestTask passes its own result as success ("1" means the response parsed) and the
        // server's "success" field as authorized, so parsing is checked first; e.g. task "1",
        // entry "0" with "Email already exists" puts the error on the email field.
        if (success.equals("1")) {
            if (authorized.equals("1")) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, SignInActivity.class);
                // CLEAR_TOP closes activities above an existing sign-in screen instead of stacking
                // a new one; finish() then also closes the sign-up screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            } else if (message.contains("already") || message.contains("Invalid email format")) {
                activity.emailInput.setError(message);
                activity.emailInput.requestFocus();
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A task result other than "1" means the request or its parsing failed, so no server
            // message is available to show.
            Toast.makeText(activity, activity.getString(R.string.error_server_not_connected), Toast.LENGTH_SHORT).show();
        }
    }
}
