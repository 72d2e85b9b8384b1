/*
 * Artist list task: ListTask's background request turns each item entry into an Artist via
 * artist(), and the callback gets start and the final result, code, message and artists.
 */
package app.task;

import app.callback.ArtistListCallback;
import app.item.Artist;
import app.network.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class ArtistListTask extends ListTask<Artist> {

    public final ArtistListCallback callback;

    public ArtistListTask(ArtistListCallback callback, ApiRequest params) {
        super(params);
        this.callback = callback;
    }

    @Override
    public Artist parse(JSONObject c) throws JSONException {
        // artist() needs "id", "artist_name" and "artist_image"; a missing key makes the whole
        // task result "0".
        return artist(c);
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
