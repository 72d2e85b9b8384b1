/*
 * Gathers app-wide helpers around one Context and one AudioDatabase: it builds Base64-wrapped
 * multipart API requests, handles login and logout, queues song downloads, shows playlist dialogs,
 * shares songs, and sets up the ad network named by AppConfig.adNetwork for banners and
 * interstitials. Each interstitial request advances shared counters in AppConfig, and those
 * counters decide whether a custom ad screen, a network ad or nothing is shown. Whatever is shown,
 * control returns to the caller through adCallback with the position and id that were passed in.
 * Cached interstitial objects live in static fields of helper classes, so all AdManager instances
 * share them. Several methods cast the context to Activity, so callers that use iron ads, log out,
 * or show interstitials must build the manager with an Activity.
 */
package app.ads3;


import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.api.internal.k2_2;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.vmstudio.masstamilanpro.R;
import com.wortise.ads.AdError;
import com.wortise.ads.WortiseSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import app.listeners2.DialogDismissListener;

import app.ui.adapter.PlaylistDialogAdapter;

import app.home.SongClickListener;

import app.callback.AdCompletionCallback;
import callback.ItemActionListener;

import app.item.Artist;
import app.network.ApiRequest;
import model.AlbumItem;
import model.Playlist;
import model.Song;

import config.AppConfig;

import lantevik.tamilaudiopro.activity.CustomAdsActivity;
import lantevik.tamilaudiopro.activity.DownloadService;
import lantevik.tamilaudiopro.activity.OfflineSongByActivity;
import lantevik.tamilaudiopro.activity.PlayerService;
import lantevik.tamilaudiopro.activity.SignInActivity;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * AdManager has no static fields of its own. Every counter and cached ad it touches belongs to
 * AppConfig or to helper classes, so separate instances still share that state.
 */
public final class AdManager {
    /**
     * Receives the position and id given to showInterstitialAd, unchanged. The field is public and
     * mutable, so the last value assigned wins for every later interstitial.
     */
    public AdCompletionCallback adCallback;
    /**
     * Built from the same context in each constructor. downloadSong uses it for the downloaded
     * check, and the playlist dialogs use it for reads and writes.
     */
    public final AudioDatabase database;
    public final Context context;

    /**
     * This constructor leaves adCallback null. Every path of showInterstitialAd, including the
     * custom-ad one calls adCallback.onComplete, so use the two-argument constructor or assign
     * adCallback before showing interstitials.
     */
    public AdManager(Context context) {
        this.context = context;
        database = new AudioDatabase(context);
    }

    public AdManager(Context context, AdCompletionCallback adCallback) {
        this.context = context;
        this.adCallback = adCallback;
        database = new AudioDatabase(context);
    }

    /**
     * Wraps a no-argument callback, so position and id are dropped before the callback runs.
     */
    public AdManager(Context context, AdCompletionCallback.NoArg callback) {
        this(context, (position, id) -> callback.run());
    }

    /**
     * Wraps a callback that receives only the id; the position is discarded.
     */
    public AdManager(Context context, AdCompletionCallback.OneArg callback) {
        this(context, (position, id) -> callback.accept(id));
    }

