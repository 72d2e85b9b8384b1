/*
 * Handles a click on a row in one of two adapters. For kind 0 it passes a playlist row's position
 * to that adapter's listener. For any other kind it opens a playlist screen for an artist-adapter
 * row, using a fragment transaction added to the back stack. It then sets the action bar title and
 * badge state on the main activity.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.a_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import app.home.ArtistAdapter;
import app.listeners.CommonUtils;
import app.ui.PlaylistFragment;
import lantevik.tamilaudiopro.activity.MainActivity;

public final class ItemClickListener implements View.OnClickListener {

    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter target;
    public final int kind;

    /**
     * The adapter and view holder are kept so the row's position can be read at click time rather
     * than at bind time.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, int id) {
        this.kind = id;
        this.target = adapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {

            case 0 -> {
                MyPlaylistAdapter adapter = (MyPlaylistAdapter) target;
                MyPlaylistAdapter.PlaylistViewHolder viewHolder = (MyPlaylistAdapter.PlaylistViewHolder) holder;
                // The current adapter position is read when the click happens, so rows that have
                // moved since binding report their new index.
                adapter.listener.onItemClick(viewHolder.getAdapterPosition());
            }

            default -> {
                ArtistAdapter adapter = (ArtistAdapter) target;
                Fragment fragment = new PlaylistFragment();
                Bundle bundle = new Bundle();
                // A home collection opens with the "ishome" flag and its id; any other row opens the
                // paged playlists with no arguments.
                bundle.putBoolean("ishome", true);
                bundle.putString("id", adapter.items.get(holder.getAdapterPosition()).id);
                if (adapter.items.get(holder.getAdapterPosition()).isHome) {
                    fragment.setArguments(bundle);
                }
                // The adapter's context must be a MainActivity, since it is cast to
                // AppCompatActivity here and to MainActivity below.
                FragmentActivity fm = (AppCompatActivity) adapter.context;
                FragmentManager manager = fm.getSupportFragmentManager();
                a_2 ft = CommonUtils.beginTransaction(manager, manager);
                // fragment open transition
                ft.f = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
                ft.l((Fragment) fm.getSupportFragmentManager().getFragments().get(fm.getSupportFragmentManager().getBackStackEntryCount()));
                ft.doAddOp(R.id.fragment, fragment, adapter.context.getString(R.string.playlist), 1);
                // The back-stack entry has the same name as the fragment's tag, so pressing back
                // pops this playlist screen.
                ft.addToBackStack(adapter.context.getString(R.string.playlist));
                ft.g();
                MainActivity mainActivity = (MainActivity) adapter.context;
                // The title is set once the transaction is committed with g().
                mainActivity.getSupportActionBar().setTitle(adapter.context.getString(R.string.playlist));
                mainActivity.updateBadgeState(5);
            }
        }
    }
}
