/*
 * Dual-role callback. As an item click listener it sends list taps to the interstitial: kind 12
 * uses the albums-by-category activity, any other kind the category list fragment. As a switch
 * listener it saves the drive-mode snow fall flag. target must match the branch its kind takes.
 */
package app.callbacks;

import androidx.nemosofts.lk.view.SwitchButton;

import app.ads3.RecyclerTapListener;
import app.ui.CategoryListFragment;
import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import lantevik.tamilaudiopro.activity.SettingDriveModeActivity;

/**
 * Callback of the app for list taps and switches: kind selects the branch, target is the object
 * that branch casts.
 */
public final class ResultCallback implements RecyclerTapListener.ItemClickListener, SwitchButton.c_2 {
    public final int c;
    public final Object d;

    public ResultCallback(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    /** A tap shows the interstitial first; the screen's ad callback then opens the item. */
    @Override
    public final void onItemClick(int position) {
        // Every kind other than 12 takes the category branch, including the switch kind, so a
        // switch instance must never receive item taps.
        if (c == 12) {
            // Native-ad cells (null) and the footer open nothing.
            if (position < ((AlbumsByCatActivity) d).albums.size() && ((AlbumsByCatActivity) d).albums.get(position) != null) {
                ((AlbumsByCatActivity) d).adManager.showInterstitialAd(position, "");
            }
        } else if (position < ((CategoryListFragment) d).adapter.items.size()) {
            ((CategoryListFragment) d).api.showInterstitialAd(position, "");
        }
    }

    /** Kind 15: the drive-mode snow fall switch. */
    @Override
    public final void g(boolean checked) {
        SettingDriveModeActivity activity = (SettingDriveModeActivity) d;
        // Written through the settings object's shared editor and applied at once, so the flag
        // persists after each toggle.
        activity.settings.editor.putBoolean("drive_snow_fall", checked);
        activity.settings.editor.apply();
    }
}
