/*
 * Builds the shared non-cancelable gate dialog with VPN texts; its button dismisses it and then
 * finishes the given activity.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;

import com.vmstudio.masstamilanpro.R;

/**
 * A VPN connection is on: the only button closes the app.
 */
public final class VpnDialog {
    public final Dialog dialog;

    public VpnDialog(Activity activity) {
        dialog = MaintenanceDialog.show(activity, R.string.gate_vpn_title, R.string.gate_vpn_msg, R.string.close, v -> activity.finish());
    }
}
