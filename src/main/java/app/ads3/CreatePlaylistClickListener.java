/*
 * Handles the create-playlist button. When the name field holds non-blank text, it adds a playlist
 * through the screen's database, refills the shared playlist list and its adapter, shows the list
 * in place of the empty view and clears the field. Otherwise it only shows a toast asking for a
 * name.
 */
package app.ads3;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.ui.adapter.PlaylistDialogAdapter;

public final class CreatePlaylistClickListener implements View.OnClickListener {

    public final PlaylistDialogAdapter adapter;
    public final TextView emptyView;
    public final EditText nameField;
    public final ArrayList playlists;
    public final RecyclerView playlistView;
    public final AdManager parentScreen;
    public final Boolean offline;

    public CreatePlaylistClickListener(AdManager parentScreen, EditText nameField, ArrayList playlists, Boolean offline, PlaylistDialogAdapter adapter,

                                       TextView emptyView, RecyclerView playlistView) {
        this.parentScreen = parentScreen;
        this.nameField = nameField;
        this.playlists = playlists;
        this.offline = offline;
        this.adapter = adapter;
        this.emptyView = emptyView;
        this.playlistView = playlistView;

    }

    @Override
    public final void onClick(View view) {
        AdManager screen = parentScreen;
        EditText nameText = nameField;
        // Blank or whitespace-only input is rejected, but the name saved below is the untrimmed
        // text, so "  Rock " keeps its spaces.
        boolean empty = nameText.getText().toString().trim().isEmpty();
        Context context = screen.context;
        if (!empty) {
            ArrayList playlists = this.playlists;
            // The list is cleared and refilled in place with the full sorted list from
            // addPlaylist, so anything holding this same list reference sees the new contents
            // before notifyDataSetChanged.
            playlists.clear();
            String name = nameText.getText().toString();
            playlists.addAll(screen.database.addPlaylist(name, offline));
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            playlistView.setVisibility(View.VISIBLE);
            Toast.makeText(context, context.getString(R.string.playlist_added), Toast.LENGTH_SHORT).show();
            nameText.setText("");
        } else {
            Toast.makeText(context, context.getString(R.string.enter_playlist_name), Toast.LENGTH_SHORT).show();
        }
    }
}
