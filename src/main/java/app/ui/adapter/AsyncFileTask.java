/*
 * Adapts the news list for a RecyclerView and keeps one extra position after the items for a
 * loading footer. Each new footer holder is published in a static field. Null items become empty
 * frame slots, and binding only fills in titles and attaches the tap listener. The news screen
 * supplies its shared native-ad list and the listener object through the second constructor.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.a.b0_2;
import com.google.android.gms.ads.nativead.NativeAd;
import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.item.NewsItem;
import app.listeners.CommonUtils;
import lantevik.tamilaudiopro.activity.NewsActivity;

/**
 * The news list: one title row per item, a null entry is a native ad slot (view type 1000) and a
 * loading footer follows the last item. A row tap goes through the news screen's interstitial.
 */
public final class AsyncFileTask extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer of the last list built; the news screen hides it when paging ends.
     */
    public static ProgressViewHolder progressViewHolder;

    /**
     * Held by reference, not copied, so changes the owner makes to the list appear after a notify.
     */
    public final ArrayList<NewsItem> items;
    public final ArrayList<NativeAd> nativeAds;
    /**
     * Carries the news screen (its target).
     */
    public Object listener;
    public Boolean adsLoaded = false;

    public AsyncFileTask(ArrayList<NewsItem> items, ArrayList<NativeAd> nativeAds) {
        this.items = items;
        this.nativeAds = nativeAds;
    }

    public AsyncFileTask(NewsActivity activity, ArrayList<NewsItem> items, b0_2 listener) {
        // Shares the activity's nativeAds list instead of making a new one.
        this(items, activity.nativeAds);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last item. For example, with 4 items, position 4 is type
        // 1001 and positions 0 to 3 are news rows or ad slots.
        if (position == items.size()) {
            return 1001;
        }
        return items.get(position) == null ? 1000 : 0;
    }

    @Override
    public int getItemCount() {
        // One more than the item count for the footer, so an empty list still shows the footer.
        return items.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1001) {
            // Each new footer replaces the static reference, so only the most recently created
            // footer can be hidden from outside.
            progressViewHolder = new ProgressViewHolder(CommonUtils.inflateLayout(parent, R.layout.row_progressbar, parent, false));
            return progressViewHolder;
        }
        if (viewType == 1000) {
            // An empty frame is the placeholder. onBindViewHolder leaves it untouched, so nothing
            // in this adapter puts an ad into it.
            return new RecyclerView.ViewHolder(new FrameLayout(parent.getContext())) {};
        }
        return new NewsViewHolder(CommonUtils.inflateLayout(parent, R.layout.row_news, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof NewsViewHolder) {
            NewsViewHolder holder = (NewsViewHolder) viewHolder;
            holder.titleView.setText(items.get(position).title);
            // The listener is attached on every bind because recycled holders move between
            // positions.
            holder.titleView.setOnClickListener(new DialogClickListener(this, null, holder, 0));
        }
    }

    public static final class NewsViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_news_title);
        }
    }

    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
