/*
 * Shows a checkable song list and either adds the ticked songs to a playlist or returns them to
 * the caller. The "type" extra, compared with localized strings, chooses the source: the
 * "recent_off" table, a playlist from AudioDatabase, a serialized "array" extra for edit, or
 * AppConfig.songList for anything else. SelectSongAdapter keeps track of the selection, and its
 * click callback keeps the toolbar title in step with adapter.selectedCount. The AudioDatabase
 * opened in onCreate is closed in onDestroy, and the menu checkbox passes select-all changes to
 * SelectAllSongsListener.
 */
package lantevik.tamilaudiopro.activity;

import app.ui.adapter.SelectSongAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import config.AppConfig;
import callback.ItemActionListener;
import model.Song;

import java.util.ArrayList;

import app.listeners2.SelectAllSongsListener;
import app.listeners.ViewUtils;
import app.ads3.AudioDatabase;
import app.ads3.LocaleUtils;

public class SelectSongActivity extends AppCompatActivity {

    public static final int DEFAULT_INT = 0;

    public Toolbar toolbar;
    public TextView addButton;
    public SelectSongAdapter adapter;
    public FrameLayout emptyLayout;
    public RecyclerView recyclerView;
    public AudioDatabase database;
    /**
     * The three ids start as "" and are filled from the intent in onCreate; playId is only set for
     * the playlist type.
     */
    public String playlistId = "";
    public String type = "";
    public String playId = "";

