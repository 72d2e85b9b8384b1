/*
 * Wraps the setting_app preferences file. Login details pass through ContextInitializer's encode
 * before storage and through decrypt in the getters. Flags such as login state, auto login, first
 * open and the sleep timer are stored as they are. One editor is created up front and reused by
 * every setter, and each setter calls apply(), so writes land in memory at once and reach disk
 * asynchronously.
 */
package app.ads3;

import android.content.Context;
import android.content.SharedPreferences;

import utils.ContextInitializer;

public final class AppSettings {
    public final Context context;
    public final ContextInitializer encryption;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    public AppSettings(Context context) {
        this.context = context;
        encryption = new ContextInitializer(context);
        initialize();
    }

    /**
     * Called by the constructor. Calling it again swaps in a fresh editor, and any edits put on
     * the old editor but not yet applied are lost.
     */
    public void initialize() {
        sharedPreferences = context.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Everything except the remember flag and the login type is encoded; the login type stays
     * plain, so getLoginType reads it without decoding.
     */
    public void setLoginDetails(String userId, String name, String mobile, String email, String gender, String profile,
                                String authId, boolean remember, String password, String loginType) {
        editor.putBoolean("rem", remember);
        editor.putString("uid", encryption.encode(userId));
        editor.putString("name", encryption.encode(name));
        editor.putString("mobile", encryption.encode(mobile));
        editor.putString("email", encryption.encode(email));
        editor.putString("gender", encryption.encode(gender));
        editor.putString("profile", encryption.encode(profile));
        editor.putString("auth_id", encryption.encode(authId));
        editor.putString("pass", encryption.encode(password));
        editor.putString("loginType", loginType);
        // One apply for all ten values, so readers never see a half-written login.
        editor.apply();
    }

    public void setLoggedIn(boolean isLogged) {
        editor.putBoolean("islogged", isLogged);
        editor.apply();
    }

    public boolean isLogged() {
        return sharedPreferences.getBoolean("islogged", false);
    }

    public void setAutoLogin(boolean isAutoLogin) {
        editor.putBoolean("autologin", isAutoLogin);
        editor.apply();
    }

    public void setFirstOpen(boolean isFirstOpen) {
        editor.putBoolean("firstopen", isFirstOpen);
        editor.apply();
    }

    /**
     * Each getter decodes the value that setLoginDetails encoded under the same key; a missing key
     * hands decrypt the empty default.
     */
    public String getUserId() {
        return encryption.decrypt(sharedPreferences.getString("uid", ""));
    }

    public String getEmail() {
        return encryption.decrypt(sharedPreferences.getString("email", ""));
    }

    public String getPassword() {
        return encryption.decrypt(sharedPreferences.getString("pass", ""));
    }

    public String getProfile() {
        return encryption.decrypt(sharedPreferences.getString("profile", ""));
    }

    /**
     * Plain read with Normal as the default when no login type has been saved.
     */
    public String getLoginType() {
        return sharedPreferences.getString("loginType", "Normal");
    }

    /**
     * 0 when no player screen has been saved.
     */
    public int getPlayingScreen() {
        return sharedPreferences.getInt("playing_screen_id", 0);
    }

    /**
     * All three timer values go in one apply, so a reader sees them change together.
     */
    public void setSleepTimer(Boolean isTimerOn, long sleepTime, int sleepTimeId) {
        editor.putBoolean("isTimerOn", isTimerOn);
        editor.putLong("sleepTime", sleepTime);
        editor.putInt("sleepTimeID", sleepTimeId);
        editor.apply();
    }
}
