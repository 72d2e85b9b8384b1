/*
 * Routes a view click to one of many handlers, chosen by an integer action code fixed when the
 * listener is built. Each branch casts the stored target to the type it expects, so the target and
 * action must be paired correctly; a mismatch throws ClassCastException only when the view is
 * clicked. Some branches start another screen from the target, some call a reload method on it,
 * and others write a fixed value into a field or an atomic holder that the creator keeps a
 * reference to. The listener itself holds no state besides its two final fields.
 */
package app.ui2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.vmstudio.masstamilanpro.R;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.dialogs.ReportDialog;
import app.ui.library.MyPlaylistFragment;
import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.MainActivity;
import lantevik.tamilaudiopro.activity.NewsActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;
import lantevik.tamilaudiopro.activity.OfflinePlaylistAddActivity;
import lantevik.tamilaudiopro.activity.ProfileActivity;
import lantevik.tamilaudiopro.activity.SelectSongActivity;
import lantevik.tamilaudiopro.activity.SettingActivity;
import lantevik.tamilaudiopro.activity.SignUpActivity;
import lantevik.tamilaudiopro.activity.SuggestionActivity;
import lantevik.tamilaudiopro.activity.WebActivity;
import app.search.ArtistSearchFragment;
import app.ui.AlbumListFragment;
import app.ui.RecentSongsFragment;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick; codes 0 to 14 have their own cases, and any other value,
     * including negatives, reaches the default branch.
     */
    public final int action;
    /**
     * Screen, dialog or value holder that the chosen branch acts on; its runtime type is checked
     * only by the cast inside that branch.
     */
    public final Object target;
    public ClickDispatcher2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        AudioByIDActivity audioActivity;
        AlbumsByCatActivity albumActivity;
        OfflinePlaylistAddActivity playlistAddActivity;

        switch (action) {
            case 0:
                ((Refreshable) target).refresh();
                break;

            case 1:
                // Codes 1 and 2 both open DownloadActivity and differ only in which host activity
                // is cast and used as the Intent context.
                albumActivity = (AlbumsByCatActivity) target;
                Intent downloadsIntent = new Intent(albumActivity, DownloadActivity.class);
                albumActivity.startActivity(downloadsIntent);
                break;

            case 2:
                audioActivity = (AudioByIDActivity) target;
                Intent intent = new Intent(audioActivity, DownloadActivity.class);
                audioActivity.startActivity(intent);
                break;

            case 3:
                MainActivity mainActivity = (MainActivity) target;
                // The fragment is only shown while recentlyTab is not active. The badge update below
                // runs either way.
                if (!mainActivity.recentlyTab.isActive()) {
                    mainActivity.showFragment(new RecentSongsFragment(),mainActivity.getString(R.string.recently),mainActivity.fragmentManager);
                }
                mainActivity.updateBadgeState(4);
                break;

            case 4:
                NewsActivity newsActivity = (NewsActivity) target;
                // The click just triggers another load; the activity's loadNews method decides
                // what happens.
                newsActivity.loadNews();
                break;

            case 5:
                playlistAddActivity = (OfflinePlaylistAddActivity) target;
                Intent songIntent = new Intent(playlistAddActivity, SelectSongActivity.class);
                // Passes the host's playlistId under "pid" and the localized songs string under
                // "type" before starting SelectSongActivity.
                songIntent.putExtra("pid", playlistAddActivity.playlistId);
                songIntent.putExtra("type", playlistAddActivity.getString(R.string.songs));
                playlistAddActivity.startActivity(songIntent);
                break;

            case 6:
                privacyPolicyIntent();
                break;

            case 7:
                SettingActivity settingActivity = (SettingActivity)target;
                // getInt returns 0 when "my_theme" has never been stored, so a fresh install also
                // gets theme 2 applied; the call is skipped when 2 is already saved.
                if (settingActivity.settings.sharedPreferences.getInt("my_theme", 0) != 2) {
                    settingActivity.applyTheme(2, Boolean.TRUE);
                }
                break;

            case 8:
                // The cast is unchecked because generics are erased, so only the AtomicReference
                // type is verified; the fixed value is written for whoever shares this holder to
                // read later.
                AtomicReference<String> atome = (AtomicReference<String>) target;
                atome.set("ml");
                break;

            case 9:
                SignUpActivity ml = (SignUpActivity) target;
                // Only the field changes here; nothing in this branch refreshes the UI.
                ml.gender = "Male";

                break;

            case 10:
                SuggestionActivity suggestionActivity = (SuggestionActivity) target;
                // Stays false whenever a permission request is sent, so a click that triggers a
                // request never opens the picker in the same pass.
                Boolean show_pic = false;
                // The permission depends on the API level: READ_MEDIA_IMAGES from 33,
                // READ_EXTERNAL_STORAGE from 29 to 32, and WRITE_EXTERNAL_STORAGE below 29. For
                // example, a device on API 30 without the grant gets a READ_EXTERNAL_STORAGE
                // request with code 102.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    int readExternal = ContextCompat.checkSelfPermission(suggestionActivity, Manifest.permission.READ_MEDIA_IMAGES);
                    if (readExternal != PackageManager.PERMISSION_GRANTED) {
                        suggestionActivity.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 102);
                    } else {
                        show_pic = true;
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    int readExternal = ContextCompat.checkSelfPermission(suggestionActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (readExternal != PackageManager.PERMISSION_GRANTED) {
                        suggestionActivity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
                    } else {
                        show_pic = true;
                    }
                } else {
                    int readExternal = ContextCompat.checkSelfPermission(suggestionActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (readExternal != PackageManager.PERMISSION_GRANTED) {
                        // requestPermissions exists only from API 23, so this guard is what lets
                        // older devices reach the else branch.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            suggestionActivity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                        } else {
                            // Before runtime permissions the picker can be opened directly
                            show_pic = true;
                        }
                    } else {
                        show_pic = true;
                    }
                }

                if (show_pic) {
                    // An implicit GET_CONTENT intent with an image MIME type, wrapped in a
                    // chooser; the picked item comes back through the activity's result callback
                    // under request code 1.
                    Intent intent1 = new Intent();
                    intent1.setType("image/*");
                    intent1.setAction(Intent.ACTION_GET_CONTENT);
                    suggestionActivity.startActivityForResult(Intent.createChooser(intent1, suggestionActivity.getResources().getString(R.string.select_image)), 1);
                }
                break;

            case 11:
                ReportDialog RecyclerArtistCatAdapter = (ReportDialog) target;
                // The dialog handles the click itself through handleClick.
                RecyclerArtistCatAdapter.handleClick();
                break;

            case 12:
                AtomicInteger rand = (AtomicInteger) target;
                // Writes a fixed value into the shared counter, replacing whatever it held.
                rand.set(3);
                break;

            case 13:
                MyPlaylistFragment myPlaylistFragment = (MyPlaylistFragment) target;
                // The Intent takes the fragment's host activity as its context, while
                // startActivity is called on the fragment.
                Intent intent1 = new Intent(myPlaylistFragment.getActivity(), OfflineMusicActivity.class);
                myPlaylistFragment.startActivity(intent1);
                break;

            case 14:
                AlbumListFragment albumListFragment = (AlbumListFragment) target;
                // Clears noMoreItems first, so loadAlbums runs with the flag already false.
                albumListFragment.noMoreItems = Boolean.FALSE;
                albumListFragment.loadAlbums();
                break;

            default:
                // Any code not listed above ends up here, so the target must be an
                // ArtistSearchFragment for every unlisted action.
                ArtistSearchFragment artistSearchFragment = (ArtistSearchFragment) target;
                artistSearchFragment.loadArtists();
                break;
        }
    }

    /**
     * Reached only from case 6. It opens WebActivity on a fixed privacy policy address and titles
     * the page with the localized string, starting it through ContextCompat with no options
     * bundle.
     */
    private void privacyPolicyIntent() {
        ProfileActivity profileActivity = (ProfileActivity) target;
        Intent intent = new Intent(profileActivity, WebActivity.class);
        intent.putExtra("web_url", "https://app.example/Apps/Music/privacy_policy.php");
        intent.putExtra("page_title", profileActivity.getResources().getString(R.string.privacy_policy));
        ContextCompat.startActivity(profileActivity, intent, null);
    }
}
