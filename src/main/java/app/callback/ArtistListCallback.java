/*
 * Two-step callback for an artist list request: a start notice, then status, code, message and
 * items.
 */
package app.callback;

import java.util.ArrayList;

import app.item.Artist;

public interface ArtistListCallback {
    void onStart();

    void onResult(String status, String code, String message, ArrayList<Artist> items);
}
