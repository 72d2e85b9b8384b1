/*
 * Shows the drive-mode settings: three switches whose states are read from preferences with a
 * default of off, and a blur seek bar from 0 to 15 with a default of 5. Switch changes go to their
 * own listeners, while the blur value is written here when the user lifts their finger. The theme
 * comes from the index held in AppConfig.appTheme, not one read from preferences.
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
import androidx.room.b0_2;

import com.vmstudio.masstamilanpro.R;

import app.ads3.AppSettings;
import app.ads3.LocaleUtils;

import app.listeners.MenuClickListener;

import app.callbacks.ResultCallback;
import switches.KeepScreenSwitchListener;

import config.AppConfig;

import theme.ActivityStyleApplier;
import theme.ActivityThemeApplier;

public class SettingDriveModeActivity extends AppCompatActivity {

    public static final int defaultValue = 0;

    public AppSettings settings;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_setting_drive_mode;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        if (AppConfig.isLocaleEnabled) {
            SharedPreferences prefs = newBase.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
            String lang;
            if (prefs.contains("locale")) {
                lang = prefs.getString("locale","");
            } else {
                lang = "en";
            }
            Context context = LocaleUtils.applyLocale(newBase, lang);
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Unlike SettingActivity, AppSettings is built here without initialize(); its
        // sharedPreferences and editor are still read and written below.
        settings = new AppSettings(this);
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar_setting);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.settings));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The up arrow listener is attached only when an action bar was set.
            toolbar.setNavigationOnClickListener(new MenuClickListener(this, 8));
        }
        ActivityThemeApplier.apply(this);
        ActivityStyleApplier.apply(this);

        SwitchButton switchDriveColor = findViewById(R.id.switch_drive_color);
        switchDriveColor.setChecked(settings.sharedPreferences.getBoolean("switch_color_drive", false));
        switchDriveColor.setOnCheckedChangeListener(new b0_2(this, 6));
        SwitchButton switchSnowFall = findViewById(R.id.switch_drive_snow_fall);
        switchSnowFall.setChecked(settings.sharedPreferences.getBoolean("drive_snow_fall", false));
        switchSnowFall.setOnCheckedChangeListener(new ResultCallback(this, 15));
        SwitchButton switchScreen = findViewById(R.id.switch_keep_screen);
        switchScreen.setChecked(settings.sharedPreferences.getBoolean("drive_screen", false));
        switchScreen.setOnCheckedChangeListener(new KeepScreenSwitchListener(this, 3));

        TextView tvBlur = findViewById(R.id.tv_blur);
        SeekBar sbBlur = findViewById(R.id.sb_blur);
        // Both the stored position and its label default to 5 when "blur_amount_drive" is unset.
        sbBlur.setMax(15);
        sbBlur.setProgress(settings.sharedPreferences.getInt("blur_amount_drive", 5));
        tvBlur.setText(String.valueOf(settings.sharedPreferences.getInt("blur_amount_drive", 5)));

        sbBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvBlur.setText(String.valueOf(progress));
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
                // Saves once per gesture, when the touch ends, using the final position.
                int progress = seekBar.getProgress();
                settings.editor.putInt("blur_amount_drive", progress);
                settings.editor.apply();
                tvBlur.setText(String.valueOf(progress));
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home falls through to the default back behavior, since this class does not override
        // onBackPressed.
        if (id == android.R.id.home) {
            onBackPressed();
            return  true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final int setApplicationThemes() {
        return AppConfig.appTheme;
    }
}
