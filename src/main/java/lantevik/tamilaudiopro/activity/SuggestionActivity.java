/*
 * Runs the suggestion form. onCreate sets up a toolbar with an up arrow, a non-cancelable loading
 * dialog, the image view and the title and description fields. It attaches listener objects to the
 * image row and the submit button and loads a banner ad into ll_adView through AdManager. An image
 * picked under request code 1 has its path stored in suggestionImagePath and is shown in the image
 * view. A refused permission request under code 102 shows an error toast.
 */
package lantevik.tamilaudiopro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;

import app.ui2.ClickDispatcher2;

import com.vmstudio.masstamilanpro.R;

import config.AppConfig;

import app.listeners2.MultiClickListener;

import java.io.IOException;

import theme.ActivityStyleApplier;
import theme.ActivityThemeApplier;

import app.ads3.AdManager;
import app.ads3.AppSettings;
import app.ads3.LocaleUtils;

public class SuggestionActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    public ProgressDialog loadingDialog;
    public AdManager appHelper;
    public AppSettings prefsManager;

    public ImageView suggestionImage;
    public TextView descriptionInput;
    public TextView titleInput;
    public String suggestionImagePath = "";

    @Override
    public final void attachBaseContext(Context base) {
        // Only when AppConfig.isLocaleEnabled is set is the stored "locale" string applied, or
        // "en" when the key is absent.
        if (AppConfig.isLocaleEnabled) {
            SharedPreferences preferences = base.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
            Context newContext = LocaleUtils.applyLocale(base,
                    preferences.contains("locale") ? preferences.getString("locale", "") : "en");
            super.attachBaseContext(newContext);
        } else {
            super.attachBaseContext(base);
        }
    }

    @Override
    public final int setApplicationThemes() {
        return AppConfig.appTheme;
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_suggestion;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);

        // appHelper must exist before the banner request at the end of onCreate and before any
        // picked image path is resolved in onActivityResult.
        appHelper = new AdManager(this);
        prefsManager = new AppSettings(this);

        ActivityThemeApplier.apply(this);
        ActivityStyleApplier.apply(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The navigation listener is attached only when an action bar exists after
        // setSupportActionBar; otherwise the toolbar has no up handler.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new androidx.lantevik.lk.view.c_2(this, 11));
        }

        loadingDialog = new ProgressDialog(this, R.style.ThemeDialog);
        loadingDialog.setMessage(getResources().getString(R.string.loading));
        loadingDialog.setCancelable(false);

        suggestionImage = findViewById(R.id.iv_sugg);
        descriptionInput = findViewById(R.id.et_description);
        titleInput = findViewById(R.id.et_title);

        findViewById(R.id.ll_sugg).setOnClickListener(new ClickDispatcher2(this, 10));
        findViewById(R.id.button_sugg_submit).setOnClickListener(new MultiClickListener(this, 10));

        // loadBannerAd receives only the container layout; what it places inside is up to
        // AdManager.
        LinearLayout adLayout = findViewById(R.id.ll_adView);
        appHelper.loadBannerAd(adLayout);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result counts, and an empty array means denied. So code 102 with no
        // results still shows the toast, while other codes never do.
        boolean permissionGranted = (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED);
        if (requestCode == 102 && (!permissionGranted)) {
            Toast.makeText(this, getResources().getString(R.string.error_cannot_use_features), Toast.LENGTH_SHORT).show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens unless the request code is 1, the result is RESULT_OK and the intent
        // carries a URI.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The path is saved before decoding. If getBitmap throws an IOException, the path
            // stays set while the image view keeps its earlier picture.
            suggestionImagePath = appHelper.getPathFromUri(uri);
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                suggestionImage.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
