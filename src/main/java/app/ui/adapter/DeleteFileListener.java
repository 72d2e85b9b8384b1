/*
 * Deletes the song at a fixed list position once the user confirms a dialog, then drops it from
 * both of the adapter's lists and reports the outcome in a toast. For the "downloads" source it
 * removes the database row, the audio file and the artwork file directly. For any other source it
 * asks the content resolver to delete the song's URI. If that call throws, it hands the exception
 * to the adapter's listener together with the two request codes, so a confirmation can follow.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.vmstudio.masstamilanpro.R;

import java.io.File;

import app.ads3.AudioDatabase;

public final class DeleteFileListener implements DialogInterface.OnClickListener {
    public final OfflineSongAdapter adapter;
    public final int position;

    public DeleteFileListener(OfflineSongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int pos = this.position;
        // Recorded so that handleActivityResult removes this same row after the user answers a
        // confirmation.
        adapter.selectedPosition = pos;
        String source = adapter.source;
        if (source.equals("downloads")) {
            File file = new File(adapter.songs.get(pos).url);
            // A download's imageUrl is a file: URI.
            File imgFile = new File(Uri.parse(adapter.songs.get(pos).imageUrl).getPath());
            // If the file is already gone, the row stays in the list and the delete error shows.
            if (file.exists()) {
                if (source.equals("downloads")) {
                    String song_id = adapter.songs.get(pos).id;
                    AudioDatabase database = adapter.database;
                    try {
                        // The row is matched on the sid column by song id; a database failure is
                        // only logged, and the files are still deleted.
                        database.database.delete("download", "sid=?", new String[]{song_id});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                file.delete();
                imgFile.delete();
                // songs.remove returns the removed Song, and that same object is then removed from
                // allSongs, so the entry also leaves the full list when songs is a filtered copy
                // where it sits at another index.
                adapter.allSongs.remove(adapter.songs.remove(pos));
                adapter.notifyItemRemoved(pos);
                Toast.makeText(adapter.context, adapter.context.getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(adapter.context, adapter.context.getString(R.string.error_file_delete), Toast.LENGTH_SHORT).show();
            }
        } else {
            Context context = adapter.context;
            try {
                // Any count other than exactly 1, including 0 when nothing matched, is reported as
                // a failed delete.
                if (context.getContentResolver().delete(Uri.parse(adapter.songs.get(pos).url), null, null) == 1) {
                    adapter.allSongs.remove(adapter.songs.remove(pos));
                    adapter.notifyItemRemoved(pos);
                    Toast.makeText(context, context.getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.error_file_delete), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                int pos2 = adapter.selectedPosition;
                // Both request codes (11 and 12) are passed so the listener can start whichever
                // confirmation fits; handleActivityResult later finishes the delete using
                // selectedPosition.
                adapter.listener.onDeleteError(pos2, e, adapter.requestDelete, adapter.requestDeleteUri);
            }
        }
    }
}
