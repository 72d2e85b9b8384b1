/*
 * Shows an equalizer screen for whatever the player in PlayerService is playing. attachBaseContext
 * swaps in a localized context when locale support is on. onCreate then reads the player's audio
 * session id, stores the theme color in a static field of EqualizerFragment, and puts a new
 * fragment carrying that id into the eqFrame container. The up arrow leaves the screen through
 * onBackPressed.
 */
package lantevik.tamilaudiopro.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;

import app.ads3.LocaleUtils;

import com.vmstudio.masstamilanpro.R;

import theme.ColorResolver;

import com.google.android.exoplayer2.ExoPlayer;

import config.AppConfig;

import lantevik.tamilaudiopro.view.EqualizerFragment;

public class EqualizerActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context context) {
        if (AppConfig.isLocaleEnabled) {
            // A stored "locale" value is used as is, even an empty one; with no such key the
            // locale falls back to "en".
            SharedPreferences preferences = context.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
            super.attachBaseContext(LocaleUtils.applyLocale(context,
                    preferences.contains("locale") ? preferences.getString("locale", "") : "en"));
        } else {
            super.attachBaseContext(context);
        }
    }

    @Override
    public int setApplicationThemes() {
        return AppConfig.appTheme;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_equilizer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The equalizer attaches to the audio session of the current player, if any
        int audioSessionId = 0;
        ExoPlayer player = PlayerService.player;
        if (player != null) {
            audioSessionId = player.getAudioSessionId();
        }
        // savedColor is static, so it is shared by every EqualizerFragment and is set before this
        // instance is created.
        EqualizerFragment.savedColor = ColorResolver.resolve(this);

        Bundle bundle = new Bundle();
        EqualizerFragment fragment = new EqualizerFragment();
        fragment.audioSessionId = audioSessionId;
        fragment.setArguments(bundle);
        // replace drops any fragment already in eqFrame, so repeated creation does not stack
        // equalizers.
        getSupportFragmentManager().beginTransaction().replace(R.id.eqFrame, fragment, null).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
