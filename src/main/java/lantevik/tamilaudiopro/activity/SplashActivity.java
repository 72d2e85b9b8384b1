/*
 * Starts the app. Before the layout is set up, it loads the saved theme, dark mode, stream and
 * download quality and push choices from "setting_app" into AppConfig. Online, AppDetailsTask
 * fetches the app details on a background thread and fills AppConfig from them. It also saves them
 * and works out a gate. Back on the main thread, it opens DialogActivity for the gate or
 * MainActivity. Offline, or when the fetch fails, the saved copy is loaded, and with no gate
 * computed MainActivity opens.
 */
package lantevik.tamilaudiopro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;

import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;

import com.onesignal.OneSignal;
import com.vmstudio.masstamilanpro.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads3.AdManager;
import app.ads3.ApiClient;
import app.ads3.AppSettings;
import app.ads3.AudioDatabase;
import config.AppConfig;
import model.AboutInfo;

/**
 * The launcher: loads the app details from the server into AppConfig (or, offline, the copy
 * saved last time) and opens MainActivity, or the gate dialog that the app details ask for.
 */
public class SplashActivity extends AppCompatActivity {

    public AdManager helper;
    public AudioDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences preferences = getSharedPreferences("setting_app", Context.MODE_PRIVATE);
        // AppConfig.appTheme is set before super.onCreate; setApplicationThemes below returns it.
        AppConfig.appTheme = preferences.getInt("my_theme", 0);
        AppConfig.isDarkMode = preferences.getBoolean("night_mode", false);
        // Both qualities default to 1 when never saved.
        AppConfig.streamQuality = preferences.getInt("audio_quality", 1);
        AppConfig.downloadQuality = preferences.getInt("download_quality", 1);
        // Push is disabled only when "noti" was saved as false; the default true keeps it on.
        OneSignal.disablePush(!preferences.getBoolean("noti", true));
        super.onCreate(savedInstanceState);
        helper = new AdManager(this);
        database = new AudioDatabase(this);
        // Offline, the saved details are loaded and the main screen opens directly; no gate is
        // checked on that path.
        if (helper.isNetworkConnected()) {
            new AppDetailsTask(this).execute();
        } else {
            database.loadAboutInfo();
            openMainActivity();
        }
    }

    public void openMainActivity() {
        // Ads are initialized just before the main screen on every path that reaches it, including
        // after a failed fetch.
        helper.initializeAds();
        startActivity(new Intent(this, MainActivity.class));
        // Finishing the splash means back from the main screen does not return here.
        finish();
    }

    /**
     * The gate that the app details ask for: the server's maintenance, a required version newer
     * than this one, developer options or a VPN where the server asks to check them; else null.
     */
    public String gate(JSONObject details) throws Exception {
        // Checks run in a fixed order and the first match wins, so maintenance together with a
        // newer version gives "maintenance". Flags arrive as strings, and only a case-insensitive
        // "true" counts as set.
        if (Boolean.parseBoolean(details.getString("is_maintenance"))) {
            return "maintenance";
        }
        // For example, server "12" against versionCode 11 gives "upgrade"; an equal or lower
        // number passes.
        if (Integer.parseInt(details.getString("app_version")) > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
            return "upgrade";
        }
        // Both the server flag and the device's developer-options setting must be on.
        if (Boolean.parseBoolean(details.getString("is_developer"))
                && Settings.Global.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0) {
            return "developer";
        }
        if (Boolean.parseBoolean(details.getString("is_vpn"))) {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any network carrying VPN transport is enough; networks without capabilities are
            // skipped.
            for (Network network : manager.getAllNetworks()) {
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return "vpn";
                }
            }
        }
        // null means no gate, so the main screen opens.
        return null;
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_splash;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT_N();
    }

    @Override
    public int setApplicationThemes() {
        return AppConfig.appTheme;
    }

    /**
     * Sends "app_details"; on success the entry fills AppConfig and is saved, on failure the saved
     * copy is loaded. Then the gate it asks for opens, or else the main screen.
     */
    public static final class AppDetailsTask extends AsyncTask<String, String, Boolean> {
        public final SplashActivity activity;
        /**
         * Set in doInBackground and read in onPostExecute; it stays null when the fetch fails, so
         * a failed fetch never gates.
         */
        public String gate;

        public AppDetailsTask(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public Boolean doInBackground(String... strings) {
            try {
                // Only the call name and the user id are filled in; every other request field is
                // empty or null.
                String result = ApiClient.request(activity.helper.buildRequest("app_details", 0, "", "", "", "",
                        new AppSettings(activity).getUserId(), "", "", "", "", "", "", "", null));
                JSONArray items = new JSONObject(result).getJSONArray(ApiClient.ROOT);
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    // Entries carrying a "success" key are skipped; the first entry without one is
                    // used, and the method returns right after it.
                    if (item.has("success")) {
                        continue;
                    }
                    // AppConfig is written from the background thread. Any missing key or
                    // non-numeric value below throws and ends in the catch, giving false.
                    AppConfig.aboutInfo = new AboutInfo(item.getString("app_email"), item.getString("app_author"),
                            item.getString("app_contact"), item.getString("app_website"),
                            item.getString("app_description"), item.getString("app_developed_by"));
                    AppConfig.adNetwork = item.getString("ad_network");
                    AppConfig.adPub = item.getString("publisher_id");
                    AppConfig.startAppId = item.getString("startapp_id");
                    AppConfig.ironSourceAppKey = item.getString("ironsource_key");
                    AppConfig.wortiseAppId = item.getString("wortise_id");
                    AppConfig.isBanner = Boolean.parseBoolean(item.getString("banner_ad"));
                    AppConfig.bannerAdId = item.getString("banner_ad_id");
                    AppConfig.isInter = Boolean.parseBoolean(item.getString("interstitial_ad"));
                    AppConfig.adInter = item.getString("interstitial_ad_id");
                    AppConfig.click = Integer.parseInt(item.getString("interstitial_ad_click"));
                    AppConfig.isNativeAd = Boolean.parseBoolean(item.getString("native_ad"));
                    AppConfig.nativeAdId = item.getString("native_ad_id");
                    AppConfig.nativeAdInterval = Integer.parseInt(item.getString("native_ad_position"));
                    AppConfig.isCustomAds = Boolean.parseBoolean(item.getString("custom_ads"));
                    AppConfig.customAdInterval = Integer.parseInt(item.getString("custom_ad_click"));
                    AppConfig.adImageUrl = item.getString("custom_ad_image");
                    AppConfig.externalUrl = item.getString("custom_ad_link");
                    AppConfig.isLocaleEnabled = Boolean.parseBoolean(item.getString("is_language"));
                    AppConfig.isDownload = Boolean.parseBoolean(item.getString("is_download"));
                    AppConfig.isGoogleLogin = Boolean.parseBoolean(item.getString("is_google_login"));
                    // Saving happens only after every field above was read.
                    activity.database.saveAboutInfo();
                    // The gate check runs here on the background thread; if it throws, the catch
                    // returns false and gate stays null.
                    gate = activity.gate(item);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when no usable entry came back or anything threw.
            return false;
        }

        @Override
        public void onPostExecute(Boolean loaded) {
            if (!loaded) {
                // On failure the copy saved last time replaces the missing details.
                activity.database.loadAboutInfo();
            }
            if (gate != null) {
                // The gate name goes as the "from" extra, and the splash finishes without opening
                // the main screen.
                activity.startActivity(new Intent(activity, DialogActivity.class).putExtra("from", gate));
                activity.finish();
            } else {
                activity.openMainActivity();
            }
        }
    }
}
