/*
 * Shows the locally stored playlists in a two-column grid under an "add songs" toolbar, for the
 * playlist whose id arrives in the "pid" extra. The playlists are read from AudioDatabase into
 * playlistItems, the same list the adapter displays. Tapping one opens SelectSongActivity with the
 * target pid, a playlist type and the tapped playlist's id. The local and recent rows have their
 * own click listeners. onResume reloads the list when the user comes back, and onDestroy closes
 * the database and the adapter's image loader.
 */
package lantevik.tamilaudiopro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;
import androidx.lantevik.lk.view.c_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.m0_2;
import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.ui.adapter.MyPlaylistAdapter;
import app.listeners2.MultiClickListener;
import callback.ItemActionListener;
import config.AppConfig;
import app.listeners.ViewUtils;
import model.Playlist;
import theme.ActivityStyleApplier;
import theme.ActivityThemeApplier;
import app.ui2.ClickDispatcher2;
import app.ads3.AudioDatabase;

public class OfflinePlaylistAddActivity extends AppCompatActivity {

    public FrameLayout emptyLayout;
    public RecyclerView recyclerView;
    public MyPlaylistAdapter adapter;
    public ArrayList<Playlist> playlistItems;
    /**
     * Overwritten in onCreate with the "pid" extra, which is null if the extra is missing, and
     * passed on unchanged to SelectSongActivity.
     */
    public String playlistId = "";
    public LinearLayout localLayout, recentLayout;
    public AudioDatabase database;
    /**
     * Marks whether the first onResume after onCreate has already happened.
     */
    public Boolean isFirstResume = false;

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setApplicationThemes() {
        return AppConfig.appTheme;
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_add_off_playlist;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        playlistId = getIntent().getStringExtra("pid");
        database = new AudioDatabase(this);

        Toolbar toolbarAdd2Offplay = findViewById(R.id.toolbar_add_2_offplay);
        toolbarAdd2Offplay.setTitle(getString(R.string.add_songs));
        setSupportActionBar(toolbarAdd2Offplay);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbarAdd2Offplay.setNavigationOnClickListener(new c_2(this, 6));

        ActivityThemeApplier.apply(this);
        ActivityStyleApplier.apply(this);

        playlistItems = new ArrayList<>();
        // The adapter is given this same list object, so later in-place changes to it are what the
        // grid shows.
        playlistItems.addAll(database.getPlaylists(false));

        emptyLayout    = findViewById(R.id.fl_empty);
        localLayout    = findViewById(R.id.ll_local);
        recentLayout   = findViewById(R.id.ll_recent);

        recyclerView = findViewById(R.id.rv_add_2_offplay);
        recyclerView.setLayoutManager(new GridLayoutManager(OfflinePlaylistAddActivity.this, 2));
        ViewUtils.setupRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        localLayout.setOnClickListener(new ClickDispatcher2(this, 5));
        recentLayout.setOnClickListener(new MultiClickListener(this, 3));

        adapter = new MyPlaylistAdapter(this, playlistItems, new ItemActionListener() {
            @Override
            public void onEmpty() {

            }
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(OfflinePlaylistAddActivity.this, SelectSongActivity.class);
                intent.putExtra("pid", playlistId);
                intent.putExtra("type", getString(R.string.playlist));
                // position indexes playlistItems directly; this matches the grid because the
                // adapter holds this same list.
                intent.putExtra("play_id", playlistItems.get(position).id);
                startActivity(intent);
            }
        }, false);
        recyclerView.setAdapter(adapter);

        if (playlistItems.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // Old children are cleared so the empty view is added only once.
            emptyLayout.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View llEmptyView = inflater.inflate(R.layout.layout_empty, null);
            TextView mEmptyTitle = llEmptyView.findViewById(R.id.tv_empty);
            mEmptyTitle.setText(getString(R.string.refresh));
            TextView mEmptyTxt = llEmptyView.findViewById(R.id.tv_empty_msg);
            mEmptyTxt.setText(getString(R.string.error_no_playlist_found));
            View mEmptyTryAgain = llEmptyView.findViewById(R.id.ll_empty_try);
            // In this empty view the retry and music-library buttons are hidden, and only the
            // downloads button gets a listener.
            mEmptyTryAgain.setVisibility(View.GONE);
            View mEmptyDownload = llEmptyView.findViewById(R.id.btn_empty_downloads);
            mEmptyDownload.setOnClickListener(new m0_2(this, 4));
            View mEmptyMusicLib = llEmptyView.findViewById(R.id.btn_empty_music_lib);
            mEmptyMusicLib.setVisibility(View.GONE);
            emptyLayout.addView(llEmptyView);
        }
    }

    @Override
    public final void onResume() {
        // The first resume follows onCreate, which has just loaded the list, so it only sets the
        // flag. Later resumes, such as returning from SelectSongActivity, reload the list in place
        // with clear and addAll, keeping the adapter's list reference, and then redraw the grid.
        if (isFirstResume){
            playlistItems.clear();
            playlistItems.addAll(database.getPlaylists(false));
            adapter.notifyDataSetChanged();
        }else {
            isFirstResume = true;
        }
        super.onResume();
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        // The image loader is closed inside try so that a failure there is only logged, and
        // super.onDestroy still runs.
        database.close();
        if (adapter != null) {
            try {
                adapter.imageLoader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
