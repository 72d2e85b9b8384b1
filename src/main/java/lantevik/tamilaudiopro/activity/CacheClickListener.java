package lantevik.tamilaudiopro.activity;

import android.view.View;

/**
 * The settings "clear cache" row: runs CacheClearTask for its activity.
 */
public final class CacheClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public CacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new CacheClearTask(this).execute();
    }
}
