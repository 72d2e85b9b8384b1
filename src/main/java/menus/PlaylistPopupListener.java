package menus;

import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.widget.PopupMenu;

import com.vmstudio.masstamilanpro.R;

import app.ui.adapter.MyPlaylistAdapter;
import model.Playlist;

/**
 * Overflow menu of a playlist card: rename asks for a new name (a blank one is refused), delete
 * removes the playlist and its songs from the database and the card from the grid.
 */
public final class PlaylistPopupListener implements PopupMenu.OnMenuItemClickListener {

    public final MyPlaylistAdapter adapter;
    public final int position;

    public PlaylistPopupListener(MyPlaylistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.popup_option_delete) {
            Playlist playlist = adapter.items.get(position);
            adapter.imageLoader.removePlaylist(playlist.id, adapter.useRemoteImages);
            adapter.items.remove(playlist);
            adapter.allItems.remove(playlist);
            adapter.notifyDataSetChanged();
            adapter.listener.onEmpty();
        } else if (item.getItemId() == R.id.popup_option_rename) {
            Playlist playlist = adapter.items.get(position);
            EditText name = new EditText(adapter.context);
            name.setText(playlist.name);
            new AlertDialog.Builder(adapter.context)
                    .setTitle(R.string.rename)
                    .setView(name)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        if (name.getText().toString().trim().isEmpty()) {
                            Toast.makeText(adapter.context, R.string.enter_playlist_name, Toast.LENGTH_SHORT).show();
                        } else {
                            playlist.name = name.getText().toString();
                            adapter.imageLoader.renamePlaylist(playlist.id, playlist.name, adapter.useRemoteImages);
                            adapter.notifyDataSetChanged();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
        return true;
    }
}
