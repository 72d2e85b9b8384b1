/*
 * Runs the progress dialog for a forgot-password request and shows its outcome. onStart shows the
 * activity's progress dialog, and onResult always dismisses it first. A success of "1" opens a
 * dialog with the server message plus a toast of the same text; any other value shows the
 * connection-error string. Both dialog buttons use type 0 listeners, MultiClickListener2 and
 * ActionClickListener2, and each of these dismisses the dialog and clears emailInput.
 */
package app.listeners2;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.vmstudio.masstamilanpro.R;

import app.callback.ApiResponseCallback;
import app.listeners.ViewUtils;
import lantevik.tamilaudiopro.activity.ForgotPasswordActivity;

public final class ForgotPasswordResultCallback implements ApiResponseCallback {

    private final ForgotPasswordActivity activity;

    public ForgotPasswordResultCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onResult(String success, String code, String message) {
        activity.progressDialog.dismiss();
        if(success.equals("1")){
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_verify);
            dialog.setCancelable(false);
            // Back and outside touches are both disabled, so the user closes the dialog through
            // its two buttons, and either one also empties the email field.
            dialog.setCanceledOnTouchOutside(false);
            TextView title = dialog.findViewById(R.id.tv_dialog_title);
            TextView content = dialog.findViewById(R.id.tv_dialog_message);
            title.setText(activity.getString(R.string.app_name));
            content.setText(message);
            dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new MultiClickListener2(activity, 0, dialog));
            dialog.findViewById(R.id.tv_dialog_done).setOnClickListener(new ActionClickListener2(activity, 0, dialog));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            ViewUtils.showDialog(dialog,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(activity, activity.getString(R.string.error_server_not_connected), Toast.LENGTH_SHORT).show();
        }
    }
}
