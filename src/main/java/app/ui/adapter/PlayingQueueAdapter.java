/*
 * Shows the playing queue with one row per song, giving its artwork, title and artist. The row
 * whose song id matches the song at AppConfig.playPos in the global queue hides its option button.
 * While the player is playing, that row also shows the animated equalizer and highlight colours in
 * place of the play icon. Option clicks go to ItemActionListener, row clicks to
 * QueueRowClickListener and the move handle to MoveClickListener. The QueueHandler given to the
 * constructor is stored only as a QueueCallback.
 */
package app.ui.adapter;

import android.content.Context;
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

import app.listeners.CommonUtils;
import androidx.core.content.ContextCompat;
import config.AppConfig;
import app.image.ImageLoader;
import image.ImageRequest;
import listeners.MoveClickListener;
import model.Song;
import lantevik.tamilaudiopro.activity.PlayerService;
import queue.QueueHandler;
import theme.ColorResolver;
import app.ads3.UiUtils;

public final class PlayingQueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<Song> songs;
    public final Context context;
    public final QueueCallback callback;

    public PlayingQueueAdapter(Context context,
                               ArrayList<Song> songs,
                               QueueHandler listener) {
        this.songs = songs;
        this.context = context;
        this.callback = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = CommonUtils.inflateLayout(parent, R.layout.row_playing_queue, parent, false);
        return new QueueViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QueueViewHolder holder = (QueueViewHolder) viewHolder;
        Song song = songs.get(position);
        holder.titleView.setText(song.title);
        ImageRequest request = ImageLoader.get().load(song.imageUrl);
        // Artwork is resized to 200 by 200 before the placeholder and target are set.
        request.builder.resize(200, 200);
        request.placeholder(UiUtils.getPlaceholderRes())
                .into(holder.image, null);

        holder.moveButton.setOnClickListener(new MoveClickListener(1));

        int currIndexItem = AppConfig.playPos;
        // Both tests are needed: the id must match and the row must sit at or after playPos, so an
        // earlier copy of the same song is not marked; e.g. with playPos 3 and that song also at
        // row 1, only rows from 3 on can match.
        if (currIndexItem <= holder.getAdapterPosition() && AppConfig.songs.get(AppConfig.playPos).id.equals(songs.get(position).id)) {
            holder.optionButton.setVisibility(View.INVISIBLE);
        } else {
            holder.optionButton.setVisibility(View.VISIBLE);
        }

        // Same test as above plus isPlaying, so a paused current song keeps its option button
        // hidden but shows the normal styling.
        if (PlayerService.isPlaying() && AppConfig.playPos <= holder.getAdapterPosition() && AppConfig.songs.get(AppConfig.playPos).id.equals(songs.get(position).id)) {
            holder.equalizer.setVisibility(View.VISIBLE);
            holder.equalizer.animateBars();
            holder.playButton.setVisibility(View.GONE);
            holder.container.setBackgroundColor(ColorResolver.getHighlightBackground(context));
            holder.titleView.setTextColor(ColorResolver.getHighlightTextColor(context));
        } else {
            holder.equalizer.setVisibility(View.GONE);
            holder.equalizer.stopBars();
            holder.playButton.setVisibility(View.VISIBLE);
            holder.container.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            holder.titleView.setTextColor(ColorResolver.getTextColor(context));
        }

        String art = song.artist;
        // A null artist is shown as empty text.
        if (art == null) {
            art = "";
        }
        holder.categoryView.setText(art);
        holder.optionButton.setOnClickListener(new ItemActionListener(this, 1,holder));
        holder.container.setOnClickListener(new QueueRowClickListener(this,song,holder));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /*ViewHolder*/
    public static final class QueueViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout container;
        public final RoundedImageView image;
        public final EqualizerView equalizer;
        public final TextView titleView;
        public final TextView categoryView;
        public final ImageView playButton;
        public final ImageView optionButton;
        public final ImageView moveButton;

        public QueueViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.rl_audio_list);
            image = itemView.findViewById(R.id.iv_audio_list);
            equalizer = itemView.findViewById(R.id.equalizer_audio_list);
            titleView = itemView.findViewById(R.id.tv_audio_list_name);
            categoryView = itemView.findViewById(R.id.tv_audio_list_cat);
            playButton = itemView.findViewById(R.id.iv_audio_list_play);
            optionButton = itemView.findViewById(R.id.iv_list_option);
            moveButton = itemView.findViewById(R.id.iv_list_move);
        }
    }

    /**
     * Declares no methods; it only gives the stored callback its type.
     */
    public interface QueueCallback {
    }
}
