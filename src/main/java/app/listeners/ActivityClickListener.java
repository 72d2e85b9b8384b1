/*
 * Wires click events to screen actions through one listener class that picks its behaviour from an
 * integer action code. The code is fixed at construction. The owner object is cast to whatever
 * type that code's branch expects, so the pair must match or the click ends in a
 * ClassCastException. Branches open other screens, expand the player panel, dismiss dialogs and
 * sometimes finish their activity, or validate the sign-up form and send a registration request.
 */
package app.listeners;

import app.listeners2.BaseMusicActivity;
import app.network.ApiRequest;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.vmstudio.masstamilanpro.R;

import java.io.File;

import app.listeners2.SignUpResultListener;

import lantevik.tamilaudiopro.activity.AudioByDBPlaylistActivity;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.NewsWebActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;
import lantevik.tamilaudiopro.activity.OfflinePlaylistAddActivity;
import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity;
import lantevik.tamilaudiopro.activity.SettingQualityActivity;
import lantevik.tamilaudiopro.activity.SignInActivity;
import lantevik.tamilaudiopro.activity.SignUpActivity;

import app.task.RequestTask;

import app.ui.library.DownloadsFragment;
import app.audio.ArtistsFragment;
import app.ui.OnlineSongsFragment;
import app.search.AlbumSearchFragment;

