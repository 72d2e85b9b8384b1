/*
 * Runs the sign-in screen. onCreate signs out the current Firebase user and builds a
 * non-cancelable loading dialog. It binds the email and password fields, refilling them from
 * AppSettings when the stored "rem" flag is true, and gives each button a listener object built
 * from this activity and an integer. The Google row shows only when AppConfig.isGoogleLogin is
 * set; its result returns through onActivityResult under request code 112, where the Google ID
 * token becomes a Firebase credential. openMainActivity moves on to MainActivity and closes this
 * screen.
 */
package lantevik.tamilaudiopro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;
import androidx.nemosofts.lk.view.SmoothCheckBox;
import androidx.room.f_2;

import actions.ImageClickAction;
import app.ui2.ClickDispatcher;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;

import com.facebook.login.g;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.vmstudio.masstamilanpro.R;

import config.AppConfig;

import app.listeners2.ActionClickListener;

import app.listeners.ActivityClickListener;
import app.listeners.MenuClickListener;

import theme.ActivityStyleApplier;
import theme.ActivityThemeApplier;

import app.ads3.AdManager;
import app.ads3.AppSettings;
import app.ads3.LocaleUtils;

public class SignInActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    public AppSettings prefsManager;
    public ProgressDialog loadingDialog;
    public AdManager appHelper;

    public SmoothCheckBox rememberMeCheckBox;
    public ImageView visibilityIcon;
    public EditText emailInput;
    public EditText passwordInput;

    public String sourceScreen = "";
    public Boolean passwordVisible = false;
    public FirebaseAuth firebaseAuth;

    @Override
    public final void attachBaseContext(Context base) {
        // The locale is fixed when the base context is attached, before any view is inflated. With
        // the feature on and no "locale" key stored, "en" is passed; otherwise the stored string
        // is used.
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
        return R.layout.activity_sign_in;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT_N();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The window flag keeps the display on for as long as this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // The instance is kept in firebaseAuth for the credential sign-in in onActivityResult.
        firebaseAuth = FirebaseAuth.getInstance();
        // Any failure while signing out is printed and swallowed, so creation carries on.
        try {
            FirebaseAuth.getInstance().signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityThemeApplier.apply(this);
        ActivityStyleApplier.apply(this);

        // Without a "from" extra the "" default stays.
        if (getIntent().getStringExtra("from") != null) {
            sourceScreen = getIntent().getStringExtra("from");
        }

        appHelper = new AdManager(this);
        prefsManager = new AppSettings(this);

        // The dialog is only built here. setCancelable(false) stops the back key from dismissing
        // it once shown.
        loadingDialog = new ProgressDialog(this, R.style.ThemeDialog);
        loadingDialog.setMessage(getResources().getString(R.string.loading));
        loadingDialog.setCancelable(false);

        rememberMeCheckBox = findViewById(R.id.cb_remember_me);
        visibilityIcon = findViewById(R.id.iv_visibility);
        emailInput = findViewById(R.id.et_login_email);
        passwordInput = findViewById(R.id.et_login_password);

        // The "rem" flag defaults to false, so with nothing stored both fields stay empty.
        if (prefsManager.sharedPreferences.getBoolean("rem", false)) {
            emailInput.setText(prefsManager.getEmail());
            passwordInput.setText(prefsManager.getPassword());
        }

        // Each listener gets this activity and an integer; the click handling lives in those
        // classes.
        findViewById(R.id.ll_checkbox).setOnClickListener(new g(this, 8));
        findViewById(R.id.tv_login_btn).setOnClickListener(new com.wortise.ads.consent.a_2(this, 6));
        findViewById(R.id.tv_login_signup).setOnClickListener(new MenuClickListener(this, 10));
        findViewById(R.id.tv_skip_btn).setOnClickListener(new ActivityClickListener(this, 6));
        findViewById(R.id.tv_forgot_pass).setOnClickListener(new ActionClickListener(this, 7));

        LinearLayout loginGoogle = findViewById(R.id.ll_login_google);
        // GONE removes the row from the layout entirely rather than leaving a blank gap. The
        // listener below is still attached but cannot be tapped while the row is hidden.
        loginGoogle.setVisibility(AppConfig.isGoogleLogin ? View.VISIBLE : View.GONE);
        loginGoogle.setOnClickListener(new ClickDispatcher(this, 12));

        // passwordVisible starts false, so the screen opens with the visibility-off icon.
        visibilityIcon.setImageResource(passwordVisible ? R.drawable.ic_login_visibility : R.drawable.ic_login_visibility_off);
        visibilityIcon.setOnClickListener(new ImageClickAction(this, 7));
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities stacked above an existing MainActivity in the
     * task. finish() removes this screen so back does not return to it.
     */
    public final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 112 is handled here, and every code, including 112, still reaches
        // super afterwards.
        if (requestCode == 112 ) {
            try {
                // Any result but RESULT_CANCELED is treated as a finished Google sign-in attempt.
                if (resultCode != RESULT_CANCELED) {
                    // getResult throws when the Google task failed, and a null account makes
                    // getIdToken throw. Both land in the catch below and show the same error toast
                    // as a cancelled attempt.
                    Task<GoogleSignInAccount> getAccountTaskFromIntent = GoogleSignIn.getSignedInAccountFromIntent(data);
                    GoogleSignInAccount account = getAccountTaskFromIntent.getResult();
                    String googleTokenId = account.getIdToken();
                    // The ID token alone builds the credential; the access-token argument is null.
                    AuthCredential credential = GoogleAuthProvider.getCredential(googleTokenId, null);
                    firebaseAuth
                            .signInWithCredential(credential)
                            .addOnCompleteListener(this, new f_2(this, 1));

                } else {
                    Toast.makeText(this, getString(R.string.error_login_google), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.error_login_google), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
