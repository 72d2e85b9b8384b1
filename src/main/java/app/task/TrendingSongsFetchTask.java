/*
 * Fetches a song list through ListTask and parses each result object into a Song with the
 * inherited song parser. The listener is told before the request runs, and afterwards it gets the
 * raw response with the inherited status code, message and parsed items.
 */
package app.task;

import app.interfaces.SongsResponseListener;
import app.network.ApiRequest;
import model.Song;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a list of songs (trending, recent, all songs, a home collection).
 */
public final class TrendingSongsFetchTask extends ListTask<Song> {

    public final SongsResponseListener listener;

    public TrendingSongsFetchTask(SongsResponseListener listener, ApiRequest params) {
        super(params);
        this.listener = listener;
    }

    @Override
    public Song parse(JSONObject c) throws JSONException {
        return song(c);
    }

    @Override
    public void onPreExecute() {
        listener.onStart();
    }

    @Override
    public void onPostExecute(String result) {
        listener.onResponse(result, code, message, items);
    }
}
