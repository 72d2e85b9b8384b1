/*
 * Kind-switched click listener: c picks the branch and d is cast to that branch's screen. Kind 6
 * runs the sign-in form. Its fields are checked one at a time, and only when both pass and the
 * network is up is a "user_login" request built and run in a RequestTask. The other kinds open the
 * about page, the privacy page or offline music. The default branch opens the downloads screen.
 */
package com.wortise.ads.consent;

import android.content.Intent;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.vmstudio.masstamilanpro.R;

import app.listeners2.SignInResultCallback;
import app.search.SearchFragment;
import app.search.SearchPlaylistFragment;
import app.task.RequestTask;
import app.ui.PlaylistFragment;
import lantevik.tamilaudiopro.activity.AboutActivity;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;
import lantevik.tamilaudiopro.activity.SettingActivity;
import lantevik.tamilaudiopro.activity.SignInActivity;
import lantevik.tamilaudiopro.activity.SignUpActivity;
import lantevik.tamilaudiopro.activity.WebActivity;

/**
 * Click listener of the app (not Wortise SDK code): kind selects the branch, target is the object
 * that branch casts.
 */
public final class a_2 implements View.OnClickListener {
    /**
     * Values other than 5, 6, 7, 12 and 13 go to the default branch and need a
     * SearchPlaylistFragment.
     */
    public final int c;
    public final Object d;

    public a_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final void onClick(View v) {
        switch (c) {
            case 5:
                SettingActivity settingActivity = (SettingActivity) d;
                settingActivity.startActivity(new Intent(settingActivity, AboutActivity.class));
                return;
            case 6:
                login((SignInActivity) d);
                return;
            case 7:
                SignUpActivity signUpActivity = (SignUpActivity) d;
                Intent intent = new Intent(signUpActivity, WebActivity.class);
                // The page opens in WebActivity inside the app, with "web_url" and "page_title" as
                // its extras.
                intent.putExtra("web_url", "https://app-host.example/Apps/Music/privacy_policy.php");
                intent.putExtra("page_title", signUpActivity.getString(R.string.privacy_policy));
                signUpActivity.startActivity(intent);
                return;
            case 12:
                PlaylistFragment playlistFragment = (PlaylistFragment) d;
                playlistFragment.startActivity(new Intent(playlistFragment.getActivity(), OfflineMusicActivity.class));
                return;
            case 13:
                SearchFragment searchFragment = (SearchFragment) d;
                searchFragment.startActivity(new Intent(searchFragment.getActivity(), OfflineMusicActivity.class));
                return;
            default:
                SearchPlaylistFragment searchPlaylistFragment = (SearchPlaylistFragment) d;
                searchPlaylistFragment.startActivity(new Intent(searchPlaylistFragment.getActivity(), DownloadActivity.class));
        }
    }

    /**
     * Checks the two fields in screen order (first failure only), then sends "user_login"; the
     * reply goes to SignInResultCallback.
     */
    private static void login(SignInActivity activity) {
        // The email is trimmed, so spaces around it neither fail the pattern nor get sent; the
        // password is kept exactly as typed.
        String email = activity.emailInput.getText().toString().trim();
        String password = activity.passwordInput.getText().toString();
        if (email.isEmpty()) {
            activity.emailInput.setError(activity.getString(R.string.error_email));
            activity.emailInput.requestFocus();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            activity.emailInput.setError(activity.getString(R.string.error_invalid_email));
            activity.emailInput.requestFocus();
        } else if (password.isEmpty()) {
            activity.passwordInput.setError(activity.getString(R.string.error_password));
            activity.passwordInput.requestFocus();
        } else if (activity.appHelper.isNetworkConnected()) {
            // Email and password fill fixed slots of buildRequest, with "Normal" after them and
            // the other slots empty.
            new RequestTask(new SignInResultCallback(activity), activity.appHelper.buildRequest("user_login", 0, "", "", "", "", "", "",
                    email, "", "", password, "", "Normal", null)).execute();
        } else {
            // When offline no request is made; only a short toast is shown.
            Toast.makeText(activity, activity.getString(R.string.error_internet_not_connected), Toast.LENGTH_SHORT).show();
        }
    }
}
