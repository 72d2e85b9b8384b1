/*
 * Refreshes the signed-in user's profile from the API and stores it in the app's encrypted
 * session. doInBackground copies success, name, email, mobile and profile from the
 * TAMIL_AUDIO_PRO_APP array into fields, and with several entries the last one wins. onPostExecute
 * first dismisses the progress dialog shown in onPreExecute. It then writes the values to the
 * session preferences and refreshes the name, email and image views, logs out when success is not
 * "1", or shows a connection toast on failure.
 */
package app.task;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.vmstudio.masstamilanpro.R;

import app.image.ImageLoader;
import image.ImageRequest;

import app.listeners2.ProfileImageCallback;

import app.callback.ProfileHolder;
import config.AppConfig;
import app.network.ApiRequest;
import app.network.ApiRequest;
import app.ads3.ApiClient;
import app.ads3.AppSettings;

import lantevik.tamilaudiopro.activity.ProfileActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProfileUpdateTask extends AsyncTask<String, String, String> {

    public final ProfileHolder holder;
    public final ApiRequest params;
    /**
     * These defaults remain when the array is empty; success then stays "0", so a successful
     * request with no entries leads to logout.
     */
    public String success = "0", name = "", email = "", mobile = "", profile = "";

    public ProfileUpdateTask(ProfileActivity.ProfileActivityHolder holder, ApiRequest params) {
        this.holder = holder;
        this.params = params;
    }

    @Override
    public final String doInBackground(String... id) {
        String result;
        try {
            Boolean enabled = AppConfig.enabled;
            result = ApiClient.request(params);

            JSONObject respons = new JSONObject(result);
            JSONArray jsonArray = respons.getJSONArray("TAMIL_AUDIO_PRO_APP");
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject c = jsonArray.getJSONObject(i);
                // Each key is read with getString, so any absent key throws and the task reports
                // "0".
                success = c.getString("success");
                String user_id = c.getString("user_id");
                name = c.getString("user_name");
                email = c.getString("user_email");
                mobile = c.getString("user_phone");
                String userGender = c.getString("user_gender");
                profile = c.getString("profile_img");
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public final void onPreExecute() {
        ProfileActivity activity = ((ProfileActivity.ProfileActivityHolder) holder).activity;
        activity.progressDialog.show();
        super.onPreExecute();
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public final void onPostExecute(String StrRes) {
        ProfileActivity activity = ((ProfileActivity.ProfileActivityHolder) holder).activity;
        // Dismissed before branching so the dialog closes on every outcome.
        activity.progressDialog.dismiss();
        if (StrRes.equals("1")) {
            if (success.equals("1")) {
                AppSettings nameSettings = activity.session;
                // Each value is encoded by the session's encryption and saved with its own
                // apply(), and all four blocks use the same session editor.
                String encryptedName = nameSettings.encryption.encode(name);
                SharedPreferences.Editor nameEditor = nameSettings.editor;
                nameEditor.putString("name", encryptedName);
                nameEditor.apply();

                AppSettings emailSettings = activity.session;
                String encryptedEmail = emailSettings.encryption.encode(email);
                SharedPreferences.Editor emailEditor = emailSettings.editor;
                emailEditor.putString("email", encryptedEmail);
                emailEditor.apply();

                AppSettings mobileSettings = activity.session;
                String encryptedMobile = mobileSettings.encryption.encode(mobile);
                SharedPreferences.Editor mobileEditor = mobileSettings.editor;
                mobileEditor.putString("mobile", encryptedMobile);
                mobileEditor.apply();

                AppSettings profileSettings = activity.session;
                if (profile != null) {
                    // Spaces become %20 before encoding, so "a b.jpg" is stored as "a%20b.jpg".
                    String profileUrl = profile.replace(" ", "%20");
                    String encryptedProfile = profileSettings.encryption.encode(profileUrl);
                    SharedPreferences.Editor profileEditor = profileSettings.editor;
                    profileEditor.putString("profile", encryptedProfile);
                    profileEditor.apply();
                }

                AppSettings settings = activity.session;
                // The name is read back from preferences and decrypted, so the view shows what was
                // stored; email and profile come through the session getters.
                String storedName = settings.sharedPreferences.getString("name", "");
                activity.nameText.setText(settings.encryption.decrypt(storedName));
                activity.emailText.setText(activity.session.getEmail());
                // The image loads only when a stored profile URL exists: pb_iv_profile is shown
                // first and ProfileImageCallback receives the result, and any loading error is
                // only logged.
                if (!activity.session.getProfile().isEmpty()) {
                    try {
                        activity.findViewById(R.id.pb_iv_profile).setVisibility(View.VISIBLE);
                        ImageRequest request = ImageLoader.get().load(activity.session.getProfile());
                        request.placeholder(R.drawable.user_photo);
                        request.into(activity.profileImage, new ProfileImageCallback(activity));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Any success value other than "1" ends the session through appHelper.logout.
                activity.appHelper.logout(activity, activity.session);
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.error_server_not_connected), Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(StrRes);
    }
}
