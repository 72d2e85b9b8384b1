/*
 * Shows online songs with their title, artist, image, download state and a playing indicator. Each
 * row wires three listeners, built with this adapter and the holder: one for the row, one for the
 * menu button and one for the download icon. The menu itself comes from showItemMenu. The
 * constructor makes an AdManager for the song actions and keeps its database, which release closes
 * when the list is done. SongFilter swaps songs for a title-filtered copy and restores the full
 * list on an empty query.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.b1_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vmstudio.masstamilanpro.R;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.ArrayList;

import app.ads3.AdManager;
import app.ads3.AudioDatabase;
import app.image.ImageLoader;
import app.listeners.CommonUtils;
import app.listeners2.ActionClickListener2;
import app.listeners2.ExtraClickListener;
import app.listeners2.MultiClickListener2;
import callback.ItemActionListener;
import config.AppConfig;
import lantevik.tamilaudiopro.activity.PlayerService;
import model.Song;

/**
 * Online song list with title filtering, a download button and the song menu. songs is what is
 * shown and may be a filter result; songsArrayList is the list given at construction.
 */
public final class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> {

    public final Context context;
    public ArrayList<Song> songs;
    public final ArrayList<Song> songsArrayList;
    public final ItemActionListener listener;
    public final String pageType;
    /**
     * Created for each adapter from the constructor's context.
     */
    public final AdManager songActions;
    public final AudioDatabase dbHelper;
    public SongFilter filter;
    /**
     * Set from outside when StartApp native ads arrive.
     */
    public boolean nativeAdEnabled = false;
    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();

    public SongAdapter(Context context, ArrayList<Song> songs, ItemActionListener listener, String pageType) {
        this.context = context;
        this.songs = songs;
        this.songsArrayList = songs;
        this.listener = listener;
        this.pageType = pageType;
        this.songActions = new AdManager(context);
        // Kept so release can close the database directly, without going through songActions.
        this.dbHelper = songActions.database;
    }

    public void addNativeAd(NativeAd ad) {
        nativeAds.add(ad);
    }

    /**
     * Closes the database the song actions opened.
     */
    public void release() {
        // Errors while closing are printed and swallowed, so release never throws to its caller.
        try {
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The song menu of a row; the download icon is updated when a download starts from it.
     */
    public void showItemMenu(View menuButton, int position, View downloadIcon) {
        // The wrapper gives the popup the dark or light menu style, according to
        // AppConfig.isDarkMode at the moment it opens.
        Context wrapper = new androidx.appcompat.view.ContextThemeWrapper(context, AppConfig.isDarkMode ? R.style.PopupMenuDark : R.style.PopupMenuLight);
        b1_2 popupMenu = new b1_2(wrapper, menuButton);
        popupMenu.a().inflate(R.menu.popup_song, popupMenu.b);
        // Adding to the queue is offered only while the app is in online mode.
        if (!AppConfig.isOnline) {
            popupMenu.b.findItem(R.id.popup_add_queue).setVisible(false);
        }
        // In a saved playlist the add item removes the song from it.
        if ("playlist".equals(pageType)) {
            popupMenu.b.findItem(R.id.popup_add_song).setTitle(R.string.remove);
        }
        // The click handler gets this adapter, the row position and that row's download icon.
        popupMenu.e = new com.applovin.exoplayer2.a.i0_2(this, position, downloadIcon);
        // Shows the popup only after it is fully set up.
        popupMenu.c();
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongViewHolder(CommonUtils.inflateLayout(parent, R.layout.row_song, parent, false));
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        Song song = songs.get(position);
        holder.titleView.setText(song.title);
        holder.artistView.setText(song.artist);
        ImageLoader.get().load(song.imageUrl).placeholder(R.drawable.placeholder_song_light).into(holder.imageView, null);
        // Boolean.TRUE.equals treats a null downloaded flag as not downloaded.
        holder.downloadIcon.setImageResource(Boolean.TRUE.equals(song.downloaded) ? R.drawable.download_on : R.drawable.ic_audio_download);

        // The equalizer appears only when the app is online, the player is playing and the queue
        // entry at playPos has this song's id. For example, if the entry at playPos 2 has the same
        // id as this row, the bars animate here.
        if (AppConfig.isOnline && PlayerService.isPlaying() && AppConfig.songs.get(AppConfig.playPos).id.equals(song.id)) {
            holder.playView.setVisibility(View.INVISIBLE);
            holder.equalizer.setVisibility(View.VISIBLE);
            holder.equalizer.animateBars();
        } else {
            // Otherwise the play icon comes back and the bars stop, which a recycled holder that
            // last showed the playing song needs.
            holder.playView.setVisibility(View.VISIBLE);
            holder.equalizer.setVisibility(View.GONE);
            holder.equalizer.stopBars();
        }

        // Listeners are rebuilt on each bind so they hold the holder that now shows this position.
        holder.container.setOnClickListener(new MultiClickListener2(this, 1, holder));
        holder.menuButton.setOnClickListener(new ActionClickListener2(this, 2, holder));
        holder.downloadIcon.setOnClickListener(new ExtraClickListener(this, 1, holder));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public final class SongFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence query) {
            // Lowercasing both sides makes matching case-insensitive, and only titles are
            // compared, never the artist.
            String text = query.toString().toLowerCase();
            ArrayList<Song> list = new ArrayList<>();
            // Always searches the full list, not the current filtered one, so both narrowing and
            // widening a query work.
            for (Song song : songsArrayList) {
                if (song.title.toLowerCase().contains(text)) {
                    list.add(song);
                }
            }
            FilterResults results = new FilterResults();
            // An empty query gives back songsArrayList itself, so the full list returns.
            results.values = text.isEmpty() ? songsArrayList : list;
            results.count = ((ArrayList<?>) results.values).size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence query, FilterResults results) {
            // Replaces what is shown; songsArrayList is left as it is.
            songs = (ArrayList<Song>) results.values;
            notifyDataSetChanged();
        }
    }

    public static final class SongViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout container;
        public final TextView titleView, artistView;
        public final ImageView imageView, playView, downloadIcon, menuButton;
        public final EqualizerView equalizer;

        public SongViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_song);
            titleView = itemView.findViewById(R.id.tv_song_title);
            artistView = itemView.findViewById(R.id.tv_song_artist);
            imageView = itemView.findViewById(R.id.iv_song);
            playView = itemView.findViewById(R.id.iv_song_play);
            downloadIcon = itemView.findViewById(R.id.iv_song_download);
            menuButton = itemView.findViewById(R.id.iv_song_more);
            equalizer = itemView.findViewById(R.id.equalizer_song);
        }
    }
}
