/*
 * Turns each Artist2 section into a titled row that holds its own nested RecyclerView. The
 * section's type string chooses both the layout (a vertical list for songs, a three-column grid
 * for everything else) and the inner adapter. The section holder itself serves as the tap listener
 * for its items. The context is taken from the parent when a holder is created and reused while
 * binding and opening items.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.ads3.RecyclerTapListener;
import app.home.ArtistAdapter;
import app.item.Artist2;
import app.listeners.CommonUtils;
import app.listeners.MenuClickListener;
import app.listeners2.ActionClickListener;
import app.listeners2.MultiClickListener;
import app.search.ArtistSearchFragment;
import app.search.ReplaceFragment;
import app.ui2.ClickDispatcher;
import callback.ItemActionListener;

/**
 * The search results: one section per kind of item found, with a title, its items and a "view all"
 * that opens the full search of that kind. A tap plays the song or opens the item.
 */
public final class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SectionHolder> {

    /**
     * The index in this array is the view type, so the order must match the switch in
     * onBindViewHolder: 0 songs, 1 albums, 2 artists, 3 categories, 4 playlists.
     */
    public static final String[] TYPES = {"songs", "albums", "artists", "categories", "playlists"};

    public Context context;
    public final ArrayList<Artist2> items;

    public SearchAdapter(ArrayList<Artist2> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // indexOf gives -1 for a type that is not listed, and Math.max turns that into 0, so
        // unknown sections render as songs. For example, "artists" gives 2 and "videos" gives 0.
        return Math.max(0, Arrays.asList(TYPES).indexOf(items.get(position).type));
    }

    @Override
    public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for binding and item taps, so onBindViewHolder relies on a holder having been
        // created first.
        context = parent.getContext();
        SectionHolder holder = new SectionHolder(CommonUtils.inflateLayout(parent, R.layout.row_home_section, parent, false));
        // Song rows handle their own taps through SongAdapter, so only the grids get a touch
        // listener, which reports tapped positions to the holder.
        if (viewType == 0) {
            holder.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        } else {
            holder.list.setLayoutManager(new GridLayoutManager(context, 3));
            holder.list.addOnItemTouchListener(new RecyclerTapListener(context, holder));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(SectionHolder holder, int position) {
        Artist2 section = items.get(position);
        holder.titleView.setText(section.title);
        // Always visible, since every section type gets a view-all handler below.
        holder.viewAll.setVisibility(View.VISIBLE);
        GridAdapter<?> grid = null;
        switch (getItemViewType(position)) {
            case 0 -> {
                holder.list.setAdapter(new SongAdapter(context, section.songs, holder, "online"));
                holder.viewAll.setOnClickListener(new ClickDispatcher(this, 13));
            }
            case 1 -> {
                grid = new AlbumsAdapter(context, section.albums, true);
                holder.viewAll.setOnClickListener(new MenuClickListener(this, 12));
            }
            case 2 -> {
                grid = new app.ui.adapter.ArtistAdapter(context, section.artists);
                // Needs context to be an AppCompatActivity so it can reach the support fragment
                // manager.
                holder.viewAll.setOnClickListener(v -> ReplaceFragment.replace(new ArtistSearchFragment(), ((AppCompatActivity) context).getSupportFragmentManager()));
            }
            case 3 -> {
                grid = new CategoryAdapter(context, section.categories);
                holder.viewAll.setOnClickListener(new MultiClickListener(this, 11));
            }
            // Covers type 4 (playlists) and any type the switch does not name.
            default -> {
                grid = new PlaylistAdapter(context, section.playlists);
                holder.viewAll.setOnClickListener(new ActionClickListener(this, 8));
            }
        }
        if (grid != null) {
            // Sections show a fixed set of items, so the grid's loading footer is hidden before
            // the grid is attached.
            grid.hideFooter();
            holder.list.setAdapter(grid);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class SectionHolder extends RecyclerView.ViewHolder implements ItemActionListener, RecyclerTapListener.ItemClickListener {
        public final TextView titleView;
        public final TextView viewAll;
        public final RecyclerView list;

        public SectionHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_home_title);
            viewAll = itemView.findViewById(R.id.tv_home_view_all);
            list = itemView.findViewById(R.id.rv_home_section);
        }

        /**
         * A tap on an item of this section.
         */
        @Override
        public void onItemClick(int position) {
            // getAdapterPosition picks this holder's section from items, and position is the
            // tapped item within that section.
            ArtistAdapter.open(context, items.get(getAdapterPosition()), position);
        }

        @Override
        public void onEmpty() {
        }
    }
}
