/*
 * Builds the shared non-cancelable gate dialog with developer-options texts; its button dismisses
 * it and then finishes the given activity.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;

import com.vmstudio.masstamilanpro.R;

/**
 * The device's developer options are on: the only button closes the app.
 */
public final class DeveloperDialog {
    public final Dialog dialog;

    public DeveloperDialog(Activity activity) {
        dialog = MaintenanceDialog.show(activity, R.string.gate_developer_title, R.string.gate_developer_msg, R.string.close, v -> activity.finish());
    }
}
