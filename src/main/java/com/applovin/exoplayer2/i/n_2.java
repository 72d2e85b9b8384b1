/*
 * One object serves as an ad-completion callback, a switch listener and a list-tap listener. Which
 * interface method is called decides the action. Kind c only matters in the list-tap method, where
 * it picks the target type. The target d must be the type the called method casts to.
 */
package com.applovin.exoplayer2.i;

import android.content.Intent;

import androidx.nemosofts.lk.view.SwitchButton;

import com.onesignal.OneSignal;

import app.ads3.RecyclerTapListener;
import app.callback.AdCompletionCallback;
import app.search.AlbumSearchFragment;
import app.ui.AlbumListFragment;
import lantevik.tamilaudiopro.activity.NewsActivity;
import lantevik.tamilaudiopro.activity.NewsWebActivity;
import lantevik.tamilaudiopro.activity.SettingActivity;

/**
 * Callback of the app (not ExoPlayer code) for several listener types: kind selects the branch,
 * target is the object that branch casts.
 */
public final class n_2 implements AdCompletionCallback, SwitchButton.c_2, RecyclerTapListener.ItemClickListener {
    public final int c;
    public final Object d;

    public n_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    /** After the interstitial: kind 6 opens the tapped news item. */
    @Override
    public final void onItemClick(int position, String id) {
        // position indexes newsList directly, and the id argument is not read.
        NewsActivity newsActivity = (NewsActivity) d;
        Intent intent = new Intent(newsActivity, NewsWebActivity.class);
        intent.putExtra("URL", newsActivity.newsList.get(position).url);
        newsActivity.startActivity(intent);
    }

    /** Kind 7: the notifications switch of the settings screen. */
    @Override
    public final void g(boolean checked) {
        SettingActivity settingActivity = (SettingActivity) d;
        // The switch state is stored under "noti" and written out asynchronously by apply().
        settingActivity.settings.editor.putBoolean("noti", checked);
        settingActivity.settings.editor.apply();
        // Push is turned off when the switch is off, so checked false calls disablePush(true).
        OneSignal.disablePush(!checked);
    }

    /** An album tap shows the interstitial first; kinds 8 and 9. */
    @Override
    public final void onItemClick(int position) {
        // Any kind other than 8 is treated as an album search screen.
        if (c == 8) {
            ((AlbumListFragment) d).adManager.showInterstitialAd(position, "");
        } else {
            ((AlbumSearchFragment) d).apiLoader.showInterstitialAd(position, "");
        }
    }
}
