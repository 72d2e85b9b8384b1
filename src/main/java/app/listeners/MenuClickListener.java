/*
 * Dispatches clicks for many screens through one listener class, keyed by an action code fixed at
 * construction. The owner object is cast to the type that code's branch expects. Branches open
 * screens or web pages, confirm playlist deletion, request image permissions before opening a
 * picker, and push a search fragment. Several branches close dialogs and finish their activity.
 * Codes outside 0 to 15 fall to the default branch, which opens offline music from a playlist
 * search fragment.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.vmstudio.masstamilanpro.R;
import com.wortise.ads.consent.ConsentDialog;

import app.listeners2.DeletePlaylistListener;
import app.listeners2.CancelDialogListener;

import app.ui.adapter.SearchAdapter;

import app.search.AlbumSearchFragment;
import app.search.SearchPlaylistFragment;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.dialogs.ClosingDialog;

import lantevik.tamilaudiopro.activity.AboutActivity;
import lantevik.tamilaudiopro.activity.AudioByDBPlaylistActivity;
import lantevik.tamilaudiopro.activity.CustomAdsActivity;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;
import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity;
import lantevik.tamilaudiopro.activity.SelectSongActivity;
import lantevik.tamilaudiopro.activity.SettingActivity;
import lantevik.tamilaudiopro.activity.SettingDriveModeActivity;
import lantevik.tamilaudiopro.activity.SettingQualityActivity;
import lantevik.tamilaudiopro.activity.SignInActivity;
import lantevik.tamilaudiopro.activity.SignUpActivity;
import lantevik.tamilaudiopro.activity.WebActivity;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch. It pairs with owner's type the same way as in
     * ActivityClickListener.
     */
    private final int action;
    private final Object owner;

    public MenuClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    /**
     * The clicked View is used only by code 1, which forwards it to ConsentDialog.
     */
    @Override
    public final void onClick(View v) {
        Object obj = this.owner;
        switch (this.action) {
            case 0:
                // The same steps as ActivityClickListener code 0. BugReportDialog binds this to
                // its close icon.
                BugReportDialog bugReportDialog = (BugReportDialog) obj;
                if (bugReportDialog.dialog != null && bugReportDialog.dialog.isShowing()) {
                    bugReportDialog.dialog.dismiss();
                    bugReportDialog.activity.finish();
                    return;
                }
                return;
            case 1:
                ConsentDialog.a((ConsentDialog) obj, v);
                return;
            case 2:
                AboutActivity aboutActivity = (AboutActivity) obj;
                int i2 = AboutActivity.DEFAULT_VALUE;
                // Builds the store listing URI from this app's own package name. ACTION_VIEW lets
                // the system choose the handler, and having none throws ActivityNotFoundException.
                String packageName = aboutActivity.getPackageName();
                aboutActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                return;
            case 3:
                AudioByDBPlaylistActivity audioByDBPlaylistActivity = (AudioByDBPlaylistActivity) obj;
                int i3 = AudioByDBPlaylistActivity.DEFAULT_FLAG;
                audioByDBPlaylistActivity.getClass();
                audioByDBPlaylistActivity.startActivity(new Intent(audioByDBPlaylistActivity, DownloadActivity.class));
                return;
            case 4:
                CustomAdsActivity customAdsActivity = (CustomAdsActivity) obj;
                int i4 = CustomAdsActivity.defaultValue;
                customAdsActivity.finish();
                return;
            case 5:
                OfflinePlaylistBySongActivity activity = (OfflinePlaylistBySongActivity) obj;
                final int i5 = OfflinePlaylistBySongActivity.DEFAULT_FLAG;
                activity.getClass();
                // The playlist is deleted only through DeletePlaylistListener on the positive
                // button. The cancel button gets a separate CancelDialogListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.ThemeDialog);
                builder.setTitle(activity.getString(R.string.delete));
                builder.setMessage(activity.getString(R.string.sure_delete_playlist));
                builder.setPositiveButton(activity.getString(R.string.delete), new DeletePlaylistListener(activity));
                builder.setNegativeButton(activity.getString(R.string.cancel), new CancelDialogListener());
                builder.show();
                return;
            case 6:
                SelectSongActivity activity1 = (SelectSongActivity) obj;
                int i6 = SelectSongActivity.DEFAULT_INT;
                activity1.getClass();
                activity1.startActivity(new Intent(activity1, OfflineMusicActivity.class));
                return;
            case 7:
                SettingActivity settingActivity = (SettingActivity) obj;
                int i7 = SettingActivity.DEFAULT_INT;
                settingActivity.getClass();
                // The URL and title travel under the keys web_url and page_title, so WebActivity
                // must read these same keys.
                Intent intent = new Intent(settingActivity, WebActivity.class);
                intent.putExtra("web_url", "https://app-host.example/Apps/Music/privacy_policy.php");
                intent.putExtra("page_title", settingActivity.getResources().getString(R.string.privacy_policy));
                ContextCompat.startActivity(settingActivity, intent, null);
                return;

            case 8:
                SettingDriveModeActivity driveModeActivity = (SettingDriveModeActivity) obj;
                int i9 = SettingDriveModeActivity.defaultValue;
                driveModeActivity.onBackPressed();
                return;
            case 9:
                SettingQualityActivity settingQualityActivity = (SettingQualityActivity) obj;
                int i10 = SettingQualityActivity.defaultValue;
                settingQualityActivity.onBackPressed();
                return;
            case 10:
                SignInActivity signInActivity = (SignInActivity) obj;
                int i11 = SignInActivity.DEFAULT_FLAG;
                signInActivity.getClass();
                Intent intent2 = new Intent(signInActivity, SignUpActivity.class);
                intent2.setFlags(67108864);
                signInActivity.startActivity(intent2);
                return;
            case 11:
                SignUpActivity signUpActivity = (SignUpActivity) obj;
                int i12 = SignUpActivity.DEFAULT_FLAG;
                signUpActivity.getClass();
                // The permission requested depends on the SDK level. z turns true only when that
                // permission is already granted, and only then does the picker open on this click.
                boolean z = false;
                if (Build.VERSION.SDK_INT >= 33) {
                    if (ContextCompat.checkSelfPermission(signUpActivity, "android.permission.READ_MEDIA_IMAGES") != 0) {
                        // Request code 102 sends the user's answer to the activity's permission
                        // callback, not back to this listener.
                        signUpActivity.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, 102);
                    } else {
                        z = true;
                    }
                } else if (Build.VERSION.SDK_INT >= 29) {
                    if (ContextCompat.checkSelfPermission(signUpActivity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                        signUpActivity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 102);
                    } else {
                        z = true;
                    }
                } else {
                    // Below API 23, requestPermissions is never called, so the picker opens
                    // whatever the check returns.
                    if (ContextCompat.checkSelfPermission(signUpActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 && Build.VERSION.SDK_INT >= 23) {
                        signUpActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
                    } else {
                        z = true;
                    }
                }
                if (z) {
                    Intent intent3 = new Intent();
                    intent3.setType("image/*");
                    intent3.setAction(Intent.ACTION_GET_CONTENT);
                    // The chosen image comes back through the activity's result callback under
                    // request code 1.
                    signUpActivity.startActivityForResult(Intent.createChooser(intent3, signUpActivity.getResources().getString(R.string.select_image)), 1);
                    return;
                }
                return;
            case 12:
                SearchAdapter searchAdapter = (SearchAdapter) obj;
                searchAdapter.getClass();
                AlbumSearchFragment albumSearchFragment = new AlbumSearchFragment();
                // The adapter's context must be an AppCompatActivity, otherwise this cast throws.
                Context context = searchAdapter.context;
                FragmentActivity fragmentActivity = (AppCompatActivity) context;
                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
                transaction.f = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
                // Picks the fragment whose list index equals the back-stack count, so the fragment
                // list must hold more entries than that count.
                transaction.l((Fragment) fragmentActivity.getSupportFragmentManager().getFragments().get(fragmentActivity.getSupportFragmentManager().getBackStackEntryCount()));
                // The search_albums string serves as this fragment's tag here and is passed again
                // to c on the next line.
                transaction.d(R.id.fragment, albumSearchFragment, context.getString(R.string.search_albums), 1);
                transaction.c(context.getString(R.string.search_albums));
                transaction.g();
                return;
            case 13:
                // Codes 13 and 14 do the same thing as ActivityClickListener codes 8 and 11.
                ClosingDialog closingDialog = (ClosingDialog) obj;
                if (closingDialog.dialog != null && closingDialog.dialog.isShowing()) {
                    closingDialog.dialog.dismiss();
                    closingDialog.activity.finish();
                    return;
                }
                return;
            case 14:
                ClosingDialog exitDialog = (ClosingDialog) obj;
                if (exitDialog.dialog != null && exitDialog.dialog.isShowing()) {
                    exitDialog.dialog.dismiss();
                    exitDialog.activity.finish();
                    return;
                }
                return;
            case 15:
                AlbumSearchFragment searchFragment = (AlbumSearchFragment) obj;
                int i13 = AlbumSearchFragment.defaultState;
                // hasNoResults is cleared before loadAlbums runs, so the reload starts with the
                // flag false.
                searchFragment.hasNoResults = false;
                searchFragment.loadAlbums();
                return;
            default:
                // Every code other than 0 to 15 lands here and needs a SearchPlaylistFragment
                // owner that is attached to its activity.
                SearchPlaylistFragment searchPlaylistFragment = (SearchPlaylistFragment) obj;
                final int i14 = SearchPlaylistFragment.FIRST_PAGE;
                searchPlaylistFragment.getClass();
                searchPlaylistFragment.startActivity(new Intent(searchPlaylistFragment.getActivity(), OfflineMusicActivity.class));
                return;
        }
    }
}
