/*
 * Handles the confirm button of a new-playlist dialog for MyPlaylistFragment. A name that is not
 * blank after trimming is saved through the fragment's database, and the fragment's list is
 * refilled with the playlists that call returns. The grid and the empty view are then updated, and
 * the dialog is closed.
 */
package app.ui.library;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.vmstudio.masstamilanpro.R;

public final class PlaylistAddClickListener implements View.OnClickListener {
    public final MyPlaylistFragment fragment;
    public final EditText nameInput;
    public final Dialog dialog;

    public PlaylistAddClickListener(MyPlaylistFragment fragment, EditText nameInput, Dialog dialog) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // A blank name does nothing and leaves the dialog open. The saved name is the untrimmed
        // text, so " Rock " keeps its spaces.
        if (!nameInput.getText().toString().trim().isEmpty()) {
            // The list is cleared and refilled, not replaced, because the adapter holds this same
            // list object.
            fragment.playlists.clear();
            fragment.playlists.addAll(fragment.playlistDatabase.addPlaylist(nameInput.getText().toString(), true));
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.playlist_added), Toast.LENGTH_SHORT).show();
            fragment.playlistAdapter.notifyDataSetChanged();
            fragment.updateEmptyView();
            dialog.dismiss();
        }
    }
}
