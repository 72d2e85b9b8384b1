/*
 * Shows trending songs as ranked rows, each with a title, a "#n" rank label, a badge on the top
 * fifteen and a thumbnail. Rows also use the same now-playing equalizer test as the recent list,
 * reading AppConfig and PlayerService state at bind time. The more button and the thumbnail each
 * get a listener with kind 3, given this adapter and the holder. Ranks come only from row
 * position, so they follow whatever order the caller's list has.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.vmstudio.masstamilanpro.R;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.ArrayList;

import app.ads3.AdManager;
import callback.ItemActionListener;
import config.AppConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.listeners2.ActionClickListener2;
import app.listeners2.MultiClickListener2;
import model.Song;
import lantevik.tamilaudiopro.activity.PlayerService;
import app.listeners.CommonUtils;

public final class TrendingAudioAdapter extends RecyclerView.Adapter<TrendingAudioAdapter.TrendingAudioHolder> {

    public final ArrayList<Song> songs;
    public final Context context;
    public final ItemActionListener listener;
    public final AdManager adManager;

    public TrendingAudioAdapter(Context context, ArrayList<Song> songs, ItemActionListener listener) {
        this.context = context;
        this.songs = songs;
        this.listener = listener;
        this.adManager = new AdManager(context);
    }

    @Override
    public TrendingAudioAdapter.TrendingAudioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrendingAudioHolder(CommonUtils.inflateLayout(parent, R.layout.item_trending_audio, parent, false));
    }

    @Override
    public void onBindViewHolder(TrendingAudioAdapter.TrendingAudioHolder holder, int position) {
        holder.titleView.setText(songs.get(position).title);
        // 1-based rank of this item; only the top 15 show the trending badge
        int postion = 1;
        // The loop adds one for each earlier row, so postion ends as position + 1: position 0
        // gives rank 1, and position 14 gives rank 15.
        for (int i = 1; i < (position + 1); i++) {
            postion++;
        }
        // Position 15 gives rank 16, the first row without a badge. Visibility is set in both
        // branches because the holder may have been recycled from a top-fifteen row.
        if (postion>15){
            holder.trendingBadge.setVisibility(View.GONE);
        } else {
            holder.trendingBadge.setVisibility(View.VISIBLE);
        }
        // Every row shows its rank label, for example "#16" at position 15, whether or not the
        // badge is visible.
        String label = "#" + String.valueOf(postion);
        holder.subtitleView.setText(label);
        // The thumbnail is scaled to 300 by 300 with the light song placeholder shown while
        // loading.
        RequestCreator request = Picasso.get().load(songs.get(position).imageUrl);
        request.resize(300, 300);
        request.placeholder(R.drawable.placeholder_song_light);
        request.into(holder.thumb);

        // This is the same now-playing test as the recent list: online queue, playing, and a
        // matching id. The playlist lookup runs only after the first two checks pass.
        if (AppConfig.isOnline && PlayerService.isPlaying() && AppConfig.songs.get(AppConfig.playPos).id.equals(songs.get(position).id)) {
            holder.playIcon.setVisibility(View.GONE);
            holder.playIconAlt.setVisibility(View.GONE);
            holder.equalizer.setVisibility(View.VISIBLE);
            holder.equalizer.animateBars();
        } else {
            // Both branches set every icon and start or stop the bars, so a recycled holder never
            // keeps the equalizer of a song it showed before.
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.playIconAlt.setVisibility(View.VISIBLE);
            holder.equalizer.setVisibility(View.GONE);
            holder.equalizer.stopBars();
        }

        // Both listeners are created fresh on every bind with kind 3 and hold the holder, so they
        // can read the row's position when clicked.
        holder.moreButton.setOnClickListener(new MultiClickListener2(this, 3, holder));
        holder.thumb.setOnClickListener(new ActionClickListener2(this, 3, holder));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are row positions, so the same song gets a new id when its rank changes.
        return position;
    }

    public static final class TrendingAudioHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView subtitleView;
        public final EqualizerView equalizer;
        public final ImageView moreButton, playIcon, playIconAlt, trendingBadge;
        public final RoundedImageView thumb;

        public TrendingAudioHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_recent);
            moreButton = itemView.findViewById(R.id.iv_recent_more);
            titleView = itemView.findViewById(R.id.tv_recent_song);
            subtitleView = itemView.findViewById(R.id.tv_recent_cat);
            equalizer = itemView.findViewById(R.id.equalizer_view);
            playIcon = itemView.findViewById(R.id.iv_play_view);
            playIconAlt = itemView.findViewById(R.id.iv_play_view_2);
            trendingBadge = itemView.findViewById(R.id.tv_trending);
        }
    }
}
