/*
 * Callback pair for a song list request: onStart before it runs, then onResponse with the server's
 * status, code, message and the parsed songs.
 */
package app.interfaces;

import java.util.ArrayList;

import model.Song;

public interface SongsResponseListener {
    void onStart();

    void onResponse(String status, String code, String message, ArrayList<Song> songs);
}