    /**
     * Builds a JSON object for the named helper and sends it Base64-encoded in a multipart "data"
     * field; the second switch adds an image part only for some helpers. Parameters are reused for
     * unrelated fields, so check the case before passing values. For example, search_text carries
     * report and suggestion titles, and searchType carries their messages.
     */
    public ApiRequest buildRequest(String helperName, int page, String id, String columnId, String search_text, String searchType, String userId, String userName, String userEmail, String userPhone, String userGender, String userPassword, String authId, String type, File distFile) {

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd' 'HH:mm:ss").create();
        JsonObject json = new JsonObject();
        // These two properties are present in every request, including one whose helperName
        // matches no case below. Such a request carries only helper_name and application_id.
        json.addProperty("helper_name", helperName);
        json.addProperty("application_id", context.getPackageName());

        // Common Get Api...
        switch (helperName) {
            case "app_details" -> json.addProperty("user_id", userId);
            case "user_login" -> {
                json.addProperty("user_email", userEmail);
                json.addProperty("user_password", userPassword);
                json.addProperty("auth_id", authId);
                json.addProperty("type", type);
            }
            case "user_register" -> {
                json.addProperty("user_name", userName);
                json.addProperty("user_email", userEmail);
                json.addProperty("user_phone", userPhone);
                json.addProperty("user_gender", userGender);
                json.addProperty("user_password", userPassword);
                json.addProperty("auth_id", authId);
                json.addProperty("type", type);
            }
            case "user_profile" -> json.addProperty("user_id", userId);
            case "account_delete" -> json.addProperty("user_id", userId);
            case "edit_profile" -> {
                json.addProperty("user_id", userId);
                json.addProperty("user_name", userName);
                json.addProperty("user_email", userEmail);
                json.addProperty("user_phone", userPhone);
                json.addProperty("user_password", userPassword);
            }
            case "user_images_update" -> {
                json.addProperty("user_id", userId);
                json.addProperty("type", type);
            }
            case "forgot_pass" -> json.addProperty("user_email", userEmail);
            case "get_notification" -> {
                json.addProperty("page", String.valueOf(page));
                json.addProperty("user_id", userId);
            }
            case "remove_notification" -> {
                json.addProperty("post_id", id);
                json.addProperty("user_id", userId);
            }
            // The report title travels in search_text and the report body in searchType; the
            // shared parameter list has no dedicated report fields.
            case "post_report" -> {
                json.addProperty("post_id", id);
                json.addProperty("user_id", userId);
                json.addProperty("report_title", search_text);
                json.addProperty("report_msg", searchType);
            }
            case "get_rating" -> {
                json.addProperty("post_id", id);
                json.addProperty("device_id", userId);
            }
            // userId is sent as device_id here, and authId carries the rating value, for example
            // "4".
            case "post_rating" -> {
                json.addProperty("post_id", id);
                json.addProperty("device_id", userId);
                json.addProperty("rate", authId);
                json.addProperty("message", searchType);
            }
            case "get_home" -> {
                json.addProperty("user_id", userId);
                // id must be non-null here because equals is called on it. An empty id leaves
                // songs_ids out entirely instead of sending an empty value.
                if (!id.equals("")) json.addProperty("songs_ids", id);
            }
            case "home_collections" -> {
                json.addProperty("id", id);
                json.addProperty("user_id", userId);
            }
            case "single_song" -> {
                json.addProperty("song_id", id);
                json.addProperty("user_id", userId);
            }
            case "song_download" -> json.addProperty("song_id", id);
            case "favourite_post" -> {
                json.addProperty("post_id", id);
                json.addProperty("user_id", userId);
                json.addProperty("type", type);
            }
            case "get_recent_songs" -> {
                json.addProperty("page", String.valueOf(page));
                json.addProperty("songs_ids", id);
                json.addProperty("user_id", userId);
            }
            case "post_suggest" -> {
                json.addProperty("user_id", userId);
                json.addProperty("suggest_title", search_text);
                json.addProperty("suggest_message", searchType);
            }
            case "news_list" -> json.addProperty("page", String.valueOf(page));
            case "trending_songs" -> json.addProperty("user_id", userId);
            case "all_songs" -> {
                json.addProperty("user_id", userId);
                json.addProperty("page", String.valueOf(page));
            }
            case "album_list" -> {
                json.addProperty("page", String.valueOf(page));
                json.addProperty("search_text", search_text);
                // The search type for these list helpers comes from the type parameter, not from
                // searchType as in the report and suggestion cases.
                json.addProperty("search_type", type);
            }
            case "artist_list" -> {
                json.addProperty("page", String.valueOf(page));
                json.addProperty("search_text", search_text);
                json.addProperty("search_type", type);
            }
            case "cat_list" -> {
                json.addProperty("page", String.valueOf(page));
                json.addProperty("search_text", search_text);
                json.addProperty("search_type", type);
            }
            case "playlist" -> {
                json.addProperty("page", String.valueOf(page));
                json.addProperty("search_text", search_text);
                json.addProperty("search_type", type);
            }
            case "get_search_audio" -> {
                json.addProperty("page", String.valueOf(page));
                json.addProperty("search_text", search_text);
                json.addProperty("search_type", type);
                json.addProperty("user_id", userId);
            }
            case "get_search" -> {
                json.addProperty("search_text", search_text);
                json.addProperty("user_id", userId);
            }
            // Category lookups read columnId, not id; album_cat_id and cat_songs are the only
            // helpers that use it.
            case "album_cat_id" -> {
                json.addProperty("cat_id", columnId);
                json.addProperty("page", String.valueOf(page));
            }
            case "album_artist_id" -> {
                json.addProperty("artist_id", id);
                json.addProperty("page", String.valueOf(page));
            }
            case "cat_songs" -> {
                json.addProperty("cat_id", columnId);
                json.addProperty("user_id", userId);
                json.addProperty("page", String.valueOf(page));
            }
            case "album_songs" -> {
                json.addProperty("album_id", id);
                json.addProperty("user_id", userId);
                json.addProperty("page", String.valueOf(page));
            }
            case "artist_name_songs" -> {
                json.addProperty("artist_name", search_text);
                json.addProperty("user_id", userId);
                json.addProperty("page", String.valueOf(page));
            }
            case "playlist_songs" -> {
                json.addProperty("playlist_id", id);
                json.addProperty("user_id", userId);
                json.addProperty("page", String.valueOf(page));
            }
            case "banner_songs" -> {
                json.addProperty("banner_id", id);
                json.addProperty("user_id", userId);
                json.addProperty("page", String.valueOf(page));
            }
            case "get_favourite" -> {
                json.addProperty("page", String.valueOf(page));
                json.addProperty("user_id", userId);
                json.addProperty("type", type);
            }
        }

        // Post Api...
        return switch (helperName) {
            // Only these three helpers can carry an image. When distFile is null, the request
            // still goes out with just the data part.
            case "user_register", "post_suggest", "user_images_update" -> {
                MediaType type1 = MediaType.get("image/*");
                MultipartBody.Builder multiPart = new MultipartBody.Builder();
                multiPart.setType(MultipartBody.FORM);
                if (distFile != null) {
                    multiPart.addFormDataPart("image_data", distFile.getName(), RequestBody.create(type1, distFile));
                }
                // Base64.DEFAULT inserts line breaks into longer output, so the server must
                // tolerate wrapped Base64. The JSON text is encoded first, then wrapped, so the
                // server has to decode before parsing.
                multiPart.addFormDataPart("data", Base64.encodeToString(json.toString().getBytes(), Base64.DEFAULT));
                yield new ApiRequest(multiPart.build());
            }
            // Default..
            default -> {
                // Every other helper, including unknown names, gets a form body with only the
                // encoded data part.
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                builder.addFormDataPart("data", Base64.encodeToString(json.toString().getBytes(), Base64.DEFAULT));
                yield new ApiRequest(builder.build());
            }
        };
    }

