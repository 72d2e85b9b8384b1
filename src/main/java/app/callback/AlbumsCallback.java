/*
 * Two-step callback for an album list request: a start notice, then status, code, message and
 * items.
 */
package app.callback;

import java.util.ArrayList;

import model.AlbumItem;

public interface AlbumsCallback {
    void onStart();

    void onResult(String status, String code, String message, ArrayList<AlbumItem> items);
}
