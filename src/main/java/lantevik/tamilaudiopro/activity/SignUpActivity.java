/*
 * Runs the registration screen. onCreate builds a non-cancelable "registering" dialog and binds
 * the name, email, telephone, password and confirm-password fields plus the profile image view. It
 * attaches listener objects, each built from this activity and an integer, to the two gender
 * buttons, the sign-in, terms and privacy links, the image picker and the register button. gender
 * and profileImagePath are public and start as empty strings. A picked image returns through
 * onActivityResult under request code 1, which stores its path and shows it; a refused request
 * under code 102 shows an error toast.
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
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;

import app.ui2.ClickDispatcher2;

import com.facebook.internal.m0_2;
import com.facebook.login.g;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vmstudio.masstamilanpro.R;

import config.AppConfig;

import app.listeners2.MultiClickListener;

import java.io.IOException;

import app.listeners.ActivityClickListener;
import app.listeners.MenuClickListener;

import theme.ActivityStyleApplier;
import theme.ActivityThemeApplier;

import app.ads3.AdManager;
import app.ads3.LocaleUtils;

public class SignUpActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    public AdManager appHelper;
    public ProgressDialog loadingDialog;

    public EditText fullNameInput;
    public EditText emailInput;
    public EditText telephoneInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public RoundedImageView profileImage;

    public String gender = "";
    public String profileImagePath = "";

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
        return R.layout.activity_sign_up;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);

        ActivityThemeApplier.apply(this);
        ActivityStyleApplier.apply(this);

        appHelper = new AdManager(this);
        loadingDialog = new ProgressDialog(this, R.style.ThemeDialog);
        loadingDialog.setMessage(getResources().getString(R.string.registering));
        loadingDialog.setCancelable(false);

        fullNameInput = findViewById(R.id.et_register_full_name);
        emailInput = findViewById(R.id.et_register_email);
        telephoneInput = findViewById(R.id.et_register_telephone);
        passwordInput = findViewById(R.id.et_register_password);
        confirmPasswordInput = findViewById(R.id.et_register_confirm_password);
        profileImage = findViewById(R.id.iv_profile_sign);

        // The two gender buttons get listeners of different classes but the same integer, 9.
        findViewById(R.id.rd_male).setOnClickListener(new ClickDispatcher2(this, 9));
        findViewById(R.id.rd_female).setOnClickListener(new MultiClickListener(this, 9));

        findViewById(R.id.tv_login_signup).setOnClickListener(new m0_2(this, 8));
        findViewById(R.id.tv_terms).setOnClickListener(new g(this, 9));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new com.wortise.ads.consent.a_2(this, 7));
        findViewById(R.id.iv_profile_sign_update).setOnClickListener(new MenuClickListener(this, 11));
        findViewById(R.id.btn_register).setOnClickListener(new ActivityClickListener(this, 7));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked, and an empty array, as when the request is
        // interrupted, counts as denied. For example, code 102 with grantResults [] shows the
        // toast, while any other code never does.
        boolean permissionGranted = (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED);
        if (requestCode == 102 && (!permissionGranted)) {
            Toast.makeText(this, getResources().getString(R.string.error_cannot_use_features), Toast.LENGTH_SHORT).show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass: request code 1, RESULT_OK, and a non-null intent carrying a
        // URI. A cancelled pick leaves the path and preview unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The path is stored before decoding. If getBitmap throws an IOException, the path is
            // kept while the preview keeps its old image.
            profileImagePath = appHelper.getPathFromUri(uri);
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                profileImage.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
