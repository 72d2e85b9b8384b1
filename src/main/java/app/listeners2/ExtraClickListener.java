/*
 * Sends a click to one of three actions that each need a second object, passed in extra, alongside
 * the target. These are account deletion from the profile screen, downloading a song from a list
 * row, and opening the album list for an artist row. The row actions read the clicked position
 * from the view holder at click time, so the listener stays correct after the adapter's rows
 * shift.
 */
package app.listeners2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import app.home.ArtistAdapter;
import app.task.ApiTask;
import app.ui.AlbumListFragment;
import app.ui.adapter.SongAdapter;
import lantevik.tamilaudiopro.activity.DownloadService;
import lantevik.tamilaudiopro.activity.MainActivity;
import lantevik.tamilaudiopro.activity.ProfileActivity;

public final class ExtraClickListener implements View.OnClickListener {

    // Selects which action runs for the target and extra on click
    public final int type;
    /**
     * The extra is a Dialog for type 0 and a RecyclerView.ViewHolder for every other type.
     */
    public final Object target, extra;

    public ExtraClickListener(Object target, int type, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ProfileActivity profileActivity = (ProfileActivity) target;
                Dialog dialog = (Dialog) extra;
                // The confirmation dialog is closed before the network check, so it goes away even
                // when the request is never sent.
                dialog.dismiss();
                if (profileActivity.appHelper.isNetworkConnected()) {
                    // buildRequest takes positional arguments: the action name "account_delete",
                    // the user id in the seventh slot, blank strings elsewhere and no file. The
                    // final 1 is passed unchanged to ApiTask.
                    ApiTask task = new ApiTask(
                            new AccountDeleteCallback(
                                    profileActivity),
                            profileActivity.appHelper.buildRequest(
                                    "account_delete",
                                    0,
                                    "",
                                    "",
                                    "",
                                    "",
                                    profileActivity.session.getUserId(),
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    null
                            ),
                            1);
                    // AccountDeleteCallback receives the task's start and result and drives the
                    // progress dialog and the logout.
                    task.execute(new String[0]);
                } else {
                    Toast.makeText(profileActivity, profileActivity.getString(R.string.error_internet_not_connected), Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                SongAdapter songAdapter = (SongAdapter) target;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) extra;
                int downloadCount = DownloadService.count;
                // A download starts only while DownloadService.count is between 0 and 4; at a
                // count of 5 or more, or a negative count, the user sees a please-wait toast
                // instead.
                if (downloadCount < 0 || downloadCount >= 5) {
                    Toast.makeText(songAdapter.context, songAdapter.context.getResources().getString(R.string.please_wait_a_minutes), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The song is looked up by the absolute adapter position. It is marked
                        // downloaded and its icon changed only if downloadSong returns without
                        // throwing.
                        songAdapter.songActions.downloadSong(songAdapter.songs.get(holder.getAbsoluteAdapterPosition()));
                        songAdapter.songs.get(holder.getAbsoluteAdapterPosition()).downloaded = Boolean.TRUE;
                        ((SongAdapter.SongViewHolder) holder).downloadIcon.setImageResource(R.drawable.download_on);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                ArtistAdapter artistAdapter = (ArtistAdapter) target;
                RecyclerView.ViewHolder holder2 = (RecyclerView.ViewHolder) extra;
                Fragment fragment = new AlbumListFragment();
                // tabIndex holds the clicked position at first and is then reused for the badge
                // state passed to updateBadgeState.
                int tabIndex = holder2.getAdapterPosition();
                // For a home item the fragment gets "ishome" and the item's id as arguments, and
                // the badge state becomes 5. Any other item sends the fragment no arguments and
                // sets the badge state to 2.
                if (artistAdapter.items.get(tabIndex).isHome) {
                    Bundle args = new Bundle();
                    args.putBoolean("ishome", true);
                    args.putString("id", artistAdapter.items.get(holder2.getAdapterPosition()).id);
                    fragment.setArguments(args);
                    tabIndex = 5;
                } else {
                    tabIndex = 2;
                }
                Context context = artistAdapter.context;
                FragmentActivity fragmentActivity = (AppCompatActivity) context;
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // This hides the fragment at the index equal to the back-stack count, the same
                // rule the menu adapters in ActionClickListener use.
                transaction.hide(fragmentActivity.getSupportFragmentManager().getFragments()
                        .get(fragmentActivity.getSupportFragmentManager().getBackStackEntryCount()));
                transaction.add(R.id.fragment, fragment, context.getString(R.string.artist));
                transaction.addToBackStack(context.getString(R.string.artist));
                transaction.commit();

                // The same context is also cast to MainActivity, so this branch works only for an
                // adapter created inside MainActivity.
                MainActivity mainActivity = (MainActivity) artistAdapter.context;
                mainActivity.getSupportActionBar().setTitle(artistAdapter.context.getString(R.string.albums));
                mainActivity.updateBadgeState(tabIndex);
                return;
        }
    }
}
