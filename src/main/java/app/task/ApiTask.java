/*
 * Runs a request whose response holds only status entries: doInBackground reads them off the UI
 * thread, and the callback's onStart runs before and its onResult after, both on the UI thread.
 */
package app.task;

import android.os.AsyncTask;

import app.ads3.ApiClient;
import app.callback.ApiResponseCallback;
import app.network.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends one request whose answer is a status entry; the callback gets the task result ("1" parsed,
 * "0" failed), the entry's "success" and its "MSG".
 */
public final class ApiTask extends AsyncTask<String, String, String> {

    public final ApiResponseCallback callback;
    public final ApiRequest params;
    public final int method;
    /**
     * These defaults reach the callback when the request fails before any entry is read: success
     * "0" and an empty message.
     */
    public String success = "0", message = "";

    public ApiTask(ApiResponseCallback callback, ApiRequest params, int method) {
        this.callback = callback;
        this.params = params;
        this.method = method;
    }

    @Override
    public String doInBackground(String... strings) {
        try {
            JSONArray jsonArray = new JSONObject(ApiClient.request(params)).getJSONArray(ApiClient.ROOT);
            // Every entry overwrites success and message, so with several entries the last one
            // wins; an entry without "success" throws and makes the result "0".
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject c = jsonArray.getJSONObject(i);
                success = c.getString("success");
                message = c.optString("MSG");
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    @Override
    public void onPostExecute(String result) {
        callback.onResult(result, success, message);
    }
}
