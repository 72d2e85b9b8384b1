/*
 * Builds the home screen's vertical list of sections. Each section's type string maps to a view
 * type through TYPES, which picks the inner layout when a holder is created and the inner adapter
 * when it is bound. A tap on a grid item stores the section index in selectedPosition and asks
 * AdManager for an interstitial. AdManager's callback then calls open with that section, which
 * either starts PlayerService with a queue or launches a detail screen. View all goes through the
 * nested Listener.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;
import java.util.List;

import app.ads3.AdManager;
import app.ads3.RecyclerTapListener;
import app.item.Artist2;
import app.listeners.CommonUtils;
import app.listeners2.ExtraClickListener;
import app.listeners2.MultiClickListener;
import app.listeners2.MultiClickListener2;
import app.ui.CollectionFragment;
import app.ui.RecentSongsFragment;
import app.ui.adapter.AlbumsAdapter;
import app.ui.adapter.BannerPagerAdapter;
import app.ui.adapter.CategoryAdapter;
import app.ui.adapter.ItemClickListener;
import app.ui.adapter.ItemClickListener2;
import callback.ItemActionListener;
import config.AppConfig;
import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import lantevik.tamilaudiopro.activity.MainActivity;
import lantevik.tamilaudiopro.activity.PlayerService;

/**
 * The home sections: a title, a "view all" button and the section's row, built by its type. A tap
 * on an item goes through the interstitial, then opens or plays it.
 */
public final class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ItemHolder> {

    /**
     * The index in this array is the view type, from 0 for banner to 7 for playlists;
     * getItemViewType sends unknown types to 3, the plain songs layout.
     */
    public static final String[] TYPES = {"banner", "recent", "trending", "songs", "albums", "artists", "categories", "playlists"};

    public final Context context;
    public final ArrayList<Artist2> items;
    public final AdManager adManager;
    /**
     * One Listener shared by every holder; ItemHolder.onItemClick calls its onItemSelected.
     */
    public final Listener listener = new Listener();
    /**
     * The section of the last tapped item.
     */
    public int selectedPosition;
    /**
     * Overwritten on each bind of a recent, trending or other song section, so each field holds
     * the adapter of the last such section bound.
     */
    public RecyclerView.Adapter firstSectionAdapter, secondSectionAdapter, thirdSectionAdapter;

    public ArtistAdapter(Context context, ArrayList<Artist2> items) {
        this.context = context;
        this.items = items;
        // The lambda reads selectedPosition when the ad finishes, not when it is created, so it
        // opens the item in the last tapped section; its second argument is not used.
        this.adManager = new AdManager(context, (position, type) -> open(context, items.get(selectedPosition), position));
    }

