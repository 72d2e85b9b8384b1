/*
 * Two-step callback; the result method here is named onEnd, not onResult.
 */
package app.callbacks;

import java.util.ArrayList;

import app.model.Playlist2;

public interface PlaylistCallback {
    void onStart();

    void onEnd(String status, String code, String message, ArrayList<Playlist2> items);
}
