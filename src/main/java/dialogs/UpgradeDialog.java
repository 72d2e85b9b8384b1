/*
 * Upgrade gate built with MaintenanceDialog.show(): its button opens the Play Store details page
 * made from this app's package name and then finishes the activity.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.vmstudio.masstamilanpro.R;

/**
 * A newer version is required: the button opens the app's store page and closes the app.
 */
public final class UpgradeDialog {
    public final Dialog dialog;

    public UpgradeDialog(Activity activity, UpgradeListener listener) {
        dialog = MaintenanceDialog.show(activity, R.string.gate_upgrade_title, R.string.gate_upgrade_msg, R.string.update, v -> {
            // ACTION_VIEW lets the system choose the store app or a browser for the http link.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            activity.finish();
        });
    }

    /** Told of the dialog's outcome; every method is optional. */
    public interface UpgradeListener {
    }
}
