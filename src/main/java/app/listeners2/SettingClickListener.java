/*
 * Handles two clicks on the settings screen, chosen by type: 0 acts like the back button, and any
 * other value opens WebActivity on the terms page with the terms title.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;
import androidx.core.content.ContextCompat;

import com.vmstudio.masstamilanpro.R;

import lantevik.tamilaudiopro.activity.SettingActivity;
import lantevik.tamilaudiopro.activity.WebActivity;

public final class SettingClickListener implements View.OnClickListener {

    private final int type;
    private final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            activity.onBackPressed();
        } else {
            Intent termsIntent = new Intent(activity, WebActivity.class);
            // The address and heading travel as the "web_url" and "page_title" extras, so these
            // keys must match the ones WebActivity reads.
            termsIntent.putExtra("web_url", "https://music.example/Apps/Music/terms.php");
            termsIntent.putExtra("page_title", activity.getResources().getString(R.string.terms_and_conditions));
            // With a null options Bundle, the activity starts with the default transition.
            ContextCompat.startActivity(activity, termsIntent, null);
        }
    }
}
