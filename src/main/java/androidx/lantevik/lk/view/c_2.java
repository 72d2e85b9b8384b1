/*
 * Shared click listener whose stored kind picks one screen action. The actions are: scroll the
 * news list to the top, close either of two activities, reset the theme, dismiss the report or
 * timer dialog, or open the offline music screen from the category or trending fragment. target
 * must be the type its kind's branch casts to; a mismatch throws ClassCastException on click.
 */
package androidx.lantevik.lk.view;

import android.content.Intent;
import android.view.View;

import app.dialogs.ReportDialog;
import app.dialogs.TimerDialog;
import app.ui.CategoryListFragment;
import app.ui.TrendingSongsFragment;
import lantevik.tamilaudiopro.activity.NewsActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;
import lantevik.tamilaudiopro.activity.OfflinePlaylistAddActivity;
import lantevik.tamilaudiopro.activity.SettingActivity;
import lantevik.tamilaudiopro.activity.SuggestionActivity;

/**
 * Click listener of the app: kind selects the branch, target is the object that branch casts.
 */
public final class c_2 implements View.OnClickListener {
    public final int c;
    public final Object d;

    public c_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final void onClick(View v) {
        switch (c) {
            case 5:
                ((NewsActivity) d).recyclerView.smoothScrollToPosition(0);
                return;
            case 6:
                ((OfflinePlaylistAddActivity) d).onBackPressed();
                return;
            // Theme 0 is applied only when the saved my_theme differs, so tapping the already
            // active choice does nothing; a missing key reads as 0 and is treated the same.
            case 9:
                SettingActivity settingActivity = (SettingActivity) d;
                if (settingActivity.settings.sharedPreferences.getInt("my_theme", 0) != 0) {
                    settingActivity.applyTheme(0, Boolean.FALSE);
                }
                return;
            case 11:
                ((SuggestionActivity) d).onBackPressed();
                return;
            case 12:
                ((ReportDialog) d).handleClick();
                return;
            case 13:
                TimerDialog timerDialog = (TimerDialog) d;
                // A click while the dialog is null or already closed is a no-op.
                if (timerDialog.dialog != null && timerDialog.dialog.isShowing()) {
                    timerDialog.dialog.dismiss();
                }
                return;
            case 16:
                CategoryListFragment categoryListFragment = (CategoryListFragment) d;
                categoryListFragment.startActivity(new Intent(categoryListFragment.getActivity(), OfflineMusicActivity.class));
                return;
            // Every kind not matched above lands here, so a wrong kind surfaces as a cast failure
            // to TrendingSongsFragment.
            default:
                TrendingSongsFragment trendingSongsFragment = (TrendingSongsFragment) d;
                trendingSongsFragment.startActivity(new Intent(trendingSongsFragment.getActivity(), OfflineMusicActivity.class));
        }
    }
}
