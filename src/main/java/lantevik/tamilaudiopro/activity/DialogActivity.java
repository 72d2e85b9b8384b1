/*
 * Hosts one of four prompt dialogs, chosen by the launching intent's "from" extra: upgrade,
 * developer, VPN or maintenance. Any other value sends the user back to MainActivity and closes
 * this screen. The locale setup in attachBaseContext and the theme lookup both read the
 * "setting_app" preferences.
 */
package lantevik.tamilaudiopro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;

import com.vmstudio.masstamilanpro.R;

import utils.ContextInitializer;

import dialogs.DeveloperDialog;
import dialogs.MaintenanceDialog;
import dialogs.UpgradeDialog;
import dialogs.VpnDialog;

import app.ads3.LocaleUtils;

import config.AppConfig;

public class DialogActivity extends AppCompatActivity {

    @Override
    public final void attachBaseContext(Context base) {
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

        // The intent must carry the "from" extra. Each dialog is constructed with this activity as
        // its host.
        switch (getIntent().getStringExtra("from")) {
            case "upgrade":
                new UpgradeDialog(this, new UpgradeDialog.UpgradeListener() {
                });
                break;
            case "developer":
                new DeveloperDialog(this);
                break;
            case "vpn":
                new VpnDialog(this);
                break;
            case "maintenance":
                new MaintenanceDialog(this);
                break;
            default:
                // CLEAR_TOP reuses an existing MainActivity in the task and drops the screens
                // above it, and finish removes this screen as well.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public final int setApplicationThemes() {
        new ContextInitializer(this);
        // The theme index comes from "my_theme" and falls back to 0 when the user has never picked
        // one. The initializer is created with this activity before the read.
        SharedPreferences preferences = getSharedPreferences("setting_app", Context.MODE_PRIVATE);
        return preferences.getInt("my_theme", 0);
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_dialog;
    }

}
