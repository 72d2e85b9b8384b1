/*
 * One View.OnClickListener type serves several screens. The kind given at construction picks a
 * switch branch, and the target is cast to the type that branch expects. Most branches open
 * another activity, and kinds 9 and 12 close dialogs. Kind 10 builds the new-playlist dialog,
 * which wires its own buttons with kind 12 instances of this class and a PlaylistAddClickListener.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.applovin.exoplayer2.d.c0;
import com.vmstudio.masstamilanpro.R;

import app.dialogs.TimerDialog;
import app.ui.CategoryListFragment;
import app.ui.library.HomeFragment;
import app.ui.library.MyPlaylistFragment;
import app.ui.library.PlaylistAddClickListener;
import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;

/**
 * Click listener of the app: kind selects the branch, target is the object that branch casts.
 */
public final class DownloadsClickListener implements View.OnClickListener {
    /**
     * Fixed for the instance; any value other than 1, 9, 10, 11 and 12 falls to the default
     * branch, which expects a CategoryListFragment.
     */
    public final int kind;
    /**
     * Must match the type the kind's branch casts to, or the click throws ClassCastException.
     */
    public final Object target;

    public DownloadsClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 1:
                AlbumsByCatActivity albumsByCatActivity = (AlbumsByCatActivity) target;
                albumsByCatActivity.startActivity(new Intent(albumsByCatActivity, DownloadActivity.class));
                return;
            case 9:
                TimerDialog timerDialog = (TimerDialog) target;
                // Dismisses only when the dialog exists and is on screen, so a tap on a dialog
                // that was never shown does nothing.
                if (timerDialog.dialog != null && timerDialog.dialog.isShowing()) {
                    timerDialog.dialog.dismiss();
                }
                return;
            case 10:
                showAddPlaylistDialog((MyPlaylistFragment) target);
                return;
            case 11:
                HomeFragment homeFragment = (HomeFragment) target;
                // The Intent is built from getActivity(), so the fragment must be attached when
                // the click arrives.
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), OfflineMusicActivity.class));
                return;
            case 12:
                ((Dialog) target).dismiss();
                return;
            default:
                CategoryListFragment categoryListFragment = (CategoryListFragment) target;
                categoryListFragment.startActivity(new Intent(categoryListFragment.getActivity(), DownloadActivity.class));
        }
    }

    /**
     * The "new playlist" dialog of My playlists: a blank name keeps the dialog open.
     */
    private static void showAddPlaylistDialog(MyPlaylistFragment fragment) {
        Dialog dialog = new Dialog(fragment.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_playlist);
        EditText nameText = dialog.findViewById(R.id.et_dialog_addplay);
        // Cancel and close both dismiss the dialog through kind 12 of this class.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new DownloadsClickListener(dialog, 12));
        dialog.findViewById(R.id.iv_close).setOnClickListener(new DownloadsClickListener(dialog, 12));
        // Submit gets the fragment, the name field and the dialog, so that listener reads the name
        // and controls the dialog.
        dialog.findViewById(R.id.tv_submit).setOnClickListener(new PlaylistAddClickListener(fragment, nameText, dialog));
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Width is set after show() so the full-width size applies to the window as shown.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Posted to the current thread's looper, so it runs after this click handling returns,
        // when the dialog is already on screen.
        new Handler().post(new c0(nameText, 7, (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)));
    }
}
