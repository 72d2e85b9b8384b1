/*
 * Lists the device's audio files whose album id or artist id equals the intent's "id", read from
 * MediaStore and sorted by title, inside the base music activity's content frame. The list is
 * built on the main thread in onCreate, then handed to the adapter. Tapping a row replaces the
 * shared AppConfig queue with the whole list and the tapped position, then calls the interstitial
 * method of the ad manager. An empty result shows the empty-state layout with its extra buttons
 * hidden, and the adapter is closed in onDestroy.
 */
package lantevik.tamilaudiopro.activity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.e.b.c_2;
import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.ads3.AdManager;
import app.listeners2.BaseMusicActivity;
import app.ui.adapter.OfflineSongAdapter;
import callback.ItemListener;
import config.AppConfig;
import model.Song;

/**
 * The on-device songs of one album or artist (extras "type", "id", "name").
 */
public class OfflineSongByActivity extends BaseMusicActivity {

    /**
     * Filled once in onCreate; the adapter shows this same list, and each tap copies its Song
     * objects into AppConfig.songs.
     */
    public ArrayList<Song> songList = new ArrayList<>();
    public OfflineSongAdapter adapter;
    public AdManager adHelper;
    /**
     * The album or artist id from the intent; it is the query's bound argument, and a tap stores
     * it as AppConfig.queueSource.
     */
    public String itemId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the base activity's content frame rather than set as the
        // whole content view, so the base activity's drawer and toolbar stay around it.
        getLayoutInflater().inflate(R.layout.activity_song_list, (FrameLayout) findViewById(R.id.content_frame));
        // The drawer cannot be swiped open on this screen; the up arrow set below leads back.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.setTitle(getIntent().getStringExtra("name"));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        itemId = getIntent().getStringExtra("id");
        adHelper = new AdManager(this, new c_2(this, 10));

        // Only an exact match with the localized albums string filters by album_id; any other
        // type, null included, filters by artist_id. For example, a type equal to R.string.albums
        // gives the selection "album_id=?".
        String column = getString(R.string.albums).equals(getIntent().getStringExtra("type")) ? "album_id" : "artist_id";
        // The id is passed as a bound argument, not pasted into the selection; sorting by title
        // makes the list order, and so the queue order, alphabetical.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, column + "=?", new String[]{itemId}, "title ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = String.valueOf(cursor.getLong(cursor.getColumnIndex("_id")));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String artist = cursor.getString(cursor.getColumnIndex("artist"));
                // The playable URI is the external audio URI with the row's _id appended, and it
                // fills all three URL fields of the Song.
                String uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString();
                // The cover is addressed by the song's album_id under the albumart path, so songs
                // of one album share a cover URI.
                String albumArt = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), cursor.getLong(cursor.getColumnIndex("album_id"))).toString();
                // The title is used twice, and the remaining fields are the same fixed empty, "0"
                // and FALSE values for every on-device song.
                songList.add(new Song(id, artist, uri, uri, uri, albumArt, title, title, "", "0", "0", "0", Boolean.FALSE));
            }
            // A null cursor skips the loop entirely, leaving the list empty so the empty state
            // below shows.
            cursor.close();
        }

        RecyclerView recyclerView = findViewById(R.id.rv_audio);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OfflineSongAdapter(this, songList, new ItemListener() {
            @Override
            public void onClick(int position) {
                // All queue fields are set before the interstitial call. playPos is the tapped
                // index, which matches AppConfig.songs because that list is a full copy in the
                // same order.
                AppConfig.isOnline = false;
                AppConfig.songs.clear();
                AppConfig.songs.addAll(songList);
                AppConfig.queueSource = itemId;
                AppConfig.isNewPlaylist = true;
                AppConfig.playPos = position;
                adHelper.showInterstitialAd(position, "");
            }

            @Override
            public void onDeleteError(int position, Exception e, int requestDelete, int requestDeleteUri) {
                // A failed delete is only logged; the list is left as it is.
                e.printStackTrace();
            }
        }, "");
        recyclerView.setAdapter(adapter);
        // The query has already finished on this thread, so the progress bar is hidden straight
        // away.
        findViewById(R.id.pb_audio).setVisibility(View.GONE);
        if (songList.isEmpty()) {
            // The empty state shows only the no-songs message; the try-again, downloads and
            // library buttons are hidden.
            View empty = getLayoutInflater().inflate(R.layout.layout_empty, (FrameLayout) findViewById(R.id.fl_empty));
            ((TextView) empty.findViewById(R.id.tv_empty_msg)).setText(getString(R.string.error_no_songs_found));
            empty.findViewById(R.id.ll_empty_try).setVisibility(View.GONE);
            empty.findViewById(R.id.btn_empty_downloads).setVisibility(View.GONE);
            empty.findViewById(R.id.btn_empty_music_lib).setVisibility(View.GONE);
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
        // Releases the adapter before the activity is torn down.
        adapter.close();
        super.onDestroy();
    }
}
