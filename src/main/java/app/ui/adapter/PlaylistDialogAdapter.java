/*
 * Lists playlists by name for a dialog, one text row each, and attaches to each title a
 * PlaylistClickListener that receives this adapter and the row's holder. The item listener passed
 * to the constructor is kept in a public field.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import callback.ItemActionListener;
import app.listeners.CommonUtils;
import model.Playlist;
import callback.ItemActionListener;

public final class PlaylistDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ItemActionListener listener;
    public final ArrayList<Playlist> playlists;

    /**
     * The listener is stored as is.
     */
    public PlaylistDialogAdapter(ArrayList<Playlist> playlist, ItemActionListener list) {
        this.playlists = playlist;
        this.listener = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = CommonUtils.inflateLayout(parent, R.layout.row_playlist_dialog, parent, false);
        return new PlaylistViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlaylistViewHolder holder = (PlaylistViewHolder) viewHolder;
        // Only the name is bound; the click listener gets the holder rather than a position, so
        // the position can be read at click time.
        holder.titleView.setText(playlists.get(position).name);
        holder.titleView.setOnClickListener(new PlaylistClickListener(this,holder));
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position; playlists have no stable ids here.
        return position;
    }

    /*ViewHolder*/
    public static final class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.textView_playlist_dialog);
        }
    }
}
