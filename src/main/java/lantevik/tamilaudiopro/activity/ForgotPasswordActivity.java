/*
 * Collects an email address and sends a password reset request for it. onCreate applies theme and
 * style, sets up a toolbar whose back arrow calls onBackPressed, prepares a loading dialog, and
 * creates the AdManager that both builds the request and loads the banner. Pressing send trims the
 * input and checks it. Only if it passes does it run an ApiTask for the "forgot_pass" request,
 * whose reply goes to ForgotPasswordResultCallback.
 */
package lantevik.tamilaudiopro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;

import app.ads3.AdManager;
import app.listeners2.ForgotPasswordResultCallback;
import app.task.ApiTask;
import app.ads3.LocaleUtils;

import com.vmstudio.masstamilanpro.R;

import config.AppConfig;

import theme.ActivityStyleApplier;
import theme.ActivityThemeApplier;

public class ForgotPasswordActivity extends AppCompatActivity {

    public AdManager adHelper;
    public ProgressDialog progressDialog;

    public EditText emailInput;

    @Override
    public void attachBaseContext(Context context) {
        if (AppConfig.isLocaleEnabled) {
            // As in EqualizerActivity, a saved "locale" string is applied when the key exists,
            // otherwise "en".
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
        return R.layout.activity_forgot_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemeApplier.apply(this);
        ActivityStyleApplier.apply(this);

        // Created before the send handler is set, since that handler calls buildRequest on it.
        adHelper = new AdManager(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // Not cancelable, so the back button cannot dismiss it while it is on screen.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        emailInput = findViewById(R.id.et_forgot_email);

        findViewById(R.id.tv_btn_forgot_send).setOnClickListener(view -> {
            String email = emailInput.getText().toString().trim();

            // Checked before the format test, so blank or all-space input gets the empty_email
            // message, not invalid_email; the trim above turns "  " into "".
            if (TextUtils.isEmpty(email)) {
                emailInput.setError(getString(R.string.empty_email));
                emailInput.requestFocus();
                return;
            }

            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailInput.setError(getString(R.string.invalid_email));
                emailInput.requestFocus();
                return;
            }

            // The server mails the reset to this address; ForgotPasswordResultCallback shows the
            // reply.
            new ApiTask(new ForgotPasswordResultCallback(this), adHelper.buildRequest("forgot_pass", 0, "", "", "", "", "", "",
                    email, "", "", "", "", "", null), 1).execute();
        });

        // The banner loads when the screen opens, whether or not a reset is ever sent.
        LinearLayout adView = findViewById(R.id.ll_adView);
        adHelper.loadBannerAd(adView);
    }
}
