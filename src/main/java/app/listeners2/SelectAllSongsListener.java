/*
 * Selects or clears every song in the SelectSongActivity adapter when the select-all box changes,
 * then refreshes the list and the action-bar title. The adapter's selectedIds list and
 * selectedCount are kept in step: checked fills the list with every song id and sets the count to
 * the song total, and unchecked empties both.
 */
package app.listeners2;

import android.widget.CompoundButton;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import model.Song;
import app.ui.adapter.SelectSongAdapter;
import lantevik.tamilaudiopro.activity.SelectSongActivity;

public final class SelectAllSongsListener implements CompoundButton.OnCheckedChangeListener {

    private final SelectSongActivity activity;

    public SelectAllSongsListener(SelectSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SelectSongAdapter adapter = activity.adapter;
        ArrayList<String> selectedIds = adapter.selectedIds;
        if (isChecked) {
            ArrayList<Song> songList = adapter.songs;
            adapter.selectedCount = songList.size();
            // Clearing first stops ids from earlier single selections from being added twice.
            selectedIds.clear();
            for (int i = 0; i < songList.size(); i++) {
                selectedIds.add(songList.get(i).id);
            }
        } else {
            selectedIds.clear();
            adapter.selectedCount = 0;
        }
        // The whole list is redrawn, so every row's check state follows the new selectedIds.
        adapter.notifyDataSetChanged();
        invalidateOptionsMenu(activity);
    }

    private void invalidateOptionsMenu(SelectSongActivity activity) {
        // The title is the count, a space, then the selected string, for example "12 " plus that
        // text when 12 songs are loaded.
        activity.getSupportActionBar().setTitle(activity.adapter.selectedCount + " " + activity.getString(R.string.selected));
    }
}
