/*
 * Builds the settings screen, which shows the combined size of the internal and external cache
 * directories, highlights the stored theme among four choices, and attaches a listener to each
 * row, theme label and switch. Its views, progress dialog and settings are public fields so that
 * those listeners and the cache-clearing task can reach them. A theme choice can end in
 * applyTheme, which stores the index and dark flag, copies them into AppConfig and recreates the
 * activity, so onCreate runs again and repaints the selection from preferences. Both back and the
 * home menu item return to MainActivity.
 */
package lantevik.tamilaudiopro.activity;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;
import androidx.nemosofts.lk.view.SwitchButton;
import androidx.lantevik.lk.view.c_2;

import com.applovin.exoplayer2.i.n_2;
import com.facebook.internal.m0_2;
import com.facebook.login.g;
import com.vmstudio.masstamilanpro.R;
import com.wortise.ads.consent.a_2;

import theme.ColorResolver;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Objects;

import app.listeners2.MultiClickListener;
import app.listeners2.NavigationClickListener;
import app.listeners2.SettingClickListener;

import utils.ContextInitializer;

import app.ui2.ClickDispatcher;
import app.ui2.ClickDispatcher2;

import app.ads3.AppSettings;
import app.ads3.LocaleUtils;

import app.listeners.MenuClickListener;

import config.AppConfig;

import theme.ActivityStyleApplier;
import theme.ActivityThemeApplier;

public class SettingActivity extends AppCompatActivity {

    public static final int DEFAULT_INT = 0;

    public ImageView ivDarkMode;
    public TextView tvDark;
    public TextView tvDarkGrey;
    public TextView tvClassic;
    public TextView tvDarkBlue;
    public TextView tvCacheSize;
    public ProgressDialog progressDialog;
    public AppSettings settings;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_setting;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setApplicationThemes() {
        // Constructed only for its side effects
        new ContextInitializer(this);
        // Reads the same "my_theme" key that applyTheme writes, defaulting to 0, which is the
        // classic theme in onCreate's branches.
        SharedPreferences preferences = getSharedPreferences("setting_app", Context.MODE_PRIVATE);
        return preferences.getInt("my_theme", 0);
    }

    /**
     * Sums file lengths under f, recursing into subdirectories; an empty directory adds 0. f must
     * be a directory whose listing can be read, because a null listFiles result makes
     * requireNonNull throw a NullPointerException.
     */
    public static long getFolderSize(File f) {
        long size = 0;
        for (File file : Objects.requireNonNull(f.listFiles())) {
            if (file != null && file.isDirectory()) {
                size += getFolderSize(file);
            } else if (file != null && file.isFile()) {
                size += file.length();
            }
        }
        return size;
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // When locales are enabled the base context is wrapped before the activity uses it, so
        // resources resolve in the stored language; a missing "locale" key falls back to "en",
        // while a stored value is passed as is.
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
        // AppSettings is built and initialized first; its sharedPreferences and editor are what
        // the theme branches, the notification switch and applyTheme read and write.
        settings = new AppSettings(this);
        settings.initialize();
        super.onCreate(savedInstanceState);
        ActivityThemeApplier.apply(this);
        ActivityStyleApplier.apply(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new SettingClickListener(this, 0));

        // The dialog cannot be dismissed by back or an outside touch, so it stays up until
        // CacheClearTask dismisses it in onPostExecute.
        progressDialog = new ProgressDialog(this, R.style.ThemeDialog);
        progressDialog.setMessage(getString(R.string.clearing_cache));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);


        tvClassic = findViewById(R.id.tv_classic);
        tvDarkGrey = findViewById(R.id.tv_dark_grey);
        tvDark = findViewById(R.id.tv_dark);
        tvDarkBlue = findViewById(R.id.tv_dark_blue);
        ivDarkMode = findViewById(R.id.iv_dark_mode);
        tvCacheSize = findViewById(R.id.tv_cachesize);

