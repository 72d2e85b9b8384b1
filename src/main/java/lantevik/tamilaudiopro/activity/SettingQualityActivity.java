/*
 * Shows two rows for audio and download quality and builds the quality dialog with three levels.
 * showQualityDialog reads the stored level for the chosen kind, checks the matching radio button,
 * and shares one AtomicInteger among the three button listeners and the confirm listener, which
 * also receives the activity, the kind flag and the dialog. The close and cancel controls get the
 * dialog alone. Locale and theme handling follow the other setting screens.
 */
package lantevik.tamilaudiopro.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;

import com.vmstudio.masstamilanpro.R;

import java.util.concurrent.atomic.AtomicInteger;

import app.listeners.ActivityClickListener;
import app.listeners.MenuClickListener;
import app.listeners.ViewUtils;

import app.listeners2.ActionClickListener;
import app.listeners2.DialogDismissListener;
import app.listeners2.HighQualityClickListener;
import app.listeners2.LowQualityClickListener;
import app.listeners2.MultiClickListener;
import app.listeners2.QualityConfirmListener;

import app.ui2.ClickDispatcher;

import app.ads3.AppSettings;
import app.ads3.LocaleUtils;

import config.AppConfig;

import theme.ActivityStyleApplier;
import theme.ActivityThemeApplier;

public class SettingQualityActivity extends AppCompatActivity {

    public static final int defaultValue = 0;

    public AppSettings settings;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_setting_quality;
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
        // settings is created before super.onCreate, without initialize(), and showQualityDialog
        // later reads its sharedPreferences.
        settings = new AppSettings(this);
        super.onCreate(savedInstanceState);
        ActivityThemeApplier.apply(this);
        ActivityStyleApplier.apply(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.settings));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new MenuClickListener(this, 9));
        }
        findViewById(R.id.ll_audio_quality).setOnClickListener(new ActivityClickListener(this, 5));
        findViewById(R.id.ll_download_quality).setOnClickListener(new ActionClickListener(this, 6));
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

    /**
     * The keys read are "audio_quality" and "download_quality", both defaulting to 1; a null
     * isAudio throws a NullPointerException when it is unboxed in the conditional.
     */
    public final void showQualityDialog(Boolean isAudio) {
        final Dialog dialog = new Dialog(SettingQualityActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quality);
        // A shared mutable holder lets the radio listeners and the confirm listener all see the
        // same pending choice through one final reference.
        // true selects the audio quality, false the download quality
        final AtomicInteger quality = new AtomicInteger(isAudio
                ? settings.sharedPreferences.getInt("audio_quality", 1)
                : settings.sharedPreferences.getInt("download_quality", 1));

        RadioGroup rgQty = dialog.findViewById(R.id.rg_quality);

        // Stored levels map 1 to normal, 2 to high and 3 to low; any other value leaves no button
        // checked while the holder still carries that value.
        if (quality.get() == 1) {
            rgQty.check(R.id.rd_normal);
        }
        if (quality.get() == 2) {
            rgQty.check(R.id.rd_high);
        }
        if (quality.get() == 3) {
            rgQty.check(R.id.rd_low);
        }

        RadioButton highButton = dialog.findViewById(R.id.rd_high);
        RadioButton normalButton = dialog.findViewById(R.id.rd_normal);
        RadioButton lowButton = dialog.findViewById(R.id.rd_low);

        // Each radio listener gets the same holder rather than the dialog, and the confirm
        // listener below receives it too.
        normalButton.setOnClickListener(new ClickDispatcher(quality, 11));
        lowButton.setOnClickListener(new LowQualityClickListener(quality, 0));
        highButton.setOnClickListener(new HighQualityClickListener(quality, 0));

        dialog.findViewById(R.id.iv_quality_close).setOnClickListener(new DialogDismissListener(dialog, 0));

        dialog.findViewById(R.id.tv_no_btn_quality).setOnClickListener(new MultiClickListener(dialog, 8));

        dialog.findViewById(R.id.tv_yes_btn_quality).setOnClickListener(new QualityConfirmListener(this, isAudio, quality, dialog));

        // The window background is made transparent so only the layout's own drawing shows, and
        // the animation style is set on the window attributes before ViewUtils.showDialog is
        // called with full width and content height.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ViewUtils.showDialog(dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
