/*
 * Handles a choice from the menu of one song row, reading the song at the stored position from the
 * adapter when the item is clicked. The add item turns into remove when the adapter's source
 * equals the playlist string. Deletion is handed to DeleteFileListener behind a confirmation
 * dialog. The kind field is stored but not read here.
 */
package menu;

import android.app.SearchManager;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.b1_2;

import com.vmstudio.masstamilanpro.R;

import app.ui.adapter.DeleteFileListener;
import app.ui.adapter.OfflineSongAdapter;
import config.AppConfig;
import model.Playlist;
import model.Song;
import org.greenrobot.eventbus.EventBus;

/**
 * Song menu of an on-device row (kind 2): add to (or, in a playlist, remove from) a playlist, add
 * to the queue, delete after a confirmation, or search the title on YouTube.
 */
public final class PopupMenuListener implements b1_2.a_2 {
    public final int position;
    public final int kind;
    public final OfflineSongAdapter adapter;

    public PopupMenuListener(int position, int kind, OfflineSongAdapter adapter) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        // position was fixed when the menu was built, so it must still index adapter.songs when
        // the item is chosen.
        Song song = adapter.songs.get(position);
        int id = item.getItemId();
        if (id == R.id.popup_off_add_song) {
            // In a playlist view the song leaves the playlist in the database and the shown list,
            // and only that row's removal is animated.
            if (adapter.source.equals(adapter.context.getString(R.string.playlist))) {
                adapter.database.removePlaylistSong(song.id, false);
                adapter.songs.remove(position);
                adapter.notifyItemRemoved(position);
                Toast.makeText(adapter.context, adapter.context.getString(R.string.remove_from_playlist), Toast.LENGTH_SHORT).show();
            } else {
                adapter.adManager.showPlaylistDialog(song, Boolean.FALSE);
            }
        } else if (id == R.id.popup_off_add_queue) {
            // Appends to the shared play queue and posts a sticky Playlist with empty id and name
            // and null artworks, so an EventBus subscriber that registers later still receives it.
            AppConfig.songs.add(song);
            EventBus.getDefault().postSticky(new Playlist("", "", null));
            Toast.makeText(adapter.context, adapter.context.getString(R.string.add_to_queue), Toast.LENGTH_SHORT).show();
        } else if (id == R.id.popup_off_delete) {
            // Nothing is deleted until the positive button is pressed; cancel has no listener and
            // only closes the dialog.
            new AlertDialog.Builder(adapter.context)
                    .setTitle(R.string.delete)
                    .setMessage(song.title)
                    .setPositiveButton(R.string.delete, new DeleteFileListener(adapter, position))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else if (id == R.id.popup_off_youtube) {
            // A search intent sent to one named package with the title as the query; NEW_TASK lets
            // it start from a context that is not an activity.
            Intent intent = new Intent(Intent.ACTION_SEARCH);
            intent.setPackage("com.google.android.youtube");
            intent.putExtra(SearchManager.QUERY, song.title);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        }
    }
}