        // Fades the theme preview image from fully transparent to opaque over 1500 ms; any failure
        // is rethrown unchecked and ends onCreate.
        try {
            ObjectAnimator anim = ObjectAnimator.ofFloat(ivDarkMode, View.ALPHA, 0f, 1f);
            anim.setDuration(1500);
            anim.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        long folderSize = 0;
        folderSize += getFolderSize(getCacheDir());
        // External storage may be unavailable
        File externalCacheDir = getExternalCacheDir();
        if (externalCacheDir != null) {
            folderSize += getFolderSize(externalCacheDir);
        }
        tvCacheSize.setText(humanReadableByteCountBinary(folderSize));

        // Index 0 is classic, 1 dark, 2 dark grey and 3 dark blue: the matching label gets the
        // bg_dark background and the selected color, the other three get bg_dark_none and the
        // unselected color, and the preview image follows. Any other stored value leaves the
        // layout's defaults.
        int theme = settings.sharedPreferences.getInt("my_theme", 0);
        if (theme == 0) {
            tvClassic.setBackgroundResource(R.drawable.bg_dark);
            tvDarkGrey.setBackgroundResource(R.drawable.bg_dark_none);
            tvDarkBlue.setBackgroundResource(R.drawable.bg_dark_none);
            tvDark.setBackgroundResource(R.drawable.bg_dark_none);
            tvClassic.setTextColor(ColorResolver.selectedColor(this));
            tvDarkGrey.setTextColor(ColorResolver.unselectedColor(this));
            tvDarkBlue.setTextColor(ColorResolver.unselectedColor(this));
            tvDark.setTextColor(ColorResolver.unselectedColor(this));
            ivDarkMode.setImageResource(R.drawable.classic);
        } else if (theme == 1) {
            tvClassic.setBackgroundResource(R.drawable.bg_dark_none);
            tvDarkGrey.setBackgroundResource(R.drawable.bg_dark_none);
            tvDarkBlue.setBackgroundResource(R.drawable.bg_dark_none);
            tvDark.setBackgroundResource(R.drawable.bg_dark);
            tvClassic.setTextColor(ColorResolver.unselectedColor(this));
            tvDarkGrey.setTextColor(ColorResolver.unselectedColor(this));
            tvDarkBlue.setTextColor(ColorResolver.unselectedColor(this));
            tvDark.setTextColor(ColorResolver.selectedColor(this));
            ivDarkMode.setImageResource(R.drawable.dark);
        } else if (theme == 2) {
            tvClassic.setBackgroundResource(R.drawable.bg_dark_none);
            tvDarkGrey.setBackgroundResource(R.drawable.bg_dark);
            tvDarkBlue.setBackgroundResource(R.drawable.bg_dark_none);
            tvDark.setBackgroundResource(R.drawable.bg_dark_none);
            tvClassic.setTextColor(ColorResolver.unselectedColor(this));
            tvDarkGrey.setTextColor(ColorResolver.selectedColor(this));
            tvDarkBlue.setTextColor(ColorResolver.unselectedColor(this));
            tvDark.setTextColor(ColorResolver.unselectedColor(this));
            ivDarkMode.setImageResource(R.drawable.dark_grey);
        } else if (theme == 3) {
            tvClassic.setBackgroundResource(R.drawable.bg_dark_none);
            tvDarkGrey.setBackgroundResource(R.drawable.bg_dark_none);
            tvDarkBlue.setBackgroundResource(R.drawable.bg_dark);
            tvDark.setBackgroundResource(R.drawable.bg_dark_none);
            tvClassic.setTextColor(ColorResolver.unselectedColor(this));
            tvDarkGrey.setTextColor(ColorResolver.unselectedColor(this));
            tvDarkBlue.setTextColor(ColorResolver.selectedColor(this));
            tvDark.setTextColor(ColorResolver.unselectedColor(this));
            ivDarkMode.setImageResource(R.drawable.dark_blue);
        }

        tvClassic.setOnClickListener(new c_2(this, 9));
        tvDarkGrey.setOnClickListener(new ClickDispatcher2(this, 7));
        tvDarkBlue.setOnClickListener(new MultiClickListener(this, 5));
        tvDark.setOnClickListener(new m0_2(this, 6));

        findViewById(R.id.ll_cache).setOnClickListener(new CacheClickListener(this));

        // The language row is hidden when locales are disabled, matching attachBaseContext, which
        // then leaves the context unchanged.
        if (!AppConfig.isLocaleEnabled){
            findViewById(R.id.ll_language).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_language).setOnClickListener(new g(this, 7));
        }

        findViewById(R.id.ll_about).setOnClickListener(new a_2(this, 5));
        findViewById(R.id.ll_privacy).setOnClickListener(new MenuClickListener(this, 7));
        findViewById(R.id.ll_terms).setOnClickListener(new SettingClickListener(this, 1));

        findViewById(R.id.ll_now_playing).setOnClickListener(new NavigationClickListener(this, 1));

        findViewById(R.id.ll_audio_quality).setOnClickListener(new NavigationClickListener(this, 0));

        findViewById(R.id.ll_drive).setOnClickListener(new ClickDispatcher(this , 9));

        SwitchButton switchNoti = findViewById(R.id.switch_noti);
        // Notifications count as on until the "noti" key has been written.
        switchNoti.setChecked(settings.sharedPreferences.getBoolean("noti", true));
        switchNoti.setOnCheckedChangeListener(new n_2(this, 7));
    }

    /**
     * Picks the unit from the whole part of log base 1024 of bytes and prints at most one decimal
     * with grouping. Example: 1,536 bytes gives log10(1536)/log10(1024) ≈ 1.06, so digitGroups is
     * 1 and 1536/1024 prints "1.5 kB"; 5,242,880 bytes gives 2 and "5 MB".
     */
    public static String humanReadableByteCountBinary(long bytes) {
        // Zero and negatives return early, because log10 of 0 is negative infinity and of a
        // negative number is NaN.
        if (bytes<=0) return "0 Bytes";
        String[] units=new String[]{"Bytes","kB","MB","GB","TB"};
        int digitGroups = (int) (Math.log10(bytes)/Math.log10(1024));
        DecimalFormat formatter=new DecimalFormat("#,##0.#");
        return formatter.format(bytes/Math.pow(1024,digitGroups))+" "+units[digitGroups];
    }

    /**
     * Saves the dark flag and theme index, and mirrors them into AppConfig, whose appTheme the
     * drive and quality screens return from setApplicationThemes. recreate() then rebuilds this
     * activity so the new theme and the label highlight take effect.
     */
    public final void applyTheme(int num, Boolean isDark) {
        settings.editor.putBoolean("night_mode", isDark);
        settings.editor.apply();
        settings.editor.putInt("my_theme", num);
        settings.editor.apply();
        AppConfig.appTheme = num;
        AppConfig.isDarkMode = isDark;
        recreate();
    }

    @Override
    public final void onBackPressed() {
        // Instead of the default back behavior, the transition is set to none, MainActivity is
        // started and this activity finished, so back always lands on MainActivity.
        overridePendingTransition(0, 0);
        Intent it = new Intent(SettingActivity.this, MainActivity.class);
        startActivity(it);
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and is routed through onBackPressed,
        // so it too opens MainActivity.
        if (id == android.R.id.home) {
            onBackPressed();
            return  true;
        }
        return super.onOptionsItemSelected(item);
    }

}
