/*
 * Shows an on-device playlist's songs, with add, edit, queue and delete actions above the list.
 * The song list and its adapter are rebuilt in every onResume from
 * AudioDatabase.getPlaylistSongs(playlist.id, false), so changes made in screens opened from here
 * appear on return. onActivityResult, which Android runs before onResume, removes the songs the
 * edit screen returns, so the reload already leaves them out. A tap loads the list into AppConfig
 * as an offline queue and goes through AdManager's interstitial.
 */
package lantevik.tamilaudiopro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.h.m0_2;
import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.ads3.AdManager;
import app.ads3.AudioDatabase;
import app.listeners.ActivityClickListener;
import app.listeners.MenuClickListener;
import app.listeners2.ActionClickListener;
import app.listeners2.BaseMusicActivity;
import app.ui.adapter.OfflineSongAdapter;
import app.ui2.ClickDispatcher;
import callback.ItemListener;
import config.AppConfig;
import model.Playlist;
import model.Song;

/**
 * The songs of an on-device playlist (extra "item", the Playlist), with add, edit, queue and
 * delete actions.
 */
public class OfflinePlaylistBySongActivity extends BaseMusicActivity {

    public static final int DEFAULT_FLAG = 0;

    public Playlist playlist;
    public ArrayList<Song> songList = new ArrayList<>();
    public AudioDatabase database;
    public AdManager adHelper;
    public OfflineSongAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_song_list, (FrameLayout) findViewById(R.id.content_frame));
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The intent must carry a Playlist under "item"; without it the title line below throws.
        playlist = (Playlist) getIntent().getSerializableExtra("item");
        toolbar.setTitle(playlist.name);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        database = new AudioDatabase(this);
        adHelper = new AdManager(this, new m0_2(this, 15));

        // showAction makes each of the four buttons visible and wires its listener.
        findViewById(R.id.ll_song_list_actions).setVisibility(View.VISIBLE);
        showAction(R.id.tv_song_list_add, new ActivityClickListener(this, 4));
        showAction(R.id.tv_song_list_edit, new ActionClickListener(this, 4));
        showAction(R.id.tv_song_list_queue, new ClickDispatcher(this, 6));
        showAction(R.id.tv_song_list_delete, new MenuClickListener(this, 5));

        recyclerView = findViewById(R.id.rv_audio);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is read synchronously in onResume, so the spinner is hidden here.
        findViewById(R.id.pb_audio).setVisibility(View.GONE);
    }

    public void showAction(int id, View.OnClickListener listener) {
        View action = findViewById(id);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(listener);
    }

    /** The list is read again on every return, so songs added or removed elsewhere show. */
    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so each resume does not append the playlist again.
        songList.clear();
        songList.addAll(database.getPlaylistSongs(playlist.id, false));
        // A new adapter every resume replaces the previous one on the RecyclerView.
        adapter = new OfflineSongAdapter(this, songList, new ItemListener() {
            @Override
            public void onClick(int position) {
                // isOnline false marks the queue as offline, which also makes DriveModeActivity
                // skip its favourite toggle.
                AppConfig.isOnline = false;
                AppConfig.isDownloaded = false;
                AppConfig.songs.clear();
                AppConfig.songs.addAll(songList);
                AppConfig.queueSource = playlist.id;
                AppConfig.isNewPlaylist = true;
                AppConfig.playPos = position;
                adHelper.showInterstitialAd(position, "");
            }

            @Override
            public void onDeleteError(int position, Exception e, int requestDelete, int requestDeleteUri) {
                // A failed delete is only logged; the list is not changed.
                e.printStackTrace();
            }
        }, getString(R.string.playlist));
        recyclerView.setAdapter(adapter);
        FrameLayout emptyLayout = findViewById(R.id.fl_empty);
        // Cleared so repeated resumes never stack empty layouts.
        emptyLayout.removeAllViews();
        if (songList.isEmpty()) {
            View empty = getLayoutInflater().inflate(R.layout.layout_empty, emptyLayout);
            ((TextView) empty.findViewById(R.id.tv_empty_msg)).setText(getString(R.string.error_no_songs_found));
            // All three empty-view actions are hidden, leaving only the message.
            empty.findViewById(R.id.ll_empty_try).setVisibility(View.GONE);
            empty.findViewById(R.id.btn_empty_downloads).setVisibility(View.GONE);
            empty.findViewById(R.id.btn_empty_music_lib).setVisibility(View.GONE);
        }
    }

    /** The edit screen returns the songs to take out of this playlist. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            for (Song song : (ArrayList<Song>) data.getSerializableExtra("songs")) {
                // Removes each returned song by its id; the list on screen updates in the onResume
                // that follows.
                database.removePlaylistSong(song.id, false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
