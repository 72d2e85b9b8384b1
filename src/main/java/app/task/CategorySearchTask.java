/*
 * Shares ListTask's request and parsing between two lists: the constructor used decides whether
 * entries become Category objects for a CategorySearchCallback or Playlist2 objects for a
 * PlaylistCallback. Exactly one callback is non-null, and parse, onPreExecute and onPostExecute
 * all branch on the same test.
 */
package app.task;

import java.util.ArrayList;

import app.callback.CategorySearchCallback;
import app.callbacks.PlaylistCallback;
import app.model.Playlist2;
import app.network.ApiRequest;
import model.Category;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads categories, or online playlists when built with a PlaylistCallback.
 */
public final class CategorySearchTask extends ListTask<Object> {

    public final CategorySearchCallback callback;
    public final PlaylistCallback playlistCallback;

    public CategorySearchTask(CategorySearchCallback callback, ApiRequest params) {
        super(params);
        this.callback = callback;
        this.playlistCallback = null;
    }

    public CategorySearchTask(PlaylistCallback playlistCallback, ApiRequest params) {
        super(params);
        this.callback = null;
        this.playlistCallback = playlistCallback;
    }

    @Override
    public Object parse(JSONObject c) throws JSONException {
        // The item type follows the callback, which is why the list is typed Object and cast back
        // in onPostExecute.
        return callback != null ? category(c) : playlist(c);
    }

    @Override
    public void onPreExecute() {
        if (callback != null) {
            callback.onStart();
        } else {
            playlistCallback.onStart();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onPostExecute(String result) {
        // The raw list allows the cast to the element type the callback expects; each item was
        // built by the matching branch of parse, so the cast holds.
        ArrayList list = items;
        if (callback != null) {
            callback.onResult(result, code, message, (ArrayList<Category>) list);
        } else {
            playlistCallback.onEnd(result, code, message, (ArrayList<Playlist2>) list);
        }
    }
}
