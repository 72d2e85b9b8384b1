/*
 * Lists songs with a title and thumbnail. When a row's song is the one playing, it shows an
 * animated equalizer and swaps its icon to pause. Unlike the recent and trending lists, it
 * compares against AppConfig.songs at AppConfig.playPos without first checking AppConfig.isOnline.
 * The whole row container is the click target, handled by a RecentlyPlayedClickListener built from
 * this adapter and the holder.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.vmstudio.masstamilanpro.R;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.ArrayList;

import callback.ItemActionListener;
import config.AppConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import model.Song;
import lantevik.tamilaudiopro.activity.PlayerService;
import app.listeners.CommonUtils;

public final class RecentlyPlayedAdapter extends RecyclerView.Adapter<RecentlyPlayedAdapter.RecentlyPlayedHolder> {

    public final ArrayList<Song> songs;
    public final ItemActionListener listener;

    public RecentlyPlayedAdapter(ArrayList<Song> songs, ItemActionListener listener) {
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public RecentlyPlayedAdapter.RecentlyPlayedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentlyPlayedHolder(CommonUtils.inflateLayout(parent, R.layout.item_recently, parent, false));
    }

    @Override
    public void onBindViewHolder(RecentlyPlayedAdapter.RecentlyPlayedHolder holder, int position) {
        holder.titleView.setText(songs.get(position).title);

        // The thumbnail is scaled to 300 by 300, with the light song placeholder shown until it
        // loads.
        RequestCreator request = Picasso.get().load(songs.get(position).imageUrl);
        request.resize(300, 300);
        request.placeholder(R.drawable.placeholder_song_light);
        request.into(holder.thumb);

        // isPlaying is checked first, so AppConfig.songs is only indexed during playback, and
        // playIndex must then be a valid index into it. Matching is by song id, not by row
        // position.
        if (PlayerService.isPlaying() && AppConfig.songs.get(AppConfig.playPos).id.equals(songs.get(position).id)) {
            holder.equalizer.setVisibility(View.VISIBLE);
            holder.equalizer.animateBars();
            // Here the icon stays visible in both states and only its image changes between pause
            // and play, whereas the recent list hides its play icons while playing.
            holder.playIcon.setImageResource(R.drawable.ic_pause);
        } else {
            holder.equalizer.setVisibility(View.GONE);
            holder.equalizer.stopBars();
            holder.playIcon.setImageResource(R.drawable.ic_play);
        }

        // A new listener is made on every bind and holds this adapter and the holder rather than a
        // fixed position.
        holder.container.setOnClickListener(new RecentlyPlayedClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the row position, so it is not tied to the song.
        return position;
    }

    public static final class RecentlyPlayedHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView playIcon;
        public final EqualizerView equalizer;
        public final RelativeLayout container;
        public final RoundedImageView thumb;

        public RecentlyPlayedHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_recent_title);
            playIcon = itemView.findViewById(R.id.iv_play_view);
            equalizer = itemView.findViewById(R.id.equalizer_recent);
            container = itemView.findViewById(R.id.rl_recent);
            thumb = itemView.findViewById(R.id.iv_recently);
        }
    }
}
