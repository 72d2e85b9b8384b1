/*
 * Positive button of the delete-playlist confirmation: it deletes the playlist the given activity
 * shows from the local database, then closes that activity.
 */
package app.listeners2;

import android.content.DialogInterface;

import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity;

/**
 * Confirmed playlist deletion: removes the playlist and closes its screen.
 */
public final class DeletePlaylistListener implements DialogInterface.OnClickListener {
    public final OfflinePlaylistBySongActivity activity;

    public DeletePlaylistListener(OfflinePlaylistBySongActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Deletion runs before finish(), while the activity's database and playlist are still read
        // from a live screen.
        activity.database.removePlaylist(activity.playlist.id, false);
        activity.finish();
    }
}
