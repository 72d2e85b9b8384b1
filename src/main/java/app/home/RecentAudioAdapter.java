/*
 * Shows songs as rows with title, artist and thumbnail, and marks the row whose song is playing
 * with an animated equalizer in place of the play icons. Playback state comes from shared static
 * fields (AppConfig.isOnline, AppConfig.songs, AppConfig.playPos) and PlayerService.isPlaying(),
 * read only at bind time. Rows therefore change state only when the adapter is told to rebind.
 * Tapping the thumbnail reports the row's current position to the ItemActionListener. The more
 * button opens a song popup through SongClickListener with kind 0, which reads this adapter's
 * context.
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
import model.Song;
import lantevik.tamilaudiopro.activity.PlayerService;
import app.listeners.CommonUtils;

public final class RecentAudioAdapter extends RecyclerView.Adapter<RecentAudioAdapter.RecentAudioHolder> {

    public final ArrayList<Song> songs;
    /**
     * Kept so SongClickListener can build its themed popup menu from this adapter's context.
     */
    public final Context context;
    public final ItemActionListener listener;
    public final AdManager adManager;

    public RecentAudioAdapter(Context context, ArrayList<Song> songs, ItemActionListener listener) {
        this.context = context;
        this.songs = songs;
        this.listener = listener;
        this.adManager = new AdManager(context);
    }

    @Override
    public RecentAudioAdapter.RecentAudioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentAudioHolder(CommonUtils.inflateLayout(parent, R.layout.item_recent_audio, parent, false));
    }

    @Override
    public void onBindViewHolder(RecentAudioAdapter.RecentAudioHolder holder, int position) {
        holder.titleView.setText(songs.get(position).title);
        holder.subtitleView.setText(songs.get(position).artist);
        // Each thumbnail is scaled to 300 by 300 and shows the light song placeholder while
        // loading.
        RequestCreator request = Picasso.get().load(songs.get(position).imageUrl);
        request.resize(300, 300);
        request.placeholder(R.drawable.placeholder_song_light);
        request.into(holder.thumb);

        // All three conditions must hold and are evaluated left to right, so the playlist lookup
        // only runs when the queue is online and playback is active.
        if (AppConfig.isOnline && PlayerService.isPlaying() && AppConfig.songs.get(AppConfig.playPos).id.equals(songs.get(position).id)) {
            holder.playIcon.setVisibility(View.GONE);
            holder.playIconAlt.setVisibility(View.GONE);
            holder.equalizer.setVisibility(View.VISIBLE);
            holder.equalizer.animateBars();
        } else {
            // Both branches set every icon, the equalizer visibility and the bar animation. A
            // recycled holder could otherwise keep the playing look of the song it showed before.
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.playIconAlt.setVisibility(View.VISIBLE);
            holder.equalizer.setVisibility(View.GONE);
            holder.equalizer.stopBars();
        }

        // Kind 0 selects the song-popup branch of SongClickListener. The holder is passed instead
        // of a fixed position, so the popup uses the row's position at click time.
        holder.moreButton.setOnClickListener(new SongClickListener(this, 0, holder));
        // The position is read when the click happens, because the bound position goes stale after
        // inserts or removals. RecyclerView returns NO_POSITION (-1) here if the row has been
        // removed but not yet redrawn.
        holder.thumb.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public long getItemId(int position) {
        // Row positions double as item ids, so ids shift as the list changes.
        return position;
    }

    public static final class RecentAudioHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView subtitleView;
        public final EqualizerView equalizer;
        public final ImageView moreButton, playIcon, playIconAlt;
        public final RoundedImageView thumb;

        public RecentAudioHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_recent);
            moreButton = itemView.findViewById(R.id.iv_recent_more);
            titleView = itemView.findViewById(R.id.tv_recent_song);
            subtitleView = itemView.findViewById(R.id.tv_recent_cat);
            equalizer = itemView.findViewById(R.id.equalizer_view);
            playIcon = itemView.findViewById(R.id.iv_play_view);
            playIconAlt = itemView.findViewById(R.id.iv_play_view_2);
        }
    }
}
