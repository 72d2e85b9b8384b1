/*
 * Serves two callback interfaces from one object. g always treats the target as the drive-mode
 * settings screen, while onItemClick uses the kind to choose which album fragment the target is. c
 * holds the kind and d the target.
 */
package switches;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.nemosofts.lk.view.SwitchButton;

import com.vmstudio.masstamilanpro.R;

import app.callback.AdCompletionCallback;
import app.search.AlbumSearchFragment;
import app.ui.AlbumListFragment;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import lantevik.tamilaudiopro.activity.SettingDriveModeActivity;
import model.AlbumItem;

/**
 * Callback of the app for a switch and for the album lists' ads: kind selects the branch, target
 * is the object that branch casts.
 */
public final class KeepScreenSwitchListener implements SwitchButton.c_2, AdCompletionCallback {
    public final int c;
    public final Object d;

    public KeepScreenSwitchListener(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    /** Kind 3: the drive-mode "keep screen on" switch. */
    @Override
    public final void g(boolean checked) {
        SettingDriveModeActivity activity = (SettingDriveModeActivity) d;
        activity.settings.editor.putBoolean("drive_screen", checked);
        // apply writes the preference in the background, so the switch does not wait for storage.
        activity.settings.editor.apply();
    }

    /** After the interstitial: kinds 5 and 6 open the tapped album's songs. */
    @Override
    public final void onItemClick(int position, String id) {
        Fragment fragment = (Fragment) d;
        // Kind 5 reads the AlbumListFragment's items and any other kind reads the
        // AlbumSearchFragment's; a target of the wrong type fails the cast.
        java.util.List<AlbumItem> items = c == 5 ? ((AlbumListFragment) d).items : ((AlbumSearchFragment) d).items;
        // Native-ad cells (null) and the footer open nothing.
        if (position >= items.size() || items.get(position) == null) {
            return;
        }
        // The id argument is not used; the album comes from the list at the given position.
        AlbumItem album = items.get(position);
        Intent intent = new Intent(fragment.getActivity(), AudioByIDActivity.class);
        // The type extra is the localized albums string; id and name come from the album.
        intent.putExtra("type", fragment.getString(R.string.albums));
        intent.putExtra("id", album.id);
        intent.putExtra("name", album.name);
        fragment.startActivity(intent);
    }
}
