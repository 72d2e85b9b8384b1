/*
 * Handles the report dialog's submit. It checks the trimmed message, then connectivity, then sends
 * one request built from the song, the message and the stored user id. On success it shows the
 * server's message and closes the dialog; each failure shows its own toast.
 */
package app.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.vmstudio.masstamilanpro.R;

import app.ads3.AdManager;
import app.ads3.AppSettings;
import app.callback.ApiResponseCallback;
import app.task.ApiTask;

/**
 * The report dialog's submit: sends "post_report" for the song with the typed message.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final ReportDialog reportDialog;
    public final EditText messageInput;
    public final String songId, songTitle;

    public SubmitClickListener(ReportDialog reportDialog, EditText messageInput, String songId, String songTitle) {
        this.reportDialog = reportDialog;
        this.messageInput = messageInput;
        this.songId = songId;
        this.songTitle = songTitle;
    }

    @Override
    public final void onClick(View v) {
        // Trimmed so a message of only spaces counts as empty.
        String message = messageInput.getText().toString().trim();
        // AdManager is used here only for its connectivity check and its request builder.
        AdManager helper = new AdManager(reportDialog.activity);
        // An empty message is flagged on the field itself, and no request is sent.
        if (message.isEmpty()) {
            messageInput.setError(reportDialog.activity.getString(R.string.error_field_required));
        } else if (helper.isNetworkConnected()) {
            new ApiTask(new ApiResponseCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onResult(String success, String status, String msg) {
                    // success is compared as the string "1"; any other value, "0" included, shows
                    // the generic server error instead of the server's message.
                    if (success.equals("1")) {
                        Toast.makeText(reportDialog.activity, msg, Toast.LENGTH_SHORT).show();
                        // Closes the dialog only if it is still showing, so a dialog the user
                        // already dismissed is left alone.
                        reportDialog.handleClick();
                    } else {
                        Toast.makeText(reportDialog.activity, reportDialog.activity.getString(R.string.error_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
            }, helper.buildRequest("post_report", 0, songId, "", songTitle, message,
                    new AppSettings(reportDialog.activity).getUserId(), "", "", "", "", "", "", "", null), 1).execute();
        } else {
            // Without a connection nothing is sent and the typed message stays in the field.
            Toast.makeText(reportDialog.activity, reportDialog.activity.getString(R.string.error_internet_not_connected), Toast.LENGTH_SHORT).show();
        }
    }
}
