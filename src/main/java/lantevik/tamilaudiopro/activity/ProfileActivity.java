/*
 * Shows the profile screen for the current session and sends each action through the same login
 * check: a user counts as logged in only when AppSettings reports logged in and the user id is
 * non-empty. onCreate sets up the toolbar, the loading dialog and the name, email and image views,
 * then either calls appHelper.toggleLogin() or loads the profile through fetchProfile.
 * fetchProfile runs a ProfileUpdateTask with a "user_profile" request and a ProfileActivityHolder,
 * which gives the task a reference back to this activity. onResume loads the profile again only
 * when another screen has set AppConfig.isUpdateProfile.
 */
package lantevik.tamilaudiopro.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;

import com.vmstudio.masstamilanpro.R;

import config.AppConfig;
import app.callback.ProfileHolder;
import app.task.ProfileUpdateTask;
import app.listeners.ViewUtils;
import app.listeners2.DialogCloseListener;
import app.listeners2.ExtraClickListener;
import app.listeners2.MultiClickListener;
import app.ui2.ClickDispatcher2;
import theme.ActivityStyleApplier;
import theme.ActivityThemeApplier;
import app.ads3.AdManager;
import app.ads3.AppSettings;
import app.ads3.LocaleUtils;

public class ProfileActivity extends AppCompatActivity {

    public static final int DEFAULT_INT = 0;
    public ProgressDialog progressDialog;
    public AppSettings session;
    public AdManager appHelper;
    public TextView nameText;
    public TextView emailText;
    public ImageView profileImage;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_profile;
    }

    @Override
    public final int setApplicationThemes() {
        return AppConfig.appTheme;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    /**
     * When AppConfig enables locale switching, the base context is wrapped with the language
     * stored under "locale" in the private "setting_app" preferences, falling back to "en". This
     * has to happen here, before any resources are read, so the whole activity uses that language.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        if (AppConfig.isLocaleEnabled) {
            super.attachBaseContext(LocaleUtils.applyLocale(newBase, newBase.getSharedPreferences("setting_app", Context.MODE_PRIVATE).getString("locale", "en")));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityThemeApplier.apply(this);
        ActivityStyleApplier.apply(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The navigation arrow finishes this activity instead of navigating up to a declared
        // parent.
        toolbar.setNavigationOnClickListener(v -> finish());
        // Both helpers must exist before the login check and fetchProfile below, which use them.
        appHelper = new AdManager(this);
        session = new AppSettings(this);

        progressDialog = new ProgressDialog(ProfileActivity.this, R.style.ThemeDialog);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // Not cancelable, so the back key cannot dismiss it while a request is running.
        progressDialog.setCancelable(false);

        nameText = findViewById(R.id.tv_profile_name);
        emailText = findViewById(R.id.tv_profile_email);
        profileImage = findViewById(R.id.iv_profile);

        // A logged flag alone is not enough. For example, isLogged() true with getUserId()
        // returning "" still goes to toggleLogin, so no profile request is ever built with an
        // empty id.
        if (!session.isLogged() || session.getUserId().equals("")) {
            appHelper.toggleLogin();
        } else {
            fetchProfile();
        }

        // The session is read again at click time instead of reusing the onCreate result, so a
        // login or logout that happened after the screen opened is seen here.
        findViewById(R.id.rl_profile).setOnClickListener(v -> {
            if (!session.isLogged() || session.getUserId().equals("")) {
                appHelper.toggleLogin();
            } else {
                startActivity(new Intent(getApplicationContext(), ProfileEditActivity.class));
            }
        });
        findViewById(R.id.iv_notifications).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), NotificationActivity.class)));
        findViewById(R.id.ll_policy).setOnClickListener(new ClickDispatcher2(this, 6));
        findViewById(R.id.ll_terms).setOnClickListener(new MultiClickListener(this, 4));
        // Account deletion asks for confirmation first, in a dialog with no title. The close
        // button gets a DialogCloseListener and the done button an ExtraClickListener that also
        // receives the dialog. ViewUtils then shows it at full width and with its height set to
        // wrap content.
        findViewById(R.id.ll_trash).setOnClickListener(v -> {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_verify);
            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(getString(R.string.delete));
            ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(getString(R.string.sure_delete_account));
            dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogCloseListener(dialog, 2));
            dialog.findViewById(R.id.tv_dialog_done).setOnClickListener(new ExtraClickListener(this, 0, dialog));
            ViewUtils.showDialog(dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        });

        // Logout is only passed to appHelper when there is a valid session; with no user id the
        // login path runs instead.
        findViewById(R.id.ll_logout).setOnClickListener(view -> {
            if (!session.isLogged() || session.getUserId().equals("")) {
                appHelper.toggleLogin();
            } else {
                appHelper.logout(this, session);
            }
        });

        LinearLayout adContainer = findViewById(R.id.ll_adView);
        appHelper.loadBannerAd(adContainer);
    }

    public final void fetchProfile() {
        if (appHelper.isNetworkConnected()) {
            // Apart from the action name, only the user id is filled in, and no file is attached.
            // The holder gives ProfileUpdateTask access to this activity's fields, such as
            // nameText, emailText and profileImage.
            new ProfileUpdateTask(new ProfileActivityHolder(), appHelper.buildRequest("user_profile", 0, "", "", "", "", session.getUserId(), "", "", "", "", "", "", "", null)).execute();
        } else {
            Toast.makeText(ProfileActivity.this, getString(R.string.error_internet_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResume()
    {
        // The flag is cleared before the fetch, so each change that was signalled leads to exactly
        // one reload and later resumes do nothing. ProfileEditActivity sets this flag after a
        // successful image upload.
        if(AppConfig.isUpdateProfile)
        {
            AppConfig.isUpdateProfile = false;
            fetchProfile();
        }
        super.onResume();
    }

    /**
     * Handed to ProfileUpdateTask, which fills this screen through it.
     */
    public class ProfileActivityHolder implements ProfileHolder {
        /**
         * Set when the holder is created in fetchProfile, so each request points at the activity
         * instance that started it.
         */
        public final ProfileActivity activity = ProfileActivity.this;
    }
}
