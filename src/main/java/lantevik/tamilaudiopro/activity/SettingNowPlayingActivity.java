/*
 * Lets the user set up the player screen. It stores its values in AppSettings' shared preferences.
 * attachBaseContext applies the locale saved in the "setting_app" preferences when
 * AppConfig.isLocaleEnabled is set. The two switches start from their saved values and pass
 * changes to handler objects. The blur seek bar updates its label while dragged and saves
 * "blur_amount" only when released.
 */
package lantevik.tamilaudiopro.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;
import androidx.nemosofts.lk.view.SwitchButton;

import com.vmstudio.masstamilanpro.R;

import app.ads3.AppSettings;
import app.ads3.LocaleUtils;
import app.eventstore.ActionHandler;
import app.listeners2.MultiClickListener;
import config.AppConfig;

/**
 * Now-playing settings: the player screen style chooser, the snow fall and volume switches and
 * the background blur of the player panel.
 */
public class SettingNowPlayingActivity extends AppCompatActivity {

    public AppSettings sharedPref;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_setting_now_playing;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public int setApplicationThemes() {
        return AppConfig.appTheme;
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // This runs before onCreate, so the preferences are read straight from the incoming
        // context; an unset locale falls back to "en".
        SharedPreferences prefs = newBase.getSharedPreferences("setting_app", MODE_PRIVATE);
        super.attachBaseContext(AppConfig.isLocaleEnabled ? LocaleUtils.applyLocale(newBase, prefs.getString("locale", "en")) : newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The settings store that every read and write below goes through.
        sharedPref = new AppSettings(this);
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar_now_playing);
        toolbar.setTitle(getString(R.string.now_playing_screen));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        findViewById(R.id.tv_now_playing_screen).setOnClickListener(new MultiClickListener(this, 7));

        SwitchButton switchSnowFall = findViewById(R.id.switch_snow_fall);
        // A switch never saved starts unchecked.
        switchSnowFall.setChecked(sharedPref.sharedPreferences.getBoolean("switch_snow_fall", false));
        switchSnowFall.setOnCheckedChangeListener(new ActionHandler(this, 0));
        SwitchButton switchVolume = findViewById(R.id.switch_volume);
        switchVolume.setChecked(sharedPref.sharedPreferences.getBoolean("switch_volume", false));
        switchVolume.setOnCheckedChangeListener(new com.applovin.exoplayer2.i.o_2(this, 0));

        // the player panel's background blur, read by BlurImageCallback (default 50)
        TextView tvBlur = findViewById(R.id.tv_blur_now_playing);
        SeekBar sbBlur = findViewById(R.id.sb_blur_now_playing);
        // The range is 0 to 50, and an unset value starts at 50, the maximum.
        sbBlur.setMax(50);
        sbBlur.setProgress(sharedPref.sharedPreferences.getInt("blur_amount", 50));
        // The label starts at the loaded value; later changes update it in onProgressChanged.
        tvBlur.setText(String.valueOf(sbBlur.getProgress()));
        sbBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows every change, including ones not made by the user.
                tvBlur.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saving only on release makes one write per drag instead of one per step; apply()
                // writes asynchronously.
                sharedPref.editor.putInt("blur_amount", seekBar.getProgress());
                sharedPref.editor.apply();
            }
        });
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
