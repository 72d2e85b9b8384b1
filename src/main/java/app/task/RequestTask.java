/*
 * Account request task: doInBackground sends the request off the UI thread and copies the user
 * fields from the response, then onPostExecute passes them to whichever callback the constructor
 * set. The sign-up callback gets gender, phone and image, the Google one gets email; both get the
 * task result first and the server's success second.
 */
package app.task;

import android.os.AsyncTask;

import app.ads3.ApiClient;
import app.callback.GoogleSignInCallback;
import app.callback.SignUpCallback;
import app.network.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends a sign-in or sign-up request and hands the returned user fields to the callback.
 */
public final class RequestTask extends AsyncTask<String, String, String> {

    public final SignUpCallback callback;
    public final GoogleSignInCallback googleCallback;
    public final ApiRequest params;
    /**
     * These defaults are what the callback gets for any field the response leaves out, or for all
     * of them when the request fails.
     */
    public String success = "0", message = "", userId = "", userName = "", email = "", phone = "", gender = "", image = "";

    public RequestTask(SignUpCallback callback, ApiRequest params) {
        this.callback = callback;
        this.googleCallback = null;
        this.params = params;
    }

    public RequestTask(GoogleSignInCallback googleCallback, ApiRequest params) {
        this.callback = null;
        this.googleCallback = googleCallback;
        this.params = params;
    }

    @Override
    public String doInBackground(String... strings) {
        try {
            JSONArray jsonArray = new JSONObject(ApiClient.request(params)).getJSONArray(ApiClient.ROOT);
            // Each entry overwrites every field, so with several entries the last one's values are
            // kept; "success" is required and the rest fall back to "".
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject c = jsonArray.getJSONObject(i);
                success = c.getString("success");
                message = c.optString("MSG");
                userId = c.optString("user_id");
                userName = c.optString("user_name");
                email = c.optString("user_email");
                phone = c.optString("user_phone");
                gender = c.optString("user_gender");
                image = c.optString("profile_img");
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public void onPreExecute() {
        // Exactly one callback is non-null, set by the constructor chosen.
        if (callback != null) {
            callback.onStart();
        } else {
            googleCallback.onStart();
        }
    }

    @Override
    public void onPostExecute(String result) {
        if (callback != null) {
            // Gender is passed before phone here, unlike the field order above.
            callback.onSignUpResult(result, success, message, userId, userName, gender, phone, image);
        } else {
            // The task result goes first and the server's "success" second; SignUpResultListener
            // reads them as success and authorized.
            googleCallback.onGoogleSignInResult(result, success, message, userId, userName, email);
        }
    }
}
