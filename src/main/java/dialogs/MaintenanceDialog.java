/*
 * Maintenance gate, and home of show(), the builder that the developer, upgrade and VPN dialogs
 * also use. Each caller passes its own title, message and button strings plus the action to run
 * after dismissal.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.vmstudio.masstamilanpro.R;

/**
 * The server is under maintenance: the only button closes the app.
 */
public final class MaintenanceDialog {
    public final Dialog dialog;

    public MaintenanceDialog(Activity activity) {
        dialog = show(activity, R.string.gate_maintenance_title, R.string.gate_maintenance_msg, R.string.close, v -> activity.finish());
    }

    /**
     * A gate dialog: not cancelable, so it closes only through its button.
     */
    static Dialog show(Activity activity, int title, int message, int button, View.OnClickListener onButton) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_gate);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_gate_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_gate_msg)).setText(message);
        TextView buttonView = dialog.findViewById(R.id.tv_gate_btn);
        buttonView.setText(button);
        // The wrapper dismisses first and then runs the caller's action, so an action that
        // finishes the activity never leaves the dialog showing.
        buttonView.setOnClickListener(v -> {
            dialog.dismiss();
            onButton.onClick(v);
        });
        dialog.show();
        // Width is set after show() so the full-width size applies to the shown window.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Returned so each wrapper class can keep it in its dialog field.
        return dialog;
    }
}
