/*
 * Binds a list of Playlist2 entries to home-screen rows that each show a name and a thumbnail. The
 * adapter keeps the list reference it is given, so changes made through that reference show up
 * once the adapter is notified. Each holder looks up its two views once when its row is inflated,
 * and onBindViewHolder refills them for every position it shows.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.model.Playlist2;
import app.listeners.CommonUtils;

public final class HomePlaylistAdapter extends RecyclerView.Adapter<HomePlaylistAdapter.HomePlaylistHolder> {

    public final ArrayList<Playlist2> playlists;

    public HomePlaylistAdapter(ArrayList<Playlist2> playlists) {
        this.playlists = playlists;
    }

    @Override
    public HomePlaylistAdapter.HomePlaylistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomePlaylistHolder(CommonUtils.inflateLayout(parent, R.layout.layout_playlist_home, parent, false));
    }

    @Override
    public void onBindViewHolder(HomePlaylistAdapter.HomePlaylistHolder holder, int position) {
        holder.titleView.setText(playlists.get(position).name);
        // Picasso loads the thumb URL scaled to 300 by 300 pixels and shows the default drawable
        // until the image arrives. Calling into() on a recycled view replaces any request still
        // pending for that view.
        RequestCreator request = Picasso.get().load(playlists.get(position).thumb);
        request.resize(300, 300);
        request.placeholder(R.drawable.material_design_default);
        request.into(holder.thumb);
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    public final class HomePlaylistHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView thumb;
        public final TextView titleView;

        public HomePlaylistHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_home_playlist);
            titleView = itemView.findViewById(R.id.tv_home_playlist);
        }
    }
}
