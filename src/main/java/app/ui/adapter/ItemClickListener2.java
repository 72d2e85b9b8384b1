/*
 * Handles row taps for two adapters, with the behaviour chosen by the type code given at
 * construction. Type 0 comes from OfflineSongAdapter rows: it sets the global downloaded flag from
 * the adapter's source and reports the tapped song's index in the unfiltered list to the adapter's
 * listener. Type 1 opens a CategoryListFragment from an ArtistAdapter row, then updates the main
 * activity's title and badge. Any other type forwards the row position to the ArtistAdapter's
 * listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.listeners.CommonUtils;
import config.AppConfig;
import app.home.ArtistAdapter;
import app.item.Artist2;
import lantevik.tamilaudiopro.activity.MainActivity;
import app.ui.CategoryListFragment;

public final class ItemClickListener2 implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder viewHolder;

    public ItemClickListener2(RecyclerView.Adapter owner, RecyclerView.ViewHolder viewHolder, int type) {
        this.type = type;
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        switch(type) {
            case 0: {
                OfflineSongAdapter adapter = (OfflineSongAdapter) owner;
                RecyclerView.ViewHolder holder = (OfflineSongAdapter.SongViewHolder) viewHolder;
                AppConfig.isDownloaded = adapter.source.equals("downloads");
                // The id is read from the visible, possibly filtered list, because the listener
                // expects an index into allSongs; e.g. if the filter shows only the third song, a
                // tap on row 0 reports 2.
                String id = adapter.songs.get(holder.getAdapterPosition()).id;
                // Position of the clicked song in the unfiltered list
                int position = 0;
                // Stops at the first match, so when ids repeat the earliest index wins; if no id
                // matches, the listener receives 0.
                for (int i = 0; i < adapter.allSongs.size(); i++) {
                    if (id.equals(adapter.allSongs.get(i).id)) {
                        position = i;
                        break;
                    }
                }
                adapter.listener.onClick(position);
                return;
            }
            case 1: {
                ArtistAdapter adapter = (ArtistAdapter) owner;
                Fragment fragment = new CategoryListFragment();
                int adapterPosition = viewHolder.getAdapterPosition();
                ArrayList<Artist2> categories = adapter.items;
                int page;
                // Home categories get an arguments bundle carrying "ishome" and the category id,
                // plus badge page 5; all others get no arguments and page 1.
                if (categories.get(adapterPosition).isHome) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("ishome", true);
                    bundle.putString("id", categories.get(viewHolder.getAdapterPosition()).id);
                    fragment.setArguments(bundle);
                    page = 5;
                } else {
                    page = 1;
                }
                Context context = adapter.context;
                // The adapter's context must be an AppCompatActivity that is also a MainActivity,
                // since it is cast again below; any other context throws ClassCastException.
                FragmentActivity activity = (AppCompatActivity) context;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
                transaction.f = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
                // The argument is the fragment at the index equal to the back stack entry count,
                // e.g. the first fragment when the back stack is empty, so the list must hold more
                // fragments than there are entries.
                transaction.l((Fragment) activity.getSupportFragmentManager().getFragments()
                        .get(activity.getSupportFragmentManager().getBackStackEntryCount()));
                transaction.d(R.id.fragment, fragment, context.getString(R.string.categories), 1);
                transaction.c(context.getString(R.string.categories));
                transaction.g();
                MainActivity mainActivity = (MainActivity) context;
                mainActivity.getSupportActionBar().setTitle(context.getString(R.string.categories));
                // Uses the page chosen above, 5 for home categories and 1 otherwise.
                mainActivity.updateBadgeState(page);
                return;
            }
            default: {
                ArtistAdapter adapter = (ArtistAdapter) owner;
                RecyclerView.ViewHolder holder = (ArtistAdapter.ItemHolder) viewHolder;
                // Every type other than 0 and 1 lands here, so the owner must be an ArtistAdapter
                // and the holder its ItemHolder.
                adapter.listener.onClick(holder.getAdapterPosition());
                return;
            }
        }
    }
}
