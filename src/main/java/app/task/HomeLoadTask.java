/*
 * Home screen loader: each non-status entry becomes a section through ListTask.section plus an
 * is_home flag, and the callback gets the sections with the result, code and message.
 */
package app.task;

import app.item.Artist2;
import app.network.ApiRequest;
import wh.HomeResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the home sections ("get_home").
 */
public final class HomeLoadTask extends ListTask<Artist2> {

    public final HomeResultCallback callback;

    public HomeLoadTask(HomeResultCallback callback, ApiRequest params) {
        super(params);
        this.callback = callback;
    }

    @Override
    public Artist2 parse(JSONObject c) throws JSONException {
        Artist2 section = section(c);
        // parseBoolean gives true only for "true" in any letter case and false for other text, but
        // a missing key throws and fails the task.
        section.isHome = Boolean.parseBoolean(c.getString("is_home"));
        return section;
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    @Override
    public void onPostExecute(String result) {
        callback.onEnd(result, code, message, items);
    }
}
