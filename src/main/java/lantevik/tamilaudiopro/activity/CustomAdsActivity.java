/*
 * Shows a full-screen house ad. The ad image loads from the configured URL while a progress bar
 * spins, a tap on the image opens the ad's target, and the close button backs out of the screen.
 * On closing, the static onClose action, if whoever launched the screen set one, runs once.
 */
package lantevik.tamilaudiopro.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;

import com.vmstudio.masstamilanpro.R;

import imageloader.ImageLoadListener;
import app.image.ImageLoader;

import app.ads3.LocaleUtils;

import config.AppConfig;

import theme.ActivityStyleApplier;
import theme.ActivityThemeApplier;

public class CustomAdsActivity extends AppCompatActivity {

    public static final int defaultValue = 0;

    /** The action the house ad held back: it runs once the screen closes. */
    public static Runnable onClose;

    public ProgressBar progressBar;

    @Override
    public final void attachBaseContext(Context base) {
        // The saved language comes from the "locale" key in the "setting_app" preferences, or "en"
        // when unset. It wraps the base context before the activity attaches, so resources load in
        // that language; with the flag off, the context passes through unchanged.
        if (AppConfig.isLocaleEnabled) {
            SharedPreferences preferences = base.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
            String language = preferences.getString("locale", "en");
            super.attachBaseContext(LocaleUtils.applyLocale(base, language));
        } else {
            super.attachBaseContext(base);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemeApplier.apply(this);
        ActivityStyleApplier.apply(this);

        progressBar = findViewById(R.id.pb_ads);

        ImageView adImage = findViewById(R.id.iv_ads);
        // Both load outcomes hide the progress bar, so a failed load leaves an empty image view
        // rather than a spinner that never stops.
        ImageLoader.get().load(AppConfig.adImageUrl).into(adImage, new ImageLoadListener() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }
            @Override
            public void onError(Exception e) {
                progressBar.setVisibility(View.GONE);
            }
        });
        adImage.setOnClickListener(v -> startActivity(AppConfig.adUri(this)));

        findViewById(R.id.iv_ads_close).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The static action is read and cleared before it runs, so it fires at most once even if
        // the screen closes again. If the action itself stores a new onClose, that new value
        // survives.
        Runnable action = onClose;
        onClose = null;
        if (action != null) {
            action.run();
        }
    }

    @Override
    public final int setApplicationThemes() {
        return 1;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_custom_ads;
    }

}
