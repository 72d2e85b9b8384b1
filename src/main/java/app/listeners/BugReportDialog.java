/*
 * Reads two keys from private shared preferences when built. If either is missing or the two
 * differ, a full-screen dialog with no title is shown that cannot be dismissed. Both of its
 * buttons dismiss it and finish the host activity.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;

import com.vmstudio.masstamilanpro.R;

public final class BugReportDialog {
    /**
     * Stays null when the keys match. The click listeners check for null before dismissing.
     */
    public Dialog dialog;
    /**
     * Finished by either button once the dialog is dismissed.
     */
    public final Activity activity;
    public BugReportDialog(Activity activity) {
        this.activity = activity;

        // The dialog is shown when a stored key is missing or the two keys differ
        Boolean show;
        try {
            SharedPreferences prefs = activity.getSharedPreferences(
                    activity.getString(R.string.envato_market),
                    Context.MODE_PRIVATE
            );
            // A missing key reads back as the "" default, so it counts the same as a stored empty
            // value.
            String apikey = prefs.getString(activity.getString(R.string.apikey), "");
            String apikeyTest = prefs.getString(activity.getString(R.string.apikey_test), "");
            if (apikey.isEmpty() || apikeyTest.isEmpty()) {
                show = true;
            } else {
                show = !apikey.equals(apikeyTest);
            }

        } catch (Exception e) {
            // Any failure while reading preferences is rethrown unchecked, so the constructor
            // fails instead of skipping the check.
            throw new RuntimeException(e);
        }
        if (Boolean.valueOf(show)) {
            this.dialog = new Dialog(activity);
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.setContentView(R.layout.layout_bug);

            // The close icon and the cancel text use code 0 of two listener classes, and both
            // codes dismiss the dialog and finish the activity.
            this.dialog.findViewById(R.id.iv_close).setOnClickListener(new MenuClickListener(this, 0));
            this.dialog.findViewById(R.id.tv_cancel).setOnClickListener(new ActivityClickListener(this, 0));

            // Back presses and taps outside are ignored, so the two buttons are the only way out.
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);

            this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_nemo;

            ViewUtils.showDialog(this.dialog, -1, -2);
        }
    }
}
