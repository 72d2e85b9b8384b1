/*
 * A shared grid adapter: subclasses supply only a name and an image string per item, and it
 * handles the view types, the loading footer, image loading and name filtering. Positions cover
 * items plus one trailing footer. The footer holder is remembered so hideFooter can stop it, and
 * showFooter covers a footer that is created after that call. Native ads are stored in nativeAds
 * and trigger a refresh when they arrive, but the ad slots here are empty frames.
 */
package app.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.image.ImageLoader;
import app.listeners.CommonUtils;

/**
 * A grid of named items with an image. A null entry is a full-width native ad slot (view type -2)
 * and a loading footer follows the last item (view type -1).
 */
public abstract class GridAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * What is shown; a filter result replaces it. allItems is the list given at construction.
     */
    public ArrayList<T> items;
    /**
     * The same list object as items at construction. Filters always search this list, so later
     * changes to it are seen by the next filter.
     */
    public final ArrayList<T> allItems;
    /**
     * True loads image strings as urls; false parses them into a Uri first.
     */
    public final boolean online;
    public Filter filter;
    public ProgressViewHolder progressHolder;
    /**
     * Read when the footer is created, so hiding before the footer exists still takes effect.
     */
    public boolean showFooter = true;
    public Boolean isAdLoaded = false, showAds = false;
    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();

    public GridAdapter(Context context, ArrayList<T> items, boolean online) {
        this.context = context;
        this.items = items;
        this.allItems = items;
        this.online = online;
    }

    public abstract String name(T item);

    public abstract String image(T item);

    /**
     * Works whether or not the footer exists yet: the flag covers a footer created later, and an
     * existing holder is hidden now.
     */
    public void hideFooter() {
        showFooter = false;
        if (progressHolder != null) {
            progressHolder.progressBar.setVisibility(View.GONE);
        }
    }

    public void clear() {
        hideFooter();
    }

    /**
     * Clears and refills because nativeAds is final. For example, passing three ads after five
     * were stored leaves exactly three.
     */
    public void updateAds(ArrayList<NativeAd> ads) {
        nativeAds.clear();
        nativeAds.addAll(ads);
        isAdLoaded = true;
        notifyDataSetChanged();
    }

    public void addNativeAd(NativeAd ad) {
        nativeAds.add(ad);
        isAdLoaded = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first because position items.size() is out of range for items.
        // For example, with 6 items, position 6 gives -1, a null at position 2 gives -2, and every
        // other position gives 0.
        if (position == items.size()) {
            return -1;
        }
        return items.get(position) == null ? -2 : 0;
    }

    @Override
    public int getItemCount() {
        // Always one extra row for the footer, even when items is empty.
        return items.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            progressHolder = new ProgressViewHolder(CommonUtils.inflateLayout(parent, R.layout.row_progressbar, parent, false));
            // Applies a hide that happened before this holder existed.
            progressHolder.progressBar.setVisibility(showFooter ? View.VISIBLE : View.GONE);
            return progressHolder;
        }
        if (viewType == -2) {
            // Ad slots get a bare frame, and binding skips them because they are not ItemHolders.
            return new RecyclerView.ViewHolder(new FrameLayout(context)) {};
        }
        return new ItemHolder(CommonUtils.inflateLayout(parent, R.layout.row_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemHolder) {
            ItemHolder holder = (ItemHolder) viewHolder;
            T item = items.get(position);
            holder.nameView.setText(name(item));
            String image = image(item);
            // Online items load the string directly; device items parse it into a Uri first.
            if (online) {
                ImageLoader.get().load(image).placeholder(R.drawable.material_design_default).into(holder.imageView, null);
            } else {
                ImageLoader.get().load(Uri.parse(image)).placeholder(R.drawable.material_design_default).into(holder.imageView, null);
            }
        }
    }

    /**
     * Case-insensitive name match over allItems; an empty query shows allItems again.
     */
    public class NameFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence query) {
            // For example, the query "LOVE" becomes "love" and matches a name "Lovely Nights" once
            // that name is lowercased too.
            String text = query.toString().toLowerCase();
            ArrayList<T> list = new ArrayList<>();
            for (T item : allItems) {
                // Null ad slots are skipped, so a non-empty query's result never contains ad
                // slots.
                if (item != null && name(item).toLowerCase().contains(text)) {
                    list.add(item);
                }
            }
            FilterResults results = new FilterResults();
            // Returning allItems itself on an empty query brings back the null ad slots that the
            // loop skipped.
            results.values = text.isEmpty() ? allItems : list;
            results.count = ((ArrayList<?>) results.values).size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence query, FilterResults results) {
            // Swaps the shown list. allItems stays the same, so the next query starts again from
            // the full list.
            items = (ArrayList<T>) results.values;
            notifyDataSetChanged();
        }
    }

    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;

        public ItemHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_grid_item);
            nameView = itemView.findViewById(R.id.tv_grid_item);
        }
    }
}
