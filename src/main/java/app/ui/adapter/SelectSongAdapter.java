/*
 * Shows songs with a title, an image and a check box, for picking a set of songs. The selection is
 * stored as song ids in selectedIds, and every bind recomputes each check box from it. The row
 * listener, built with this adapter and the holder, does the toggling, and selectedSongs turns the
 * ids back into Song objects.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.ads3.UiUtils;
import app.image.ImageLoader;
import app.listeners.CommonUtils;
import callback.ItemActionListener;
import model.Song;

/**
 * Songs with a check box each; a row tap toggles the song's id in selectedIds and tells the
 * listener that the selection changed.
 */
public final class SelectSongAdapter extends RecyclerView.Adapter<SelectSongAdapter.SongViewHolder> {

    public final ArrayList<Song> songs;
    public final ItemActionListener listener;
    /**
     * Keyed by song id, so two songs with the same id are selected or cleared together.
     */
    public final ArrayList<String> selectedIds = new ArrayList<>();
    public int selectedCount = 0;

    public SelectSongAdapter(ArrayList<Song> songs, ItemActionListener listener) {
        this.songs = songs;
        this.listener = listener;
    }

    /**
     * The selected songs, in list order.
     */
    public ArrayList<Song> selectedSongs() {
        // Walks songs rather than selectedIds to keep list order. For example, with songs A, B, C
        // and ids selected in the order C then A, the result is A, C. An empty selection gives an
        // empty list.
        ArrayList<Song> list = new ArrayList<>();
        for (Song song : songs) {
            if (selectedIds.contains(song.id)) {
                list.add(song);
            }
        }
        return list;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongViewHolder(CommonUtils.inflateLayout(parent, R.layout.row_select_song, parent, false));
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        Song song = songs.get(position);
        holder.titleView.setText(song.title);
        // Set from selectedIds on every bind, because a recycled holder may still show another
        // song's checked state.
        holder.checkBox.setChecked(selectedIds.contains(song.id));
        ImageLoader.get().load(song.imageUrl).placeholder(UiUtils.getPlaceholderRes()).into(holder.imageView, null);
        // A new listener on each bind ties the tap to this holder.
        holder.itemView.setOnClickListener(new app.ui.adapter.ItemActionListener(this, 2, holder));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public static final class SongViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView imageView;
        public final CheckBox checkBox;

        public SongViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_select_song);
            imageView = itemView.findViewById(R.id.iv_select_song);
            checkBox = itemView.findViewById(R.id.cb_select_song);
        }
    }
}