    public ArrayList<Song> songs;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_select_song;
    }

    @Override
    public final int setApplicationThemes() {
        return AppConfig.appTheme;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        if (AppConfig.isLocaleEnabled) {
            super.attachBaseContext(LocaleUtils.applyLocale(newBase, newBase.getSharedPreferences("setting_app", Context.MODE_PRIVATE).getString("locale", "en")));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The caller must supply "type"; it is used without a null check and compared with string
        // resources, so its value must match the current locale's text.
        playlistId = getIntent().getStringExtra("pid");
        type = getIntent().getStringExtra("type");
        if(type.equals(getString(R.string.playlist))){
            playId = getIntent().getStringExtra("play_id");
        }

        database = new AudioDatabase(this);

        toolbar = findViewById(R.id.toolbar_select);
        // Starts as "0 " plus the localized "selected" label, because nothing is ticked yet;
        // onItemClick rewrites the title with the same format.
        toolbar.setTitle("0 " + getString(R.string.selected));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        addButton = findViewById(R.id.tv_select_add);
        addButton.setTypeface(addButton.getTypeface(), Typeface.BOLD);

        emptyLayout = findViewById(R.id.fl_empty);
        songs = new ArrayList<>();

        if(type.equals(getString(R.string.recent))){
            // Recently played songs, newest first; stored urls and image are decrypted
            ArrayList<Song> recentSongs = new ArrayList<>();
            // Sorting by "id DESC" puts the most recently stored row first, so the list shows the
            // newest plays at the top.
            Cursor cursor = database.database.query("recent_off", database.recentColumns, null, null, null, null, "id DESC");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The loop is driven by getCount() with moveToNext, so each row is read exactly
                // once after the initial moveToFirst.
                for (int i = 0; i < cursor.getCount(); i++) {
                    String id = cursor.getString(cursor.getColumnIndex("sid"));
                    String artist = cursor.getString(cursor.getColumnIndex("artist"));
                    // Titles are stored with "%27" in place of apostrophes and are restored here.
                    // The four URL and image columns are decrypted with database.codec, while the
                    // other columns are read as they are.
                    String title = cursor.getString(cursor.getColumnIndex("title")).replace("%27", "'");
                    String description = cursor.getString(cursor.getColumnIndex("description"));
                    String lyrics = cursor.getString(cursor.getColumnIndex("lyrics"));
                    String url = database.codec.decrypt(cursor.getString(cursor.getColumnIndex("url")));
                    String urlHigh = database.codec.decrypt(cursor.getString(cursor.getColumnIndex("url_high")));
                    String urlLow = database.codec.decrypt(cursor.getString(cursor.getColumnIndex("url_low")));
                    String image = database.codec.decrypt(cursor.getString(cursor.getColumnIndex("image")));
                    String avgRate = cursor.getString(cursor.getColumnIndex("avg_rate"));
                    String views = cursor.getString(cursor.getColumnIndex("views"));
                    String downloads = cursor.getString(cursor.getColumnIndex("downloads"));
                    recentSongs.add(new Song(id, artist, url, urlHigh, urlLow, image, title, description, lyrics, avgRate, views, downloads, false));
                    cursor.moveToNext();
                }
            }
            // The cursor is closed even when it returned no rows.
            if (cursor != null) {
                cursor.close();
            }
            songs.addAll(recentSongs);
        } else if (type.equals(getString(R.string.playlist))) {
            // The playlist type reads songs by play_id, while the add button later writes to the
            // playlist in "pid".
            songs.addAll(database.getPlaylistSongs(playId, false));
        } else if (type.equals(getString(R.string.edit))) {
            // In edit mode the songs come from the caller as a serialized list, and the button is
            // relabelled "remove" because the selection goes back to the caller instead of into a
            // playlist.
            songs.addAll((ArrayList<Song>) getIntent().getSerializableExtra("array"));
            addButton.setText(getString(R.string.remove));
        } else {
            songs.addAll(AppConfig.songList);
        }

        recyclerView = findViewById(R.id.rv_select);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        ViewUtils.setupRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // onEmpty does nothing, and onItemClick ignores its count argument, reading
        // adapter.selectedCount for the title instead.
        adapter = new SelectSongAdapter(songs, new ItemActionListener() {
            @Override
            public void onEmpty() {

            }

            @Override
            public void onItemClick(int count) {
                getSupportActionBar().setTitle(adapter.selectedCount + " " + getString(R.string.selected));
            }
        });

        // Both branches finish with RESULT_OK. Edit mode returns the selected songs in the "songs"
        // extra. Every other type writes them to playlistId through addToPlaylist, and the caller
        // gets no extras.
        addButton.setOnClickListener(v -> {
            if(type.equals(getString(R.string.edit))){
                setResult(RESULT_OK,new Intent().putExtra("songs", adapter.selectedSongs()));
                finish();
            } else {
                database.addToPlaylist(playlistId , adapter.selectedSongs());
                setResult(RESULT_OK);
                finish();
            }
        });

        recyclerView.setAdapter(adapter);

        // With no songs, the list is hidden and an empty-state view is inflated into emptyLayout.
        // The layout is cleared first, so only one empty view is ever present.
        if(songs.size()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View emptyView = inflater.inflate(R.layout.layout_empty, null);

            TextView e_name = emptyView.findViewById(R.id.tv_empty);
            TextView e_msg = emptyView.findViewById(R.id.tv_empty_msg);
            // The retry row is hidden because there is no load to retry here. The two buttons open
            // downloads or close this screen.
            emptyView.findViewById(R.id.ll_empty_try).setVisibility(View.GONE);

            e_name.setText(getString(R.string.refresh));
            e_msg.setText(getString(R.string.error_no_songs_found));

            emptyView.findViewById(R.id.btn_empty_downloads).setOnClickListener(v -> startActivity(new Intent(this, DownloadActivity.class)));
            emptyView.findViewById(R.id.btn_empty_music_lib).setOnClickListener(v -> finish());

            emptyLayout.addView(emptyView);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_checkbox, menu);
        // The checkbox is the action view of the menu item, so its checked state, not a menu
        // click, triggers select-all.
        CheckBox checkBox = (CheckBox) menu.findItem(R.id.menu_cb).getActionView();
        checkBox.setOnCheckedChangeListener(new SelectAllSongsListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // The database is closed inside a try so that a failure there cannot stop super.onDestroy
        // from running.
        try {
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed without calling setResult, so the caller
        // receives RESULT_CANCELED and no songs.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
