/*
 * Settings row handler that opens a sub-screen from the given SettingActivity; the kind fixed at
 * construction picks which screen.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import lantevik.tamilaudiopro.activity.SettingActivity;
import lantevik.tamilaudiopro.activity.SettingNowPlayingActivity;
import lantevik.tamilaudiopro.activity.SettingQualityActivity;

/**
 * Settings rows that open a sub-screen: 0 audio quality, 1 now-playing screen.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int kind;

    public NavigationClickListener(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Only kind 0 opens the quality screen; every other value, not just 1, opens the
        // now-playing settings screen.
        if (kind == 0) {
            activity.startActivity(new Intent(activity, SettingQualityActivity.class));
        } else {
            activity.startActivity(new Intent(activity, SettingNowPlayingActivity.class));
        }
    }
}
