/*
 * Lists the songs of a saved playlist, read once from the local AudioDatabase in onCreate, and
 * plays a tapped one. It inflates the song-list layout into the base activity's content frame,
 * locks the drawer and titles the toolbar with the playlist's name. songList is filled before the
 * adapter is built, so the adapter starts with the whole list. A tap copies the list into the
 * shared AppConfig queue and hands the position to AdManager's interstitial. The database stays
 * open for the activity's life and is closed in onDestroy.
 */
package lantevik.tamilaudiopro.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.a.b0_2;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.ads3.AdManager;
import app.ads3.AudioDatabase;
import app.listeners.ActivityClickListener;
import app.listeners.MenuClickListener;
import app.listeners2.BaseMusicActivity;
import app.ui.adapter.SongAdapter;
import callback.ItemActionListener;
import config.AppConfig;
import model.Playlist;
import model.Song;

/**
 * The songs saved in one of "My playlists" (extra "item", the Playlist).
 */
public class AudioByDBPlaylistActivity extends BaseMusicActivity {

    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_INDEX = 0;

    public Playlist playlist;
    public ArrayList<Song> songList = new ArrayList<>();
    public AudioDatabase database;
    public AdManager adHelper;
    public SongAdapter adapter;
    public NativeAdView nativeAdHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_song_list, (FrameLayout) findViewById(R.id.content_frame));
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The intent must carry a Playlist under "item"; without it playlist is null and the title
        // line below throws.
        playlist = (Playlist) getIntent().getSerializableExtra("item");
        toolbar.setTitle(playlist.name);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        database = new AudioDatabase(this);
        adHelper = new AdManager(this, new b0_2(this, 11));
        // Read synchronously on the main thread; this screen passes true, where
        // OfflinePlaylistBySongActivity passes false for the same call.
        songList.addAll(database.getPlaylistSongs(playlist.id, true));

        RecyclerView recyclerView = findViewById(R.id.rv_audio);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SongAdapter(this, songList, new ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                // The global queue is replaced wholesale before the interstitial: a copy of
                // songList, so later changes to songList leave the queue alone, with playPos as
                // the tapped index and isNewPlaylist set so the new list is taken up as a fresh
                // queue.
                AppConfig.isOnline = true;
                AppConfig.isDownloaded = false;
                AppConfig.songs.clear();
                AppConfig.songs.addAll(songList);
                AppConfig.queueSource = playlist.id;
                AppConfig.isNewPlaylist = true;
                AppConfig.playPos = position;
                adHelper.showInterstitialAd(position, "");
            }

            @Override
            public void onEmpty() {
                showEmpty();
            }
        }, "playlist");
        recyclerView.setAdapter(adapter);
        // Nothing is loaded asynchronously here, so the spinner is hidden at once.
        findViewById(R.id.pb_audio).setVisibility(View.GONE);
        // Covers a playlist that is empty from the start; the adapter's onEmpty covers one that
        // becomes empty later.
        if (songList.isEmpty()) {
            showEmpty();
        }
    }

    /**
     * Inflates the empty message into fl_empty without clearing it first; the retry row is hidden
     * because a local list has nothing to fetch again.
     */
    public void showEmpty() {
        View empty = getLayoutInflater().inflate(R.layout.layout_empty, (FrameLayout) findViewById(R.id.fl_empty));
        ((TextView) empty.findViewById(R.id.tv_empty_msg)).setText(getString(R.string.error_no_songs_found));
        empty.findViewById(R.id.ll_empty_try).setVisibility(View.GONE);
        empty.findViewById(R.id.btn_empty_downloads).setOnClickListener(new MenuClickListener(this, 3));
        empty.findViewById(R.id.btn_empty_music_lib).setOnClickListener(new ActivityClickListener(this, 1));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts as Back; the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Closed before super.onDestroy, so no later call on this activity should touch database.
        database.close();
        super.onDestroy();
    }
}
