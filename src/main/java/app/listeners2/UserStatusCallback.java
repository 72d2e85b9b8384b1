/*
 * Handles the server reply to a favourite toggle for the song at a fixed position in
 * AppConfig.songs, shown on a BaseMusicActivity. onStart shows the flipped state at once. onResult
 * stores the server's verdict in isFavourite, or opens a verify dialog for a rejected user. The
 * position is fixed at construction rather than read from AppConfig.playPos, so the reply updates
 * the song that was current when the request began.
 */
package app.listeners2;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.vmstudio.masstamilanpro.R;

import app.callback.ApiResponseCallback;
import config.AppConfig;
import app.listeners.ViewUtils;

public final class UserStatusCallback implements ApiResponseCallback {

    /**
     * Must remain a valid index into AppConfig.songs until onResult runs, because both callbacks
     * read that entry.
     */
    private final int position;
    private final BaseMusicActivity activity;

    public UserStatusCallback(BaseMusicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onStart() {
        activity.updateFavouriteIcon(!AppConfig.songs.get(position).isFavourite);
    }

    @Override
    public void onResult(String success, String authorized, String message) {
        if (success.equals("1")) {
            if (authorized.equals("1")) {
                AppConfig.songs.get(position).isFavourite = true;
            } else if (authorized.equals("-2")) {
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_verify);
                dialog.setCancelable(false);
                TextView tvMsg = dialog.findViewById(R.id.tv_dialog_title);
                TextView tvDec = dialog.findViewById(R.id.tv_dialog_message);
                tvMsg.setText(activity.getString(R.string.invalid_user));
                tvDec.setText(message);
                dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogCloseListener(dialog, 1));
                dialog.findViewById(R.id.tv_dialog_done).setOnClickListener(new DialogDoneListener(dialog, 1));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                ViewUtils.showDialog(dialog,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                AppConfig.songs.get(position).isFavourite = false;
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_server_not_connected), Toast.LENGTH_SHORT).show();
        }
        // Whatever the answer, the icon shows the stored state again.
        activity.updateFavouriteIcon(AppConfig.songs.get(position).isFavourite);
    }
}
