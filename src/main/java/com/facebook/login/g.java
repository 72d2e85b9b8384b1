/*
 * Kind-switched click listener like the others: c picks the branch and d is cast to the screen
 * that branch needs. Besides plain navigation, kind 7 builds the language dialog and kind 8 flips
 * the remember-me box. Kind 10 forwards to back navigation. The default branch clears the playlist
 * search's end flag before reloading it. The language dialog shares one AtomicReference between
 * its radio listeners and its submit listener.
 */
package com.facebook.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.vmstudio.masstamilanpro.R;

import java.util.concurrent.atomic.AtomicReference;

import app.listeners2.LanguageConfirmListener;
import app.listeners2.MultiClickListener;
import app.search.SearchFragment;
import app.search.SearchPlaylistFragment;
import app.ui.PlaylistFragment;
import app.ui2.ClickDispatcher;
import app.ui2.ClickDispatcher2;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.SettingActivity;
import lantevik.tamilaudiopro.activity.SignInActivity;
import lantevik.tamilaudiopro.activity.SignUpActivity;
import lantevik.tamilaudiopro.activity.WebActivity;

/**
 * Click listener of the app (not Facebook SDK code): kind selects the branch, target is the object
 * that branch casts.
 */
public final class g implements View.OnClickListener {
    /**
     * Values other than 7, 8, 9, 10, 15 and 16 go to the default branch, which needs a
     * SearchPlaylistFragment.
     */
    public final int c;
    public final Object d;

    public g(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final void onClick(View v) {
        switch (c) {
            case 7:
                showLanguageDialog((SettingActivity) d);
                return;
            case 8:
                SignInActivity signInActivity = (SignInActivity) d;
                // Inverting the current state makes a click on this view act like a tap on the
                // checkbox itself.
                signInActivity.rememberMeCheckBox.setChecked(!signInActivity.rememberMeCheckBox.isChecked());
                return;
            case 9:
                SignUpActivity signUpActivity = (SignUpActivity) d;
                Intent intent = new Intent(signUpActivity, WebActivity.class);
                // The page title is taken from string resources, so it follows the app's current
                // language.
                intent.putExtra("web_url", "https://music.example/Apps/Music/terms.php");
                intent.putExtra("page_title", signUpActivity.getString(R.string.terms_and_conditions));
                signUpActivity.startActivity(intent);
                return;
            case 10:
                ((WebActivity) d).onBackPressed();
                return;
            case 15:
                PlaylistFragment playlistFragment = (PlaylistFragment) d;
                playlistFragment.startActivity(new Intent(playlistFragment.getActivity(), DownloadActivity.class));
                return;
            case 16:
                SearchFragment searchFragment = (SearchFragment) d;
                searchFragment.startActivity(new Intent(searchFragment.getActivity(), DownloadActivity.class));
                return;
            // endReached is cleared before loadPlaylists() runs, so that call starts from a reset
            // flag.
            default:
                ((SearchPlaylistFragment) d).endReached = false;
                ((SearchPlaylistFragment) d).loadPlaylists();
        }
    }

    /**
     * The language chooser: the radio buttons write the choice into one holder, submit saves it.
     */
    private static void showLanguageDialog(SettingActivity activity) {
        // A mutable holder that the dialog's listeners share; it starts as the saved locale, or
        // "en" when none is stored.
        AtomicReference<String> language = new AtomicReference<>(
                activity.settings.sharedPreferences.getString("locale", "en"));
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_language);
        RadioButton english = dialog.findViewById(R.id.rd_lang_en);
        RadioButton malayalam = dialog.findViewById(R.id.rd_lang_ml);
        RadioButton turkish = dialog.findViewById(R.id.rd_lang_tr);
        // Exactly one button is checked when the saved value is en, ml or tr; any other saved
        // value leaves all three unchecked.
        english.setChecked("en".equals(language.get()));
        malayalam.setChecked("ml".equals(language.get()));
        turkish.setChecked("tr".equals(language.get()));
        // Three different listener classes, but each is given the same holder.
        english.setOnClickListener(new ClickDispatcher(language, 10));
        malayalam.setOnClickListener(new ClickDispatcher2(language, 8));
        turkish.setOnClickListener(new MultiClickListener(language, 6));
        // Cancel is given only the dialog, not the holder.
        dialog.findViewById(R.id.tv_lang_cancel).setOnClickListener(new MultiClickListener(dialog, 8));
        // Submit gets the activity, the holder and the dialog together.
        dialog.findViewById(R.id.tv_lang_submit).setOnClickListener(new LanguageConfirmListener(activity, language, dialog));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Width is set after show() so the full-width size applies to the shown window.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
