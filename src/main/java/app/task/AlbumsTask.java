/*
 * Album list task: ListTask's background request turns each item entry into an AlbumItem via
 * album(), and the callback is told on start and gets the result, code, message and albums when
 * done.
 */
package app.task;

import app.callback.AlbumsCallback;
import app.network.ApiRequest;
import model.AlbumItem;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlbumsTask extends ListTask<AlbumItem> {

    public final AlbumsCallback callback;

    public AlbumsTask(AlbumsCallback callback, ApiRequest params) {
        super(params);
        this.callback = callback;
    }

    @Override
    public AlbumItem parse(JSONObject c) throws JSONException {
        // album() throws when "id", "album_name" or "album_image" is missing, which makes the
        // whole task result "0".
        return album(c);
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    @Override
    public void onPostExecute(String result) {
        callback.onResult(result, code, message, items);
    }
}
