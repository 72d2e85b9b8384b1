/*
 * Shows an online song list for one album, artist, category, playlist or banner, fetched one page
 * at a time. onCreate reads type, id and name from the intent, sets up the play action row, the
 * banner ad and the list, then asks for page 1. EndlessScrollListener calls loadSongs again near
 * the end of the list while isLoading and isLastPage are both false. Each non-empty page is
 * appended and bumps page; a failed status or an empty page sets isLastPage, and the empty view
 * appears only while songList is empty. A tap fills the AppConfig queue and goes through an
 * interstitial, whose AdManager callback starts PlayerService.
 */
package lantevik.tamilaudiopro.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.ads3.AdManager;
import app.ads3.AppSettings;
import app.ads3.EndlessScrollListener;
import app.interfaces.SongsResponseListener;
import app.listeners.ViewUtils;
import app.listeners2.BaseMusicActivity;
import app.listeners2.DialogCloseListener;
import app.listeners2.DialogDoneListener;
import app.listeners2.MultiClickListener;
import app.network.ApiRequest;
import app.task.TrendingSongsFetchTask;
import app.ui.adapter.SongAdapter;
import app.ui2.ClickDispatcher;
import app.ui2.ClickDispatcher2;
import callback.ItemActionListener;
import config.AppConfig;
import model.Song;

/**
 * The online songs of an album, artist, category, playlist or banner (extras "type", "id",
 * "name"), page by page.
 */
public class AudioByIDActivity extends BaseMusicActivity {