    /**
     * Acts as a single login/logout toggle: a logged-in user is logged out on the spot, and a
     * logged-out user is sent to the sign-in screen tagged with from="app".
     */
    public void toggleLogin() {
        AppSettings appSettings = new AppSettings(context);
        if (appSettings.isLogged()) {
            // The context must be an Activity when a user is logged in, or this cast throws.
            // logout finishes that activity, and the toast still shows because it is tied to the
            // context, not the window.
            logout((Activity) this.context, appSettings);
            Toast.makeText(context, context.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, SignInActivity.class);
            intent.putExtra("from", "app");
            context.startActivity(intent);
        }
    }

    public void downloadSong(Song song) {
        // Files land in a "temp" folder under the app's external files directory. The folder is
        // created on first use.
        File myDir = new File(context.getExternalFilesDir("").getAbsolutePath() + File.separator + "/temp");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        // The file name joins a random number below 999999 with five digits of the current
        // millisecond clock: the sixth-from-last through the second-from-last digit. For example,
        // a clock string ending "987654" gives "98765", and a random 42 then gives "4298765.mp3".
        Random generator = new Random();
        String n1 = String.valueOf(System.currentTimeMillis());
        int n2 = 6;
        String last6 = n1.substring(n1.length() - n2, n1.length() - 1);
        n2 = generator.nextInt(999999);
        n1 = n2 + last6;
        File fileMp3 = new File(myDir, n1 + ".mp3");

        String id = song.id;
        // A song already recorded as downloaded is never sent to the service again; the user only
        // sees a toast.
        if (!database.isDownloaded(id)) {
            // pick the url for the configured download quality, falling back to the default url
            int quality = AppConfig.downloadQuality;
            String downloadUrl = song.urlLow;
            // Mapping of downloadQuality: 2 takes urlHigh, then urlLow, then url, using the
            // first non-empty one. 3 takes urlLow, then url. Any other value always uses url.
            // The fields tested with isEmpty must be non-null.
            if (quality == 2) {
                if (!song.urlHigh.isEmpty()) {
                    downloadUrl = song.urlHigh;
                } else if (downloadUrl.isEmpty()) {
                    downloadUrl = song.url;
                }
            } else if (quality == 3) {
                if (downloadUrl.isEmpty()) {
                    downloadUrl = song.url;
                }
            } else {
                downloadUrl = song.url;
            }

            // The static instance is created here when absent, before the urls queue is read to
            // decide between START and ADD.
            if (DownloadService.instance == null) {
                DownloadService.instance = new DownloadService();
            }

            // A non-empty urls queue means the service is already working, so the song is queued
            // with the ADD action instead of START. Both intents carry the same extras; only the
            // action differs.
            boolean serviceRunning = !DownloadService.urls.isEmpty();
            if (!serviceRunning) {
                Intent intent = new Intent(context, DownloadService.class);
                intent.setAction("com.mydownload.action.START");
                intent.putExtra("downloadUrl", downloadUrl);
                intent.putExtra("file_path", myDir.toString());
                intent.putExtra("file_name", fileMp3.getName());
                intent.putExtra("item", song);
                context.startService(intent);
            } else {
                Intent intent = new Intent(context, DownloadService.class);
                intent.setAction("com.mydownload.action.ADD");
                intent.putExtra("downloadUrl", downloadUrl);
                intent.putExtra("file_path", myDir.toString());
                intent.putExtra("file_name", fileMp3.getName());
                intent.putExtra("item", song);
                context.startService(intent);
            }

            // Reports the download to the server on a background thread once the service intent
            // has been sent. The response is ignored and any exception is only printed, so a
            // failed report never stops the download.
            AsyncTask<String, Void, String> mRemoveFavourite = new AsyncTask<>() {
                @Override
                protected String doInBackground(String... strings) {
                    try {
                        // Only song_download and the song id matter for this request. Every other
                        // string argument is empty, and distFile is null, so no image part is
                        // attached.
                        ApiClient.request(buildRequest("song_download", 0, song.id, "", "", "", "", "", "", "", "", "", "", "", null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            };
            mRemoveFavourite.execute();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.already_download), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves a picked document to a file path through the MediaStore images table. When that
     * lookup throws, it falls back to querying the URI itself, and then to the URI's raw path.
     */
    public String getPathFromUri(Uri uri) {
        String result = "";
        try {
            String wholeID = DocumentsContract.getDocumentId(uri);

            // Split at colon, use second item in the array
            String[] splits = wholeID.split(":");
            // A document id such as "image:42" yields "42", which is then matched against the
            // images table's _ID column.
            wholeID = splits[1];

            String[] column = {MediaStore.Images.Media.DATA};

            // where id is equal to
            String sel = MediaStore.Images.Media._ID + "=?";

            Cursor cursor = context.getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{wholeID}, null);

            // Returns an empty string, not null, when no image row matches the id.
            int columnIndex = cursor.getColumnIndex(column[0]);

            if (cursor.moveToFirst()) {
                result = cursor.getString(columnIndex);
            }
            cursor.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // A null URI returns null, the only case in which this method returns null.
            if (uri == null) {
                return null;
            }
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                // This fallback reads the first row without checking moveToFirst, so an empty
                // cursor makes getString throw out of this method.
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String s=cursor.getString(columnIndex);
                cursor.close();
                return s;
            }
            // When the provider returns no cursor, the URI's path component is returned as it
            // stands.
            return uri.getPath();
        }
    }

    /**
     * Each network check is independent, but adNetwork holds one name, so at most one SDK is
     * initialized per call. An unrecognized name initializes nothing. adNetwork must be non-null.
     */
    public void initializeAds() {
        if (AppConfig.adNetwork.equals("admob")) {
            MobileAds.initialize(context, new AdMobInitListener());
        }
        if (AppConfig.adNetwork.equals("facebook")) {
            AudienceNetworkAds.initialize(context);
        }
        if (AppConfig.adNetwork.equals("startapp")) {
            StartAppSDK.init(context, AppConfig.startAppId, false);
            StartAppAd.disableSplash();
        }
        if (AppConfig.adNetwork.equals("applovins")) {
            // This guard keeps repeated calls from re-initializing the AppLovin SDK or resetting
            // its settings.
            if (!AppLovinSdk.getInstance(context).isInitialized()) {
                AppLovinSdk.initializeSdk(context);
                AppLovinSdk.getInstance(context).setMediationProvider("max");
                AppLovinSdk
                        .getInstance(context)
                        .getSettings()
                        .setTestDeviceAdvertisingIds(
                                Arrays.asList(
                                        "TEST_DEVICE_ADVERTISING_ID_1",
                                        "TEST_DEVICE_ADVERTISING_ID_2")
                        );
            }
        }
        if (AppConfig.adNetwork.equals("wortise")) {
            if (!WortiseSdk.isInitialized()) {
                WortiseSdk.initialize(context, context.getString(R.string.wortise_app_id));
            }
        }
        // The context must be an Activity here, or the cast throws.
        if (AppConfig.adNetwork.equals("iron")) {
            IronSource.init(
                    ((Activity) context),
                    AppConfig.ironSourceAppKey, new androidx.room.e_2(15)
            );
        }
    }

    public boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Reports true only when an active network exists and is connected. With no active network,
     * getActiveNetworkInfo returns null, and the result is false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Stops playback, signs out of Firebase for Google accounts, clears every stored login field,
     * and restarts at the sign-in screen with a fresh task.
     */
    public void logout(Activity activity, AppSettings appSettings) {
        try {
            // A failure while stopping the player is caught, so logout always goes on to clear the
            // session.
            if (PlayerService.player != null){
                Intent intent = new Intent(context, PlayerService.class);
                intent.setAction("action.ACTION_STOP");
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String account_type = appSettings.getLoginType();
        // Only Google logins are signed out of FirebaseAuth. getLoginType must not return null,
        // since equals is called on it.
        if (account_type.equals("Google")) {
            FirebaseAuth.getInstance().signOut();
        }

        boolean flag = false;
        appSettings.setAutoLogin(flag);
        appSettings.setLoggedIn(flag);
        // Every login field is blanked, and the login type resets to "Normal", so the next session
        // starts clean.
        appSettings.setLoginDetails("", "", "", "",
                "", "", "",
                flag, "", "Normal");
        Intent intent = new Intent(context, SignInActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so Back
        // cannot return to logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from", "");
        context.startActivity(intent);
        // The activity is finished after the new task starts, and the caller's activity may
        // already be gone when control returns.
        activity.finish();
    }

    /**
     * Shows the playlists matching the offline flag. Tapping one adds the song and closes the
     * dialog, and the create form adds new playlists to the same list the adapter shows.
     */
    public void showPlaylistDialog(Song song, Boolean offline) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_playlist);

        // This list object is shared by the adapter, the item click handler and the create
        // listener. A playlist added by the create listener therefore shows up in the adapter and
        // can be indexed by click positions.
        ArrayList<Playlist> playlists = database.getPlaylists(offline);

        ImageView ivPlaylistClose = dialog.findViewById(R.id.iv_playlist_close);
        TextView tvEmptyPlaylist = dialog.findViewById(R.id.tv_empty_dialog_pl);
        RecyclerView rvPlaylist = dialog.findViewById(R.id.rv_dialog_playlist);
        LinearLayout llAddPlaylist = dialog.findViewById(R.id.ll_add_playlist);
        AppCompatButton button_add = dialog.findViewById(R.id.button_add);
        TextView button_dialog_addplaylist = dialog.findViewById(R.id.button_dialog_addplaylist);
        EditText etPlaylistName = dialog.findViewById(R.id.et_playlist_name);

        rvPlaylist.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvPlaylist.setItemAnimator(new DefaultItemAnimator());
        rvPlaylist.setHasFixedSize(true);

        PlaylistDialogAdapter playlistDialogAdapter = new PlaylistDialogAdapter(playlists, new ItemActionListener() {
            @Override
            public void onEmpty() {
                tvEmptyPlaylist.setVisibility(View.VISIBLE);
                rvPlaylist.setVisibility(View.GONE);
            }

            @Override
            public void onItemClick(int position) {
                // position indexes the shared playlists list, so it must match the adapter's
                // order; the song goes into the playlist with that index.
                database.addPlaylistSong(song, playlists.get(position).id, offline);
                Toast.makeText(context, context.getString(R.string.song_add_to_playlist) + playlists.get(position).name, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        rvPlaylist.setAdapter(playlistDialogAdapter);
        // The empty state is set here for a list that starts empty. The adapter's onEmpty covers a
        // list that becomes empty later.
        if (playlists.size() == 0) {
            tvEmptyPlaylist.setVisibility(View.VISIBLE);
            rvPlaylist.setVisibility(View.GONE);
        }

        ivPlaylistClose.setOnClickListener(new DialogDismissListener(dialog, 1));
        button_dialog_addplaylist.setOnClickListener(new SongClickListener(llAddPlaylist, 1, button_dialog_addplaylist));
        button_add.setOnClickListener(new CreatePlaylistClickListener(this, etPlaylistName, playlists, offline, playlistDialogAdapter, tvEmptyPlaylist, rvPlaylist));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the dialog's other window settings; only the
        // width and height are overridden.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The animation is written into the live attributes object before show, so the dialog
        // opens with it.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    /**
     * Opens the song list for the item at position, sending its id and name along with the given
     * type.
     */
    public void openAudioList(ArrayList<?> list, String type, int position, int index) {
        Object item = list.get(position);
        Intent intent = new Intent(context, OfflineSongByActivity.class);
        if (item instanceof AlbumItem) {
            intent.putExtra("id", ((AlbumItem) item).id);
            intent.putExtra("name", ((AlbumItem) item).name);
        } else {
            // Any item that is not an AlbumItem is cast to Artist, so the list must hold only
            // albums or artists, or this throws ClassCastException.
            intent.putExtra("id", ((Artist) item).id);
            intent.putExtra("name", ((Artist) item).name);
        }
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Asks for a name in a plain alert dialog and hands the result of database.addPlaylist to the
     * callback. The second argument to addPlaylist is always false.
     */
    public void showAddPlaylistDialog(Song song, AdCompletionCallback.OneArg callback) {
        EditText etPlaylistName = new EditText(context);
        etPlaylistName.setHint(R.string.enter_playlist_name);
        new AlertDialog.Builder(context)
                .setView(etPlaylistName)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String name = etPlaylistName.getText().toString();
                    // Names made only of whitespace are rejected with a toast, and no playlist is
                    // created. The alert closes either way, since the positive button dismisses
                    // it.
                    if (name.trim().isEmpty()) {
                        Toast.makeText(context, context.getString(R.string.enter_playlist_name), Toast.LENGTH_SHORT).show();
                    } else {
                        // The name is stored exactly as typed, without trimming, so "  Mix " keeps
                        // its spaces.
                        callback.accept(database.addPlaylist(name, false));
                        Toast.makeText(context, context.getString(R.string.playlist_added), Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * With offline true, only text is shared. Otherwise the song's url is attached as an audio
     * stream along with the same text. Both texts end with a store link built from the package
     * name.
     */
    public void shareSong(Song song, Boolean offline) {
        if (offline) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.SUBJECT", context.getResources().getString(R.string.share_song));
            shareIntent.putExtra("android.intent.extra.TEXT", context.getResources().getString(R.string.listening) + " - " + song.title + "\n\nvia " + context.getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + context.getPackageName());
            context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_song)));
        } else {
            // Errors on this path are caught and printed, for example a null url or no app able to
            // receive the share. The text-only path has no such guard.
            try {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("audio/mp3");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(song.url));
                shareIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.listening) + " - " + song.title + "\n\nvia " + context.getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + context.getPackageName());
                context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_song)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when no network is connected or banners are off. Otherwise it appends a new
     * banner view for the configured network, and an unrecognized network adds nothing. The
     * container is never cleared, so every call adds another banner.
     */
    public void loadBannerAd(LinearLayout adView) {
        if (isNetworkConnected()) {
            if (AppConfig.isBanner) {
                switch (AppConfig.adNetwork) {
                    case "applovins" -> {
                        MaxAdView adViews = new MaxAdView(AppConfig.bannerAdId, context);
                        // getDimensionPixelSize returns pixels, so the banner height is already
                        // converted from the dimension resource.
                        int heightDp = context.getResources().getDimensionPixelSize(R.dimen.banner_height);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightDp);
                        adViews.setLayoutParams(params);
                        adView.addView(adViews);
                        adViews.loadAd();
                    }
                    case "iron" -> {
                        // The context must be an Activity here, or this cast throws.
                        IronSourceBannerLayout adViews = IronSource.createBanner((Activity) context, com.ironsource.mediationsdk.ISBannerSize.BANNER);
                        adView.addView(adViews);
                        IronSource.loadBanner(adViews);
                    }
                    case "admob" -> {
                        // Users with NON_PERSONALIZED consent get the "npa"="1" network extra on
                        // their request. Everyone else gets an empty extras bundle.
                        if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                            Bundle extras = new Bundle();
                            extras.putString("npa", "1");
                            com.google.android.gms.ads.AdView adViews = new com.google.android.gms.ads.AdView(context);
                            AdRequest adRequest;
                            if (AppConfig.adNetwork.equals("admob")) {
                                adRequest = new AdRequest.Builder()
                                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                        .build();
                            } else {
                                adRequest = new AdRequest.Builder()
                                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                        .addNetworkExtrasBundle(FacebookMediationAdapter.class, extras)
                                        .build();
                            }
                            adViews.setAdUnitId(AppConfig.bannerAdId);
                            adViews.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                            adView.addView(adViews);
                            adViews.loadAd(adRequest);
                        } else {
                            Bundle extras = new Bundle();
                            com.google.android.gms.ads.AdView adViews = new com.google.android.gms.ads.AdView(context);
                            AdRequest adRequest;
                            if (AppConfig.adNetwork.equals("admob")) {
                                adRequest = new AdRequest.Builder()
                                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                        .build();
                            } else {
                                adRequest = new AdRequest.Builder()
                                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                        .addNetworkExtrasBundle(FacebookMediationAdapter.class, extras)
                                        .build();
                            }
                            adViews.setAdUnitId(AppConfig.bannerAdId);
                            adViews.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                            adView.addView(adViews);
                            adViews.loadAd(adRequest);
                        }
                    }
                    case "facebook" -> {
                        AdView adViews = new AdView(context, AppConfig.bannerAdId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        AdListener adListener = new EmptyAdListener();
                        AdView.AdViewLoadConfig loadAdConfig =
                                adViews
                                        .buildLoadAdConfig()
                                        .withAdListener(adListener)
                                        .build();
                        // The Facebook banner starts loading before it is added to the container,
                        // unlike the other networks, which add the view first.
                        adViews.loadAd(loadAdConfig);
                        adView.addView(adViews);
                    }
                    case "startapp" -> {
                        Banner adViews = new Banner(context);
                        adViews.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        adView.addView(adViews);
                        adViews.loadAd();
                    }
                    case "wortise" -> {
                        com.wortise.ads.banner.BannerAd adViews = new com.wortise.ads.banner.BannerAd(context);
                        adViews.setAdSize(com.wortise.ads.AdSize.HEIGHT_50);
                        adViews.setAdUnitId(AppConfig.bannerAdId);
                        adView.addView(adViews);
                        adViews.loadAd();
                    }
                }
            }
        }
    }

    /**
     * Decides, from the shared AppConfig counters, whether this call opens the custom ad screen, a
     * network interstitial, or nothing. Every branch later calls adCallback.onComplete with the
     * same position and id, so callers should continue their action there rather than after this
     * method returns.
     */
    public void showInterstitialAd(final int position, final String id) {
        // This counter advances even when custom ads are off, so switching them on later keeps the
        // running count.
        AppConfig.customAdCount++;

        // The custom-ad counter advances on every call. When isCustomAds is on and the count is a
        // multiple of customAdInterval, CustomAdsActivity is started and
        // adCallback.onComplete runs when it closes. Both intervals must be non-zero, or
        // the modulo throws ArithmeticException. Example with customAdInterval 3 and
        // interAdInterval 2: calls 3 and 6 open the custom screen. Calls 1, 2, 4 and 5 advance
        // interAdCount to 1, 2, 3 and 4, so a network interstitial is attempted on calls 2 and 5.
        if (AppConfig.isCustomAds && (AppConfig.customAdCount % AppConfig.customAdInterval) == 0) {
            // onClose is a single static slot, so a later call overwrites it. Only the latest
            // caller is resumed when the custom screen closes.
            CustomAdsActivity.onClose = () -> adCallback.onComplete(position, id);
            context.startActivity(new Intent(context, CustomAdsActivity.class));
        } else {
            if (AppConfig.isInter) {
                // Advances only on calls that are not taken by the custom screen, and only while
                // interstitials are enabled. AppConfig.click sets how many such calls pass between
                // network ads.
                AppConfig.interAdCount++;
                if (AppConfig.interAdCount % AppConfig.click == 0) {
                    switch (AppConfig.adNetwork) {
                        case "admob" -> {
                            AdMobInterstitialHelper adMobInterstitialHelper = new AdMobInterstitialHelper(context);
                            // An ad is shown only if the static interstitialAd is already loaded.
                            // Otherwise a load starts, and the caller continues immediately
                            // without an ad.
                            if (AdMobInterstitialHelper.interstitialAd != null) {
                                AdMobInterstitialHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // The static reference is cleared before loadAd, so the ad
                                        // just shown is not offered again. The caller resumes only
                                        // after the ad is dismissed or fails to show.
                                        AdMobInterstitialHelper.interstitialAd = null;
                                        adMobInterstitialHelper.loadAd();
                                        adCallback.onComplete(position, id);
                                        super.onAdDismissedFullScreenContent();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                        AdMobInterstitialHelper.interstitialAd = null;
                                        adMobInterstitialHelper.loadAd();
                                        adCallback.onComplete(position, id);
                                        super.onAdFailedToShowFullScreenContent(adError);
                                    }
                                });
                                // The context must be an Activity, or this cast throws.
                                AdMobInterstitialHelper.interstitialAd.show(((Activity) context));
                            } else {
                                AdMobInterstitialHelper.interstitialAd = null;
                                adMobInterstitialHelper.loadAd();
                                adCallback.onComplete(position, id);
                            }
                        }
                        case "applovins" -> {
                            k2_2 appLovinInterstitialHelper = new k2_2(context, 4);
                            // The static e is shown only when it is non-null and isReady returns
                            // true. Otherwise the else branch clears it, calls a(), and resumes
                            // the caller without an ad.
                            if (k2_2.e != null && k2_2.e.isReady()) {
                                k2_2.e.setListener(new MaxAdListener() {
                                    @Override
                                    public void onAdLoaded(MaxAd ad) {
                                    }

                                    @Override
                                    public void onAdDisplayed(MaxAd ad) {
                                    }

                                    @Override
                                    public void onAdHidden(MaxAd ad) {
                                        // On hide, on load failure and on display failure alike, e
                                        // is cleared and a() is called before the caller resumes.
                                        k2_2.e = null;
                                        appLovinInterstitialHelper.a();
                                        adCallback.onComplete(position, id);
                                    }

                                    @Override
                                    public void onAdClicked(MaxAd ad) {
                                    }

                                    @Override
                                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                                        k2_2.e = null;
                                        appLovinInterstitialHelper.a();
                                        adCallback.onComplete(position, id);
                                    }

                                    @Override
                                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                                        k2_2.e = null;
                                        appLovinInterstitialHelper.a();
                                        adCallback.onComplete(position, id);
                                    }
                                });
                                k2_2.e.showAd();
                            } else {
                                k2_2.e = null;
                                appLovinInterstitialHelper.a();
                                adCallback.onComplete(position, id);
                            }
                        }
                        case "iron" -> {
                            // When no interstitial is ready, the caller resumes immediately. The
                            // ready case waits for close, show failure or load failure in the
                            // listener.
                            if (IronSource.isInterstitialReady()) {
                                IronSource.setInterstitialListener(new InterstitialListener() {
                                    @Override
                                    public void onInterstitialAdReady() {

                                    }

                                    @Override
                                    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                                        adCallback.onComplete(position, id);
                                    }

                                    @Override
                                    public void onInterstitialAdOpened() {
                                    }

                                    @Override
                                    public void onInterstitialAdClosed() {
                                        adCallback.onComplete(position, id);
                                    }

                                    @Override
                                    public void onInterstitialAdShowSucceeded() {
                                    }

                                    @Override
                                    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                                        adCallback.onComplete(position, id);
                                    }

                                    @Override
                                    public void onInterstitialAdClicked() {
                                    }
                                });

                                IronSource.showInterstitial();
                            } else {
                                adCallback.onComplete(position, id);
                            }
                            // These two calls run on both branches, right after showInterstitial
                            // returns, not after the ad closes. They need an Activity context.
                            IronSource.init(
                                    ((Activity) context),
                                    AppConfig.ironSourceAppKey, com.ironsource.mediationsdk.IronSource.AD_UNIT.INTERSTITIAL
                            );
                            IronSource.loadInterstitial();
                        }
                        case "startapp" -> {
                            com.facebook.appevents.e_2 startAppInterstitialHelper = new com.facebook.appevents.e_2(context);
                            // The static b is shown only when it is non-null and isReady returns
                            // true. Each outcome, including the not-ready branch, replaces b with
                            // a new StartAppAd built from startAppInterstitialHelper.a, starts its
                            // load, then resumes the caller.
                            if (com.facebook.appevents.e_2.b != null && com.facebook.appevents.e_2.b.isReady()) {
                                com.facebook.appevents.e_2.b.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(Ad ad) {
                                        com.facebook.appevents.e_2.b = null;
                                        com.facebook.appevents.e_2.b = new StartAppAd((Context) startAppInterstitialHelper.a);
                                        com.facebook.appevents.e_2.b.loadAd();
                                        adCallback.onComplete(position, id);
                                    }

                                    @Override
                                    public void adDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void adClicked(Ad ad) {

                                    }

                                    @Override
                                    public void adNotDisplayed(Ad ad) {
                                        com.facebook.appevents.e_2.b = null;
                                        com.facebook.appevents.e_2.b = new StartAppAd((Context) startAppInterstitialHelper.a);
                                        com.facebook.appevents.e_2.b.loadAd();
                                        adCallback.onComplete(position, id);
                                    }
                                });
                            } else {
                                com.facebook.appevents.e_2.b = null;
                                com.facebook.appevents.e_2.b = new StartAppAd((Context) startAppInterstitialHelper.a);
                                com.facebook.appevents.e_2.b.loadAd();
                                adCallback.onComplete(position, id);
                            }
                        }
                        case "wortise" -> {
                            x1.q wortiseHelper = new x1.q(context, 7);
                            // The static e is shown only when it is non-null and isAvailable
                            // returns true. Otherwise e is cleared, c() is called, and the caller
                            // resumes without an ad.
                            if (x1.q.e != null && x1.q.e.isAvailable()) {
                                // The single-element array only holds the listener instance; the
                                // listener fields nothing back into it.
                                com.wortise.ads.interstitial.InterstitialAd.Listener[] listener = new com.wortise.ads.interstitial.InterstitialAd.Listener[1];
                                listener[0] = new com.wortise.ads.interstitial.InterstitialAd.Listener() {
                                    @Override
                                    public void onInterstitialLoaded(com.wortise.ads.interstitial.InterstitialAd ad) {
                                    }

                                    @Override
                                    public void onInterstitialFailed(com.wortise.ads.interstitial.InterstitialAd ad, AdError error) {
                                        x1.q.e = null;
                                        wortiseHelper.c();
                                        adCallback.onComplete(position, id);
                                    }

                                    @Override
                                    public void onInterstitialShown(com.wortise.ads.interstitial.InterstitialAd ad) {
                                    }

                                    @Override
                                    public void onInterstitialClicked(com.wortise.ads.interstitial.InterstitialAd ad) {
                                    }

                                    @Override
                                    public void onInterstitialDismissed(com.wortise.ads.interstitial.InterstitialAd ad) {
                                        // Failure and dismissal take the same steps: clear e, call
                                        // c(), then resume the caller.
                                        x1.q.e = null;
                                        wortiseHelper.c();
                                        adCallback.onComplete(position, id);
                                    }
                                };
                                x1.q.e.setListener(listener[0]);
                                x1.q.e.showAd();
                            } else {
                                x1.q.e = null;
                                wortiseHelper.c();
                                adCallback.onComplete(position, id);
                            }
                        }
                        // A network name with no case here resumes the caller at once, even on a
                        // call whose count is due for an ad.
                        default -> adCallback.onComplete(position, id);
                    }
                } else {
                    // Calls between interstitials resume the caller directly. With click set to 3,
                    // for example, counts 1 and 2 land here and count 3 tries a network ad.
                    adCallback.onComplete(position, id);
                }
            } else {
                adCallback.onComplete(position, id);
            }
        }
    }
}
