/*
 * Lists locally stored songs and keeps two lists: allSongs, the full set, and songs, the rows on
 * screen. Both start as the same list object and diverge only after SongFilter publishes a
 * filtered copy. Row taps go through ItemClickListener2 and the option icon through
 * OptionClickListener. DeleteFileListener deletes rows using this adapter's fields and may record
 * selectedPosition for handleActivityResult to finish after a confirmation. The source string
 * decides the delete path and which menu items show, and the adapter owns an AudioDatabase that
 * close() releases.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.ArrayList;

import callback.ItemListener;
import app.listeners.CommonUtils;
import androidx.core.content.ContextCompat;
import config.AppConfig;
import app.image.ImageLoader;
import model.Song;
import lantevik.tamilaudiopro.activity.PlayerService;
import theme.ColorResolver;
import app.ads3.AdManager;
import app.ads3.AudioDatabase;
import app.ads3.UiUtils;

public final class OfflineSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    public SongFilter songFilter;
    public final AudioDatabase database;
    public final AdManager adManager;
    public final ItemListener listener;
    /**
     * Replaced wholesale by SongFilter.publishResults, so at any moment it is either allSongs
     * itself or a filtered copy.
     */
    public ArrayList<Song> songs;
    /**
     * Never reassigned; every removal from songs is repeated here by object, so the full list
     * loses the same song.
     */
    public final ArrayList<Song> allSongs;
    /**
     * "downloads" selects deletion of the file and its database row and hides the add options;
     * other values delete through the content resolver.
     */
    public final String source;
    /**
     * Index in songs of the song waiting for deletion; written by DeleteFileListener and read by
     * handleActivityResult.
     */
    public int selectedPosition = 0;
    /**
     * Request codes sent to the listener's onDeleteError and matched again in
     * handleActivityResult.
     */
    public final int requestDelete = 11, requestDeleteUri = 12;

    public OfflineSongAdapter(Context context,
                              ArrayList<Song> songs,
                              ItemListener listener,
                              String source) {
        this.context = context;
        this.songs = songs;
        // Before any filtering both fields refer to one list, so the follow-up allSongs.remove
        // after songs.remove acts on the already shortened list.
        this.allSongs = songs;
        this.source = source;
        this.listener = listener;
        this.adManager = new AdManager(context);
        this.database = new AudioDatabase(context);
    }

    public void close() {
        try {
            // A failure while closing the database is only logged.
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Filter getFilter() {
        if (songFilter == null) {
            songFilter = new SongFilter();
        }
        return songFilter;
    }

    // Completes a delete that needed the user's confirmation
    public void handleActivityResult(int requestCode, int resultCode) {
        // For request 11 no delete call is made here; on RESULT_OK the row is removed and the
        // success toast shown, and any other result leaves the list unchanged.
        if (requestCode == requestDelete) {
            if (resultCode == Activity.RESULT_OK) {
                allSongs.remove(songs.remove(selectedPosition));
                notifyItemRemoved(selectedPosition);
                Toast.makeText(context, context.getResources().getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == requestDeleteUri && resultCode == Activity.RESULT_OK) {
            if (context.getContentResolver().delete(Uri.parse(songs.get(selectedPosition).url), null, null) == 1) {
                allSongs.remove(songs.remove(selectedPosition));
                notifyItemRemoved(selectedPosition);
                Toast.makeText(context, context.getResources().getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.error_file_delete), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = CommonUtils.inflateLayout(parent, R.layout.item_offline_songs, parent, false);
        return new SongViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SongViewHolder holder = (SongViewHolder) viewHolder;
        holder.titleView.setText(songs.get(position).title);
        // Artwork loads from imageUrl parsed as a URI, showing the placeholder until it arrives.
        ImageLoader.get()
                .load(Uri.parse(songs.get(holder.getAdapterPosition()).imageUrl))
                .placeholder(UiUtils.getPlaceholderRes())
                .into(holder.imageView, null);

        // Current Song
        if (!AppConfig.isOnline && PlayerService.isPlaying()) {
            // Matches by song id against the song at playPos in the global queue, so the playing
            // song is marked even when the visible list is filtered.
            if (AppConfig.songs.get(AppConfig.playPos).id.equals(songs.get(position).id)) {
                holder.playView.setVisibility(View.INVISIBLE);
                holder.equalizer.setVisibility(View.VISIBLE);
                holder.equalizer.animateBars();
                holder.container.setBackgroundColor(ColorResolver.getHighlightBackground(context));
                holder.titleView.setTextColor(ColorResolver.getHighlightTextColor(context));
            } else {
                holder.playView.setVisibility(View.VISIBLE);
                holder.equalizer.setVisibility(View.GONE);
                holder.equalizer.stopBars();
                holder.container.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                holder.titleView.setTextColor(ColorResolver.getTextColor(context));
            }
        } else {
            holder.playView.setVisibility(View.VISIBLE);
            holder.equalizer.setVisibility(View.GONE);
            holder.equalizer.stopBars();
            holder.container.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            holder.titleView.setTextColor(ColorResolver.getTextColor(context));
        }

        String art = songs.get(position).artist;
        holder.artistView.setText(art);

        // Both listeners are built again on each bind and get the holder, so they can read its
        // current position at click time.
        holder.container.setOnClickListener(new ItemClickListener2(this,holder,0));
        holder.optionView.setOnClickListener(new OptionClickListener(this,0,holder));

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    /*filter*/
    public final class SongFilter extends Filter {
        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            // Matching is a case-insensitive substring test on titles over allSongs; e.g. the
            // query "On" matches "Moonlight" and "Song".
            String filterString = charSequence.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // An empty query returns allSongs itself rather than a copy, so songs and allSongs
            // become the same object again.
            if(filterString.toString().length() > 0) {
                ArrayList<Song> filterList = new ArrayList<>();

                for(int j = 0; j < allSongs.size(); j++) {
                    if(allSongs.get(j).title.toLowerCase().contains(filterString)) {
                        filterList.add(allSongs.get(j));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                // The lock is held on this filter object.
                synchronized(this) {
                    results.values = allSongs;
                    results.count = allSongs.size();
                }
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void publishResults(CharSequence charSequence, FilterResults results) {
            // Swaps in the result list and redraws every row.
            songs = (ArrayList<Song>) results.values;
            notifyDataSetChanged();
        }
    }

    /*ViewHolder*/
    public static final class SongViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView artistView;
        public final ImageView playView;
        public final ImageView imageView;
        public final ImageView optionView;
        public final RelativeLayout container;
        public final EqualizerView equalizer;

        public SongViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.ll_off_songlist);
            titleView = itemView.findViewById(R.id.tv_off_songlist_name);
            equalizer = itemView.findViewById(R.id.equalizer_view_off);
            artistView = itemView.findViewById(R.id.tv_off_songlist_art);
            imageView = itemView.findViewById(R.id.iv_off_songlist);
            optionView = itemView.findViewById(R.id.iv_off_songlist_option);
            playView = itemView.findViewById(R.id.iv_audio_play_off);
        }
    }
}
