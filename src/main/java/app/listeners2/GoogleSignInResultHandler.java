/*
 * Finishes a Google sign-in once the server has answered for the given ID token. onStart shows the
 * loading dialog, and the result callback always dismisses it before checking success and
 * authorized. An authorized reply saves the user's details and the token to prefsManager, sets the
 * session flags, then finishes this screen or opens the main screen. A code of -1 shows an
 * unauthorized dialog; any other code reports the message and signs out of FirebaseAuth.
 */
package app.listeners2;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.onesignal.OneSignal;
import com.vmstudio.masstamilanpro.R;

import app.callback.GoogleSignInCallback;
import app.listeners.ViewUtils;
import lantevik.tamilaudiopro.activity.SignInActivity;

public final class GoogleSignInResultHandler implements GoogleSignInCallback {
    private final SignInActivity activity;
    /**
     * The token is kept from construction because the reply does not carry it, and it is stored
     * with the login details.
     */
    private final String idToken;

    public GoogleSignInResultHandler(SignInActivity activity, String idToken) {
        this.activity = activity;
        this.idToken = idToken;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
    }

    @Override
    public void onGoogleSignInResult(String success, String authorized, String message, String userId, String userName, String email) {
        activity.loadingDialog.dismiss();
        if (success.equals("1")) {
            if (authorized.equals("1")) {
                // Values the Google reply does not supply go in as empty strings, next to the
                // remember-me state and the "Google" login type.
                activity.prefsManager.setLoginDetails(
                        userId, userName, "", email, "", "", idToken,
                        activity.rememberMeCheckBox.isChecked(),
                        "",
                        "Google"
                );
                activity.prefsManager.setFirstOpen(false);
                activity.prefsManager.setLoggedIn(true);
                activity.prefsManager.setAutoLogin(true);
                // Tags this device in OneSignal with the user id from the server reply.
                OneSignal.sendTag("user_id", userId);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                // Only the exact value "app" finishes this screen; any other value, including an
                // empty string, opens the main screen.
                if (activity.sourceScreen.equals("app")) {
                    activity.finish();
                } else {
                    activity.openMainActivity();
                }
            } else if (authorized.equals("-1")) {
                String title = activity.getString(R.string.error_unauthorized_access);
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_verify);
                dialog.setCancelable(false);
                TextView tvMsg = dialog.findViewById(R.id.tv_dialog_title);
                TextView tvDec = dialog.findViewById(R.id.tv_dialog_message);
                tvMsg.setText(title);
                tvDec.setText(message);
                dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogCloseListener(dialog, 2));
                dialog.findViewById(R.id.tv_dialog_done).setOnClickListener(new DialogDoneListener(dialog, 1));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                ViewUtils.showDialog(dialog,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }else {
                // The match is case-sensitive on the message text, so any other wording falls back
                // to a toast.
                if (message.contains("already") || message.contains("Invalid email format")){
                    activity.emailInput.setError(message);
                    activity.emailInput.requestFocus();
                }else {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
                try {
                    // Every authorized code other than 1 and -1 ends the FirebaseAuth session,
                    // however the message was shown; a failure here is only printed.
                    FirebaseAuth.getInstance().signOut();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A success other than "1" shows only the connection error, leaving the Firebase
            // session and saved details as they were.
            Toast.makeText(activity, activity.getString(R.string.error_server_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

}
