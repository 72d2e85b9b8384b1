/*
 * Sends a view click to one of seventeen actions, chosen by the int given at construction. The
 * actions open activities, push fragments onto the activity's back stack, dismiss dialogs, expand
 * the player panel or reload a screen's data. The listener holds no state beyond its two final
 * fields, so one instance can serve any number of clicks. Each branch casts target to the one
 * class it needs, reads that object's public fields and returns straight after its action.
 */
package app.listeners2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.vmstudio.masstamilanpro.R;

import app.dialog.ActionCallback;
import app.dialogs.ClosingDialog;
import app.dialogs.TimerCancelDialog;
import app.search.AlbumSearchFragment;
import app.search.SearchPlaylistFragment;
import app.search.SearchFragment;
import app.ui.OnlineSongsFragment;
import app.ui.adapter.SearchAdapter;
import app.ui.library.DashboardFragment;
import app.ui.library.HomeFragment;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.ForgotPasswordActivity;
import lantevik.tamilaudiopro.activity.MainActivity;
import lantevik.tamilaudiopro.activity.NotificationActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;
import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity;
import lantevik.tamilaudiopro.activity.ProfileEditActivity;
import lantevik.tamilaudiopro.activity.SelectSongActivity;
import lantevik.tamilaudiopro.activity.SettingQualityActivity;
import lantevik.tamilaudiopro.activity.SignInActivity;

/**
 * One click handler for many screens. target must be the class the chosen branch casts to, and
 * unmatched types fall to default, which expects a SearchFragment.
 */
public final class ActionClickListener implements View.OnClickListener {

    // Selects which action runs for the target on click
    public final int type;
    /**
     * The target is cast again on every click, so a target that does not match type fails with
     * ClassCastException only when the view is tapped.
     */
    public final Object target;

    /**
     * Arguments come target first, then type; ExtraClickListener places type between target and
     * extra.
     */
    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                DownloadActivity downloadActivity = (DownloadActivity) target;
                // The activity starts OfflineMusicActivity with no extras.
                downloadActivity.startActivity(new Intent(downloadActivity, OfflineMusicActivity.class));
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) target;
                // The dashboard is shown only while its tab is inactive, so repeat taps add
                // nothing. The badge update runs either way.
                if (!mainActivity.dashboardTab.isActive()) {
                    mainActivity.showFragment(new DashboardFragment(),
                            mainActivity.getString(R.string.dashboard),
                            mainActivity.fragmentManager);
                }
                mainActivity.updateBadgeState(0);
                return;
            case 2:
                BaseMusicActivity baseMusicActivity = (BaseMusicActivity) target;
                // Only a collapsed panel is expanded, so a click never collapses an open panel and
                // leaves other panel states alone.
                if (baseMusicActivity.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    baseMusicActivity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
                return;
            case 3:
                NotificationActivity notificationActivity = (NotificationActivity) target;
                notificationActivity.onBackPressed();
                return;
            case 4:
                OfflinePlaylistBySongActivity offlinePlaylistBySongActivity = (OfflinePlaylistBySongActivity) target;
                Intent intent = new Intent(offlinePlaylistBySongActivity, SelectSongActivity.class);
                // The edit label travels as the "type" extra, alongside the playlist id and the
                // activity's current song list.
                intent.putExtra("type", offlinePlaylistBySongActivity.getString(R.string.edit));
                intent.putExtra("pid", offlinePlaylistBySongActivity.playlist.id);
                intent.putExtra("array", offlinePlaylistBySongActivity.songList);
                // Request code 1 routes SelectSongActivity's result back to this activity's
                // onActivityResult with that code.
                offlinePlaylistBySongActivity.startActivityForResult(intent, 1);
                return;
            case 5:
                ProfileEditActivity profileEditActivity = (ProfileEditActivity) target;
                profileEditActivity.onBackPressed();
                return;
            case 6:
                SettingQualityActivity settingQualityActivity = (SettingQualityActivity) target;
                settingQualityActivity.showQualityDialog(Boolean.FALSE);
                return;
            case 7:
                SignInActivity signInActivity = (SignInActivity) target;
                signInActivity.startActivity(new Intent(signInActivity, ForgotPasswordActivity.class));
                return;
            case 8:
                // The adapter's context must be an AppCompatActivity, because the cast below needs
                // it to reach the support fragment manager.
                SearchAdapter menuAdapter = (SearchAdapter) target;
                Fragment fragment = new SearchPlaylistFragment();
                Context menuContext = menuAdapter.context;
                FragmentActivity menuActivity = (AppCompatActivity) menuContext;
                FragmentManager fragmentManager = menuActivity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // The hidden fragment is the one at the index equal to the back-stack count: with
                // a base fragment at index 0 and two entries on the stack, index 2 is hidden,
                // which is the top fragment when each entry added one fragment.
                transaction.hide(menuActivity.getSupportFragmentManager().getFragments()
                        .get(menuActivity.getSupportFragmentManager().getBackStackEntryCount()));
                // The new fragment is added rather than replacing the old one, so the hidden
                // fragment keeps its state and Back pops to it. The playlist string serves as both
                // the tag and the back-stack name.
                transaction.add(R.id.fragment, fragment, menuContext.getString(R.string.playlist));
                transaction.addToBackStack(menuContext.getString(R.string.playlist));
                transaction.commit();
                return;
            case 9:
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                return;
            case 10:
                ActionCallback callback = (ActionCallback) target;
                callback.onAction();
                return;
            case 11:
                TimerCancelDialog dialogHolder = (TimerCancelDialog) target;
                // The null and isShowing checks make a second click, or a click before the dialog
                // exists, a no-op.
                if (dialogHolder.dialog != null && dialogHolder.dialog.isShowing()) {
                    dialogHolder.dialog.dismiss();
                }
                return;
            case 12:
                ClosingDialog dialogActivityHolder = (ClosingDialog) target;
                // The activity finishes only when the dialog was actually showing, so a repeat
                // click neither dismisses nor finishes anything.
                if (dialogActivityHolder.dialog != null && dialogActivityHolder.dialog.isShowing()) {
                    dialogActivityHolder.dialog.dismiss();
                    dialogActivityHolder.activity.finish();
                }
                return;
            case 13:
                HomeFragment homeFragment = (HomeFragment) target;
                homeFragment.loadHome();
                return;
            case 14:
                OnlineSongsFragment onlineSongsFragment = (OnlineSongsFragment) target;
                // The intent is built from getActivity(), because a Fragment is not itself a
                // Context.
                onlineSongsFragment.startActivity(new Intent(onlineSongsFragment.getActivity(), DownloadActivity.class));
                return;
            case 15:
                AlbumSearchFragment albumSearchFragment = (AlbumSearchFragment) target;
                albumSearchFragment.startActivity(new Intent(albumSearchFragment.getActivity(), OfflineMusicActivity.class));
                return;
            default:
                // Every type outside 0 to 15, including negative values, lands here and needs a
                // SearchFragment target.
                SearchFragment searchResultsFragment = (SearchFragment) target;
                searchResultsFragment.loadSearchResults();
                return;
        }
    }
}
