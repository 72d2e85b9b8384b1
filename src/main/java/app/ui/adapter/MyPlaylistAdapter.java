/*
 * Binds saved playlists to grid rows, each with a name and four cover images loaded either from
 * URLs or from local Uri strings. The row height is computed once in the constructor. Each bind
 * attaches a new listener for tapping the row and a new one for its more button. PlaylistFilter
 * swaps the shown list for a filtered copy of the full list, or back to the full list.
 */
package app.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.ads3.AudioDatabase;
import app.ads3.UiUtils;
import app.image.ImageLoader;
import app.listeners.CommonUtils;
import model.Playlist;

public final class MyPlaylistAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * This value is unboxed in onBindViewHolder, so it must not be null.
     */
    public final Boolean useRemoteImages;
    public final callback.ItemActionListener listener;
    public int itemHeight = 0;
    public final AudioDatabase imageLoader;

    /**
     * allItems and items start as the same list object. Only items is replaced by filtering, so
     * allItems always keeps the unfiltered list.
     */
    public final ArrayList<Playlist> allItems;
    public PlaylistFilter filter;
    public ArrayList<Playlist> items;


    public MyPlaylistAdapter(
            Context context,
            ArrayList<Playlist> items,
            callback.ItemActionListener listener,
            Boolean useRemoteImages
    ) {
        this.items = items;
        this.allItems = items;
        this.context = context;
        this.useRemoteImages = useRemoteImages;
        this.listener = listener;
        imageLoader = new AudioDatabase(context);
        itemHeight = UiUtils.calculateItemSize(context, 2, 5);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an id follows the slot and not the playlist.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = CommonUtils.inflateLayout(parent, R.layout.row_item_my_playlist, parent, false);
        return new PlaylistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaylistViewHolder myHolder = (PlaylistViewHolder) holder;
        myHolder.title.setText(items.get(position).name);

        // Each playlist needs at least four artworks entries. Entries 3, 2, 1 and 0 go to cover1
        // through cover4, in that reversed order.
        if(useRemoteImages){
            ImageLoader.get().load(items.get(position).artworks.get(3)).placeholder(UiUtils.getPlaceholderRes()).into(myHolder.cover1, null);
            ImageLoader.get().load(items.get(position).artworks.get(2)).placeholder(UiUtils.getPlaceholderRes()).into(myHolder.cover2, null);
            ImageLoader.get().load(items.get(position).artworks.get(1)).placeholder(UiUtils.getPlaceholderRes()).into(myHolder.cover3, null);
            ImageLoader.get().load(items.get(position).artworks.get(0)).placeholder(UiUtils.getPlaceholderRes()).into(myHolder.cover4, null);
        }else {
            ImageLoader.get().load(Uri.parse(items.get(position).artworks.get(3))).placeholder(UiUtils.getPlaceholderRes()).into(myHolder.cover1, null);
            ImageLoader.get().load(Uri.parse(items.get(position).artworks.get(2))).placeholder(UiUtils.getPlaceholderRes()).into(myHolder.cover2, null);
            ImageLoader.get().load(Uri.parse(items.get(position).artworks.get(1))).placeholder(UiUtils.getPlaceholderRes()).into(myHolder.cover3, null);
            ImageLoader.get().load(Uri.parse(items.get(position).artworks.get(0))).placeholder(UiUtils.getPlaceholderRes()).into(myHolder.cover4, null);
        }

        // Every row gets full width and the same precomputed height, whatever height the layout
        // file gives.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                itemHeight
        );
        myHolder.root.setLayoutParams(param);

        // The row click is sent through ItemClickListener kind 0 to this adapter's listener. The
        // more button opens the popup through ItemActionListener action 0.
        myHolder.root.setOnClickListener(new ItemClickListener(this, holder, 0));
        myHolder.moreButton.setOnClickListener(new ItemActionListener(this, 0, myHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout root;
        public final TextView title;
        public final ImageView moreButton;
        public final ImageView cover1;
        public final ImageView cover2;
        public final ImageView cover3;
        public final ImageView cover4;

        public PlaylistViewHolder(@NonNull View view) {
            super(view);
            this.root = view.findViewById(R.id.rl_my_playlist);
            this.title = view.findViewById(R.id.tv_my_playlist);
            this.moreButton = view.findViewById(R.id.iv_more_my_playlist);
            this.cover1 = view.findViewById(R.id.iv_my_playlist1);
            this.cover2 = view.findViewById(R.id.iv_my_playlist2);
            this.cover3 = view.findViewById(R.id.iv_my_playlist3);
            this.cover4 = view.findViewById(R.id.iv_my_playlist4);
        }
    }

    /**
     * Filtering reads allItems and never changes it, so applying a new constraint always starts
     * again from the full list.
     */
    public final class PlaylistFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            // Matching ignores case by lower-casing both sides. The constraint "ro", for example,
            // matches "Rock Hits" and "Retro".
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            // An empty constraint restores the full list itself, not a copy.
            if (filterString.length() > 0) {
                final ArrayList<Playlist> ITEMS_FILTER = new ArrayList<>();

                for (int x = 0, n = allItems.size(); x < n; x++) {
                    if (allItems.get(x).name.toLowerCase().contains(filterString)) {
                        ITEMS_FILTER.add(allItems.get(x));
                    }
                }
                results.count = ITEMS_FILTER.size();
                results.values = ITEMS_FILTER;
            } else {
                synchronized(this) {
                    results.values = allItems;
                    results.count = allItems.size();
                }
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The shown list is replaced by the filter's result, and every row is rebound.
            items = (ArrayList<Playlist>) results.values;
            notifyDataSetChanged();
        }
    }
}
