/*
 * Handles the reply to a suggestion upload. The loading dialog covers the request. On status "1"
 * it resets the form's title, description, image path and preview, then shows a success dialog
 * carrying the server's message. Any other status shows a server error toast and keeps the form as
 * it was.
 */
package app.listeners2;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.vmstudio.masstamilanpro.R;

import app.callback.ApiResponseCallback;
import lantevik.tamilaudiopro.activity.SuggestionActivity;

public final class SuggestionUploadCallback implements ApiResponseCallback {

    public final SuggestionActivity activity;

    public SuggestionUploadCallback(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.loadingDialog.show();
    }

    @Override
    public final void onResult(String status, String msgSuccess, String msg) {
        activity.loadingDialog.dismiss();
        if (status.equals("1")) {
            // The path is set to an empty string, not null, so a new submission stops at the
            // select-image check until another image is picked.
            activity.suggestionImagePath = "";
            activity.titleInput.setText("");
            activity.descriptionInput.setText("");
            // The preview goes back to the logo drawable, matching the cleared path.
            activity.suggestionImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.logo));
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.ThemeDialog);
            builder.setTitle(activity.getString(R.string.upload_success));
            builder.setMessage(msg);
            // The OK button uses SuccessDialogListener, and the server's message is the dialog
            // body.
            builder.setPositiveButton(activity.getString(R.string.ok), new SuccessDialogListener());
            builder.show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.error_server_not_connected), Toast.LENGTH_SHORT).show();
        }
    }
}
