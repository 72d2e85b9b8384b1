/*
 * Acts only on the delete choice of a playlist card: it asks the adapter's imageLoader to remove
 * the playlist, drops the playlist from both lists, refreshes the grid and notifies the listener.
 * Every menu item is reported as handled.
 */
package menus;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.vmstudio.masstamilanpro.R;

import app.ui.adapter.MyPlaylistAdapter;
import model.Playlist;

/**
 * Overflow menu of a playlist card: delete removes the playlist and its songs from the database
 * and the card from the grid.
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
            // Removal is by object, not index, so allItems is updated correctly even when the
            // shown list is filtered and positions differ.
            adapter.items.remove(playlist);
            adapter.allItems.remove(playlist);
            adapter.notifyDataSetChanged();
            // onEmpty is called after every delete, not only when the list has become empty.
            adapter.listener.onEmpty();
        }
        return true;
    }
}
