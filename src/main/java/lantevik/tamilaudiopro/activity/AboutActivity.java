/*
 * Shows the app's about screen: company, email, website, contact and description taken from the
 * shared AppConfig.aboutInfo, plus share and rate actions. attachBaseContext can wrap the context
 * in a saved locale before the activity is created. onCreate applies the theme and style and sets
 * up the toolbar with an up arrow. It then fills the text views, either at once when a network is
 * connected or, offline, only after the database helper reports success. onDestroy closes that
 * database helper.
 */
package lantevik.tamilaudiopro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;

import com.vmstudio.masstamilanpro.R;

import config.AppConfig;
import app.ads3.AdManager;
import app.ads3.AudioDatabase;
import app.ads3.LocaleUtils;
import model.AboutInfo;
import theme.ActivityStyleApplier;
import theme.ActivityThemeApplier;
import app.listeners.MenuClickListener;

public class AboutActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public TextView companyText, emailText, websiteText, contactText, descriptionText;

    public AudioDatabase dbHelper;
    public AdManager netChecker;

    public String companyName, emailAddress, websiteUrl, contactNumber, appDescription;

    @Override
    public void attachBaseContext(Context newBase) {
        // The language comes from the "locale" entry of the "setting_app" preferences, with "en"
        // when the key is absent. With locale support off, the base context is used as given.
        if (AppConfig.isLocaleEnabled) {
            SharedPreferences preferences = newBase.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
            super.attachBaseContext(LocaleUtils.applyLocale(newBase, preferences.contains("locale") ? preferences.getString("locale", "") : "en"));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemeApplier.apply(this);
        ActivityStyleApplier.apply(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The toolbar's navigation arrow behaves like the back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        dbHelper = new AudioDatabase(this);
        netChecker = new AdManager(this);

        companyText = findViewById(R.id.tv_company);
        emailText = findViewById(R.id.tv_email);
        websiteText = findViewById(R.id.tv_website);
        contactText = findViewById(R.id.tv_contact);
        descriptionText = findViewById(R.id.tv_app_des);

        findViewById(R.id.ll_share).setOnClickListener(view -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(share, getString(R.string.app_name)));
        });

        findViewById(R.id.ll_rate).setOnClickListener(new MenuClickListener(this, 2));

        // Online, the fields come straight from AppConfig.aboutInfo. Offline, they are filled only
        // when dbHelper.loadAboutInfo returns true; otherwise the text views keep the text from
        // their layout.
        if (netChecker.isNetworkConnected()) {
            loadAboutInfo();
        }else {
            if (dbHelper.loadAboutInfo()) {
                loadAboutInfo();
            }
        }
    }

    /**
     * Copies the five fields of AppConfig.aboutInfo and shows each one that is not blank after
     * trimming, so a value of only spaces leaves the layout text in place. aboutInfo and each of
     * its fields must be non-null, since they are dereferenced without checks.
     */
    public void loadAboutInfo() {
        AboutInfo aboutInfo = AppConfig.aboutInfo;
        // Assign values from aboutInfo
        companyName = aboutInfo.developed;
        emailAddress = aboutInfo.email;
        websiteUrl = aboutInfo.website;
        contactNumber = aboutInfo.contact;
        appDescription = aboutInfo.description;
        // Update TextViews only if values are not empty
        if (!companyName.trim().isEmpty()) {
            companyText.setText(companyName);
        }
        if (!emailAddress.trim().isEmpty()) {
            emailText.setText(emailAddress);
        }
        if (!websiteUrl.trim().isEmpty()) {
            websiteText.setText(websiteUrl);
        }
        if (!contactNumber.trim().isEmpty()) {
            contactText.setText(contactNumber);
        }
        if (!appDescription.trim().isEmpty()) {
            descriptionText.setText(appDescription);
        }
    }

    @Override
    public void onDestroy() {
        // A failure while closing the database is printed and swallowed so super.onDestroy still
        // runs.
        try {
            dbHelper.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Layout resource handed to the base activity.
     */
    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_about;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    /**
     * The theme comes from the shared app configuration.
     */
    @Override
    public int setApplicationThemes() {
        return AppConfig.appTheme;
    }
}
