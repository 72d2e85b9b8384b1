/*
 * Fetches the search response through ListTask and turns each result object into an Artist2
 * section with the inherited section parser. The callback is told when loading starts, and
 * afterwards it gets the raw response with the inherited code, message and parsed items.
 */
package app.task;

import app.callback.SongsCallback;
import app.item.Artist2;
import app.network.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the search results ("get_search"), one section per kind of item found.
 */
public final class SearchTask extends ListTask<Artist2> {

    public final SongsCallback callback;

    public SearchTask(SongsCallback callback, ApiRequest params) {
        super(params);
        this.callback = callback;
    }

    @Override
    public Artist2 parse(JSONObject c) throws JSONException {
        return section(c);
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