import app.dialogs.ReportDialog;
import app.dialogs.ClosingDialog;
import app.dialogs.TimerCancelDialog;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Codes 0 to 14 have their own branch, and any other
     * value falls through to the default branch.
     */
    private final int action;
    /**
     * The object each branch casts and acts on. It is never re-checked, so its runtime type must
     * match the action code.
     */
    private final Object owner;
    public ActivityClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    /**
     * The clicked View is not read. Every branch performs at most one effect and then returns.
     */
    @Override
    public final void onClick(View v) {
        Object obj = this.owner;
        switch (this.action) {
            case 0:
                // Code 0 is what BugReportDialog attaches to its cancel view. The host activity
                // finishes only when the dialog exists and is still showing, so a click on a null
                // or hidden dialog does nothing.
                BugReportDialog bugReportDialog = (BugReportDialog) obj;
                if (bugReportDialog.dialog != null && bugReportDialog.dialog.isShowing()) {
                    bugReportDialog.dialog.dismiss();
                    bugReportDialog.activity.finish();
                    return;
                }
                return;
            case 1:
                AudioByDBPlaylistActivity audioByDBPlaylistActivity = (AudioByDBPlaylistActivity) obj;
                int i4 = AudioByDBPlaylistActivity.DEFAULT_FLAG;
                audioByDBPlaylistActivity.getClass();
                // Opens the offline music screen, using the activity itself as the Intent context.
                audioByDBPlaylistActivity.startActivity(new Intent(audioByDBPlaylistActivity, OfflineMusicActivity.class));
                return;
            case 2:
                BaseMusicActivity baseMusicActivity = (BaseMusicActivity) obj;
                // Only a collapsed panel is expanded. Any other state, such as already expanded,
                // is left as is, so a second tap does not collapse the panel.
                if (baseMusicActivity.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    baseMusicActivity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    return;
                }
                return;
            case 3:
                NewsWebActivity newsWebActivity = (NewsWebActivity) obj;
                int i5 = NewsWebActivity.ZERO_VALUE;
                newsWebActivity.onBackPressed();
                return;
            case 4:
                // activity.playlist must be set before this click, because its id is read without
                // a null check.
                OfflinePlaylistBySongActivity activity = (OfflinePlaylistBySongActivity) obj;
                final int i6 = OfflinePlaylistBySongActivity.DEFAULT_FLAG;
                activity.getClass();
                Intent intent = new Intent(activity, OfflinePlaylistAddActivity.class);
                // The target screen learns which playlist to add to from the playlist's id,
                // passed under "pid".
                intent.putExtra("pid", activity.playlist.id);
                activity.startActivity(intent);
                return;
            case 5:
                SettingQualityActivity settingQualityActivity = (SettingQualityActivity) obj;
                int i7 = SettingQualityActivity.defaultValue;
                settingQualityActivity.showQualityDialog(Boolean.TRUE);
                return;
            case 6:
                SignInActivity signInActivity = (SignInActivity) obj;
                // The logged-in flag is written as false before openMainActivity runs, so the
                // stored flag is already cleared when the main screen opens.
                signInActivity.prefsManager.setLoggedIn(false);
                signInActivity.openMainActivity();
                return;
            case 7:
                SignUpActivity signUpActivity = (SignUpActivity) obj;
                // Checks run in a fixed order and stop at the first failure, which gets an error
                // message and focus. z turns true only in the final else, when every check has
                // passed.
                boolean z = false;
                if (signUpActivity.emailInput.getText().toString().trim().isEmpty()) {
                    signUpActivity.emailInput.setError(signUpActivity.getResources().getString(R.string.error_email));
                    signUpActivity.emailInput.requestFocus();
                } else if (!(signUpActivity.emailInput.getText().toString().contains("@") && !signUpActivity.emailInput.getText().toString().contains(" "))) {
                    signUpActivity.emailInput.setError(signUpActivity.getString(R.string.error_invalid_email));
                    signUpActivity.emailInput.requestFocus();
                    z = false;
                } else if (signUpActivity.fullNameInput.getText().toString().trim().isEmpty()) {
                    signUpActivity.fullNameInput.setError(signUpActivity.getResources().getString(R.string.error_name));
                    signUpActivity.fullNameInput.requestFocus();
                } else if (signUpActivity.telephoneInput.getText().toString().trim().isEmpty()) {
                    signUpActivity.telephoneInput.setError(signUpActivity.getResources().getString(R.string.error_phone));
                    signUpActivity.telephoneInput.requestFocus();
                } else if (signUpActivity.passwordInput.getText().toString().isEmpty()) {
                    signUpActivity.passwordInput.setError(signUpActivity.getResources().getString(R.string.error_password));
                    signUpActivity.passwordInput.requestFocus();
                } else if (signUpActivity.passwordInput.getText().toString().endsWith(" ")) {
                    signUpActivity.passwordInput.setError(signUpActivity.getResources().getString(R.string.error_pass_end_space));
                    signUpActivity.passwordInput.requestFocus();
                } else if (signUpActivity.confirmPasswordInput.getText().toString().isEmpty()) {
                    signUpActivity.confirmPasswordInput.setError(signUpActivity.getResources().getString(R.string.error_cpassword));
                    signUpActivity.confirmPasswordInput.requestFocus();
                } else if (!signUpActivity.passwordInput.getText().toString().equals(signUpActivity.confirmPasswordInput.getText().toString())) {
                    signUpActivity.confirmPasswordInput.setError(signUpActivity.getResources().getString(R.string.error_pass_not_match));
                    signUpActivity.confirmPasswordInput.requestFocus();
                } else if (signUpActivity.gender.isEmpty()) {
                    Toast.makeText(signUpActivity, signUpActivity.getResources().getString(R.string.error_gender), Toast.LENGTH_SHORT).show();
                } else {
                    z = true;
                }
                if (z) {
                    // The network check comes after validation, so an offline user still sees
                    // field errors first. When offline, only a toast is shown and no request is
                    // built.
                    if (signUpActivity.appHelper.isNetworkConnected()) {
                        ApiRequest request;
                        // An empty profileImagePath sends null as the file argument. Any other
                        // value is wrapped in a File and passed with the same form fields.
                        if (signUpActivity.profileImagePath.equals("")) {
                            request = signUpActivity.appHelper.buildRequest("user_register", 0, "", "", "", "", "", signUpActivity.fullNameInput.getText().toString(), signUpActivity.emailInput.getText().toString(), signUpActivity.telephoneInput.getText().toString(), signUpActivity.gender, signUpActivity.passwordInput.getText().toString(), "", "Normal", null);
                        } else {
                            request = signUpActivity.appHelper.buildRequest("user_register", 0, "", "", "", "", "", signUpActivity.fullNameInput.getText().toString(), signUpActivity.emailInput.getText().toString(), signUpActivity.telephoneInput.getText().toString(), signUpActivity.gender, signUpActivity.passwordInput.getText().toString(), "", "Normal", new File(signUpActivity.profileImagePath));
                        }
                        // The click returns right after starting the task and does not wait for
                        // the registration result.
                        new RequestTask(new SignUpResultListener(signUpActivity), request).execute(new String[0]);
                        return;
                    }
                    Toast.makeText(signUpActivity, signUpActivity.getString(R.string.error_internet_not_connected), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 8:
                ClosingDialog closingDialog = (ClosingDialog) obj;
                // Codes 8 and 11 run the same steps on a ClosingDialog: dismiss it if it is
                // showing, then finish its activity.
                if (closingDialog.dialog != null && closingDialog.dialog.isShowing()) {
                    closingDialog.dialog.dismiss();
                    closingDialog.activity.finish();
                    return;
                }
                return;
            case 9:
                ((ReportDialog) obj).handleClick();
                return;
            case 10:
                TimerCancelDialog dismissibleDialog = (TimerCancelDialog) obj;
                // Unlike the closing dialogs, this only dismisses, and the underlying activity
                // keeps running.
                if (dismissibleDialog.dialog != null && dismissibleDialog.dialog.isShowing()) {
                    dismissibleDialog.dialog.dismiss();
                    return;
                }
                return;
            case 11:
                ClosingDialog finishDialog = (ClosingDialog) obj;
                if (finishDialog.dialog != null && finishDialog.dialog.isShowing()) {
                    finishDialog.dialog.dismiss();
                    finishDialog.activity.finish();
                    return;
                }
                return;
            case 12:
                DownloadsFragment downloadsFragment = (DownloadsFragment) obj;
                int i8 = DownloadsFragment.DEFAULT_INDEX;
                downloadsFragment.getClass();
                // The fragment must be attached when clicked, since getActivity() supplies the
                // Intent context.
                downloadsFragment.startActivity(new Intent(downloadsFragment.getActivity(), OfflineMusicActivity.class));
                return;
            case 13:
                ArtistsFragment artistsFragment = (ArtistsFragment) obj;
                int i9 = ArtistsFragment.DEFAULT_INDEX;
                artistsFragment.getClass();
                artistsFragment.startActivity(new Intent(artistsFragment.getActivity(), DownloadActivity.class));
                return;
            case 14:
                OnlineSongsFragment onlineSongsFragment = (OnlineSongsFragment) obj;
                final int i10 = OnlineSongsFragment.DEFAULT_INDEX;
                // Reloads the song list in the fragment that owns this listener.
                onlineSongsFragment.loadSongs();
                return;
            default:
                // Reached for every code outside 0 to 14, so an unexpected code ends up here and
                // casts the owner to AlbumSearchFragment.
                AlbumSearchFragment albumSearchFragment = (AlbumSearchFragment) obj;
                int i11 = AlbumSearchFragment.defaultState;
                albumSearchFragment.getClass();
                albumSearchFragment.startActivity(new Intent(albumSearchFragment.getActivity(), DownloadActivity.class));
                return;
        }
    }
}