    public Boolean playRequested = false;
    public String audioId = "", audioType = "", audioName = "";
    public ArrayList<Song> songList = new ArrayList<>();
    public SongAdapter adapter;
    /**
     * The page to request next; it rises only after a non-empty page, so a failed or rejected
     * request asks for the same page again.
     */
    public int page = 1;
    /**
     * isLoading stops overlapping requests, isLastPage stops scroll-triggered ones; both start
     * false and are only ever set to literals, so unboxing them never meets null.
     */
    public Boolean isLoading = false, isLastPage = false;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_song_list, (FrameLayout) findViewById(R.id.content_frame));
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        audioType = getIntent().getStringExtra("type");
        audioId = getIntent().getStringExtra("id");
        audioName = getIntent().getStringExtra("name");
        toolbar.setTitle(audioName);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The callback ignores position and id and only sends action.ACTION_PLAY; what plays is
        // whatever onItemClick put into AppConfig just before the interstitial.
        adManager = new AdManager(this, (position, id) -> {
            Intent intent = new Intent(this, PlayerService.class);
            intent.setAction("action.ACTION_PLAY");
            startService(intent);
        });
        adManager.loadBannerAd(bannerContainer);

        findViewById(R.id.ll_song_list_actions).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_song_list_play).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_song_list_play).setOnClickListener(new ClickDispatcher(this, 2));

        recyclerView = findViewById(R.id.rv_audio);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SongAdapter(this, songList, new ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                // Replaces the global queue with a copy of the songs loaded so far, so pages
                // arriving later are not part of it; queueSource is this screen's id.
                AppConfig.isOnline = true;
                AppConfig.isDownloaded = false;
                AppConfig.songs.clear();
                AppConfig.songs.addAll(songList);
                AppConfig.queueSource = audioId;
                AppConfig.isNewPlaylist = true;
                AppConfig.playPos = position;
                adManager.showInterstitialAd(position, "");
            }

            // Left empty because loadSongs and showEmpty already decide when the empty view shows.
            @Override
            public void onEmpty() {
            }
        }, audioType);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // Both flags are checked here rather than in loadSongs, so the first call in
                // onCreate and the retry row skip them.
                if (!isLastPage && !isLoading) {
                    loadSongs();
                }
            }
        });
        loadSongs();
    }

    /**
     * Requests the next page for this screen's type; an empty page ends the list.
     */
    public void loadSongs() {
        // Returns without setting isLoading, so a later scroll or the retry row can try again once
        // the network is back.
        if (!adManager.isNetworkConnected()) {
            showEmpty(getString(R.string.error_internet_not_connected));
            return;
        }
        // Set before the task starts and cleared only in onResponse.
        isLoading = true;
        String userId = new AppSettings(this).getUserId();
        ApiRequest request;
        // The type is compared with localised string resources, so callers must pass the same
        // R.string text; anything unmatched falls through to banner_songs. The slots differ by
        // type: albums, playlists and banners put audioId third, categories put it fourth, and
        // artists send audioName fifth with no id.
        if (audioType.equals(getString(R.string.albums))) {
            request = adManager.buildRequest("album_songs", page, audioId, "", "", "", userId, "", "", "", "", "", "", "", null);
        } else if (audioType.equals(getString(R.string.artist))) {
            request = adManager.buildRequest("artist_name_songs", page, "", "", audioName, "", userId, "", "", "", "", "", "", "", null);
        } else if (audioType.equals(getString(R.string.categories))) {
            request = adManager.buildRequest("cat_songs", page, "", audioId, "", "", userId, "", "", "", "", "", "", "", null);
        } else if (audioType.equals(getString(R.string.playlist))) {
            request = adManager.buildRequest("playlist_songs", page, audioId, "", "", "", userId, "", "", "", "", "", "", "", null);
        } else {
            request = adManager.buildRequest("banner_songs", page, audioId, "", "", "", userId, "", "", "", "", "", "", "", null);
        }
        new TrendingSongsFetchTask(new SongsResponseListener() {
            @Override
            public void onStart() {
                ((FrameLayout) findViewById(R.id.fl_empty)).removeAllViews();
                // onStart first clears any earlier empty view; the spinner shows only while
                // nothing is loaded, so later pages load under the list without it.
                findViewById(R.id.pb_audio).setVisibility(songList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResponse(String status, String code, String message, ArrayList<Song> songs) {
                // Cleared on every response, errors included, so scrolling can trigger another
                // request.
                isLoading = false;
                findViewById(R.id.pb_audio).setVisibility(View.GONE);
                // Any status other than "1" ends paging; the retry row in the empty view can reset
                // isLastPage.
                if (!status.equals("1")) {
                    isLastPage = true;
                    showEmpty(getString(R.string.error_server));
                } else if (code.equals("-1")) {
                    // Like the other online lists: the server's verdict in a dialog that only its buttons close.
                    Dialog dialog = new Dialog(AudioByIDActivity.this);
                    // On code -1 neither page nor isLastPage changes and the songs are dropped, so
                    // the next scroll asks for the same page again.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_verify);
                    dialog.setCancelable(false);
                    ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.error_unauthorized_access);
                    ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
                    dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogCloseListener(dialog, 2));
                    dialog.findViewById(R.id.tv_dialog_done).setOnClickListener(new DialogDoneListener(dialog, 1));
                    ViewUtils.showDialog(dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                } else if (songs.isEmpty()) {
                    isLastPage = true;
                    showEmpty(getString(R.string.error_no_songs_found));
                } else {
                    songList.addAll(songs);
                    // Incremented only after the songs are appended, so page always names the next
                    // page not yet received.
                    page++;
                    adapter.notifyDataSetChanged();
                }
            }
        }, request).execute();
    }

    /** Only an empty list shows the message, with the way to downloads and the music library. */
    public void showEmpty(String message) {
        // Cleared first, so repeated calls never stack two empty layouts.
        FrameLayout emptyLayout = findViewById(R.id.fl_empty);
        emptyLayout.removeAllViews();
        if (songList.isEmpty()) {
            View empty = getLayoutInflater().inflate(R.layout.layout_empty, emptyLayout);
            ((TextView) empty.findViewById(R.id.tv_empty_msg)).setText(message);
            // Resets isLastPage so paging can carry on from the current page once the retry
            // succeeds.
            empty.findViewById(R.id.ll_empty_try).setOnClickListener(v -> {
                isLastPage = false;
                loadSongs();
            });
            empty.findViewById(R.id.btn_empty_downloads).setOnClickListener(new ClickDispatcher2(this, 2));
            empty.findViewById(R.id.btn_empty_music_lib).setOnClickListener(new MultiClickListener(this, 1));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts as Back; the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