    @Override
    public int getItemViewType(int position) {
        // Example: "albums" sits at index 4 and gets the grid path; "songs" is at 3, and an
        // unlisted type gets -1, which is mapped to 3 below.
        int type = java.util.Arrays.asList(TYPES).indexOf(items.get(position).type);
        return type < 0 ? 3 : type;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHolder holder = new ItemHolder(CommonUtils.inflateLayout(parent, R.layout.row_home_section, parent, false));
        // Song rows handle their own taps; the other rows are tapped through the list.
        if (viewType >= 4) {
            holder.list.setLayoutManager(new GridLayoutManager(context, 3));
            // Category sections use a c_2 listener built with kind 10, this adapter and the
            // holder; the other grids use the holder itself.
            RecyclerTapListener.ItemClickListener tap = viewType == 6 ? new com.applovin.exoplayer2.a.c_2(this, 10, holder) : holder;
            holder.list.addOnItemTouchListener(new RecyclerTapListener(context, tap));
        } else {
            // Types 0 to 3 get a vertical list; for the banner type it is hidden at bind time.
            holder.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Artist2 section = items.get(position);
        holder.titleView.setText(section.title);
        View.OnClickListener viewAll;
        RecyclerView.Adapter adapter;
        // Each branch picks the inner adapter and the view-all handler used after the switch; only
        // the banner branch returns early.
        switch (getItemViewType(position)) {
            // The banner section shows only the pager and returns before the shared visibility and
            // adapter setup below.
            case 0 -> {
                holder.pager.setVisibility(View.VISIBLE);
                holder.list.setVisibility(View.GONE);
                holder.viewAll.setVisibility(View.GONE);
                holder.pager.setAdapter(new BannerPagerAdapter(context, section.banners));
                return;
            }
            case 1 -> {
                // The song adapters get the holder as well, and the adapter is kept in its field
                // for later access.
                adapter = firstSectionAdapter = new RecentlyPlayedAdapter(section.songs, holder);
                viewAll = new ItemClickListener2(this, holder, 2);
            }
            case 2 -> {
                adapter = secondSectionAdapter = new TrendingAudioAdapter(context, section.songs, holder);
                viewAll = new MultiClickListener(this, 12);
            }
            case 4 -> {
                AlbumsAdapter albumsAdapter = new AlbumsAdapter(context, section.albums, true);
                // The grid adapters hide their footer before they are attached to the row.
                albumsAdapter.hideFooter();
                adapter = albumsAdapter;
                viewAll = new ExtraClickListener(this, 2, holder);
            }
            case 5 -> {
                app.ui.adapter.ArtistAdapter artistAdapter = new app.ui.adapter.ArtistAdapter(context, section.artists);
                artistAdapter.hideFooter();
                adapter = artistAdapter;
                viewAll = new MultiClickListener2(this, 2, holder);
            }
            case 6 -> {
                CategoryAdapter categoryAdapter = new CategoryAdapter(context, section.categories);
                categoryAdapter.hideFooter();
                adapter = categoryAdapter;
                viewAll = new ItemClickListener2(this, holder, 1);
            }
            case 7 -> {
                adapter = new HomePlaylistAdapter(section.playlists);
                viewAll = new ItemClickListener(this, holder, 1);
            }
            default -> {
                adapter = thirdSectionAdapter = new RecentAudioAdapter(context, section.songs, holder);
                viewAll = new ItemClickListener2(this, holder, 2);
            }
        }
        // Visibility is set on every bind because a recycled holder may last have shown a banner
        // with the list and view all hidden.
        holder.pager.setVisibility(View.GONE);
        holder.list.setVisibility(View.VISIBLE);
        holder.viewAll.setVisibility(View.VISIBLE);
        holder.viewAll.setOnClickListener(viewAll);
        // A new inner adapter is built on every bind, so nothing is reused across rebinds of the
        // same section.
        holder.list.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Plays the tapped song of a song section, or opens the tapped album, artist, category or
     * playlist.
     */
    public static void open(Context context, Artist2 section, int position) {
        Intent intent;
        switch (section.type) {
            // Each detail screen gets its type label, id and name from the tapped entry of the
            // section's list for that type; albums and playlists open AudioByIDActivity, artists
            // and categories AlbumsByCatActivity.
            case "albums" -> intent = screen(context, AudioByIDActivity.class, R.string.albums, section.albums.get(position).id, section.albums.get(position).name);
            case "artists" -> intent = screen(context, AlbumsByCatActivity.class, R.string.artist, section.artists.get(position).id, section.artists.get(position).name);
            case "categories" -> intent = screen(context, AlbumsByCatActivity.class, R.string.categories, section.categories.get(position).id, section.categories.get(position).name);
            case "playlists" -> intent = screen(context, AudioByIDActivity.class, R.string.playlist, section.playlists.get(position).id, section.playlists.get(position).name);
            default -> {
                // The queue is replaced when it holds another section, or always for the recent
                // row, which reorders after every play.
                if (section.type.equals("recent") || !AppConfig.queueSource.equals(section.id)) {
                    AppConfig.songs.clear();
                    AppConfig.songs.addAll(section.songs);
                    AppConfig.queueSource = section.id;
                    AppConfig.isNewPlaylist = true;
                }
                // isOnline and playPos are set on every tap even when the queue is kept, so
                // tapping another row of the same section plays from it within the current queue.
                AppConfig.isOnline = true;
                AppConfig.playPos = position;
                intent = new Intent(context, PlayerService.class);
                // Playback starts through the service with a play action rather than a screen, so
                // this branch returns before startActivity.
                intent.setAction("action.ACTION_PLAY");
                context.startService(intent);
                return;
            }
        }
        context.startActivity(intent);
    }

    /**
     * Builds the shared type, id and name extras; type is the localized text of the given
     * resource, such as R.string.albums for album sections.
     */
    public static Intent screen(Context context, Class<?> screen, int type, String id, String name) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("type", context.getString(type));
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        return intent;
    }

    public final class Listener {

        /**
         * "View all" of a song section: the recently played screen, or the section's songs.
         */
        public void onClick(int position) {
            Artist2 section = items.get(position);
            Fragment fragment;
            // The recent section opens its own screen without arguments; every other song section
            // passes its id to CollectionFragment.
            if (section.type.equals("recent")) {
                fragment = new RecentSongsFragment();
            } else {
                fragment = new CollectionFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", section.id);
                fragment.setArguments(bundle);
            }
            FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
            // The fragment to hide is the one at the index equal to the back-stack count; with no
            // entries that is the first fragment, and the list must hold more fragments than
            // entries or get throws.
            List<Fragment> fragments = manager.getFragments();
            // The section title is both the added fragment's tag and the back-stack entry's name.
            manager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .hide(fragments.get(manager.getBackStackEntryCount()))
                    .add(R.id.fragment, fragment, section.title)
                    .addToBackStack(section.title)
                    .commit();
            // Both casts require the context to be MainActivity; the action bar title is set to
            // the same section title.
            MainActivity mainActivity = (MainActivity) context;
            mainActivity.getSupportActionBar().setTitle(section.title);
            mainActivity.updateBadgeState(5);
        }

        /**
         * type is handed to AdManager, but the constructor's callback ignores it and reads the
         * section through selectedPosition.
         */
        public void onItemSelected(int position, String type) {
            adManager.showInterstitialAd(position, type);
        }
    }

    /**
     * Holder for one section that also receives taps from its inner row, so the tapped item index
     * and the section index meet here.
     */
    public final class ItemHolder extends RecyclerView.ViewHolder implements ItemActionListener, RecyclerTapListener.ItemClickListener {
        public final TextView titleView;
        public final TextView viewAll;
        public final ViewPager pager;
        public final RecyclerView list;

        public ItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_home_title);
            viewAll = itemView.findViewById(R.id.tv_home_view_all);
            pager = itemView.findViewById(R.id.vp_home_banner);
            list = itemView.findViewById(R.id.rv_home_section);
        }

        /**
         * A tap on an item of this section's row.
         */
        @Override
        public void onItemClick(int position) {
            // The section index is saved before the ad is requested, because the ad callback later
            // reads selectedPosition to find the section; position is the item within the inner
            // row.
            selectedPosition = getAdapterPosition();
            listener.onItemSelected(position, items.get(selectedPosition).type);
        }

        /**
         * Nothing to do when the section's row reports it is empty.
         */
        @Override
        public void onEmpty() {
        }
    }
}
