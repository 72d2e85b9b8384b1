/*
 * Another kind-switched click listener: the int c chosen at construction picks a branch, and d is
 * cast to that branch's screen type. The branches open the offline music or downloads screen,
 * switch to theme 1, or move from sign-up to sign-in. The default branch reruns the search.
 */
package com.facebook.internal;

import android.content.Intent;
import android.view.View;

import app.search.SearchFragment;
import app.ui.AlbumListFragment;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.NewsActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;
import lantevik.tamilaudiopro.activity.OfflinePlaylistAddActivity;
import lantevik.tamilaudiopro.activity.SettingActivity;
import lantevik.tamilaudiopro.activity.SignInActivity;
import lantevik.tamilaudiopro.activity.SignUpActivity;

/**
 * Click listener of the app (not Facebook SDK code): kind selects the branch, target is the object
 * that branch casts.
 */
public final class m0_2 implements View.OnClickListener {
    /**
     * Values other than 3, 4, 6, 8 and 13 reach the default branch and need a SearchFragment in d.
     */
    public final int c;
    public final Object d;

    public m0_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final void onClick(View v) {
        switch (c) {
            case 3:
                NewsActivity newsActivity = (NewsActivity) d;
                newsActivity.startActivity(new Intent(newsActivity, OfflineMusicActivity.class));
                return;
            case 4:
                OfflinePlaylistAddActivity playlistAddActivity = (OfflinePlaylistAddActivity) d;
                playlistAddActivity.startActivity(new Intent(playlistAddActivity, DownloadActivity.class));
                return;
            case 6:
                SettingActivity settingActivity = (SettingActivity) d;
                // The stored theme is read with 0 as its default; applyTheme is skipped when theme
                // 1 is already saved, so repeated taps do no work.
                if (settingActivity.settings.sharedPreferences.getInt("my_theme", 0) != 1) {
                    settingActivity.applyTheme(1, Boolean.TRUE);
                }
                return;
            case 8:
                SignUpActivity signUpActivity = (SignUpActivity) d;
                Intent intent = new Intent(signUpActivity, SignInActivity.class);
                // CLEAR_TOP brings back an existing sign-in activity in the task and closes those
                // above it, and finish() also removes the sign-up screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                signUpActivity.startActivity(intent);
                signUpActivity.finish();
                return;
            case 13:
                AlbumListFragment albumListFragment = (AlbumListFragment) d;
                // The Intent comes from getActivity(), so the fragment must be attached when
                // clicked.
                albumListFragment.startActivity(new Intent(albumListFragment.getActivity(), OfflineMusicActivity.class));
                return;
            default:
                ((SearchFragment) d).loadSearchResults();
        }
    }
}
