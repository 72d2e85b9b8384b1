/*
 * Lists the downloaded songs whose files still exist on the device. onCreate sets up the toolbar,
 * database, banner ad and list, then asks checkPermissions for the audio or storage permission. If
 * it is already granted, DownloadTask starts at once; otherwise onRequestPermissionsResult starts
 * it after the user grants it. DownloadTask matches the database's download records against files
 * in the app's external "temp" folder, and showResults shows either the list or an empty view.
 * Search text is passed to the adapter's filter, and sticky playback events redraw the rows.
 */
package lantevik.tamilaudiopro.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.b0_2;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.vmstudio.masstamilanpro.R;

import java.io.File;
import java.util.ArrayList;

import app.ads3.AdManager;
import app.ads3.AudioDatabase;
import app.listeners.ViewUtils;
import app.listeners2.ActionClickListener;
import app.listeners2.BaseMusicActivity;
import listeners.ItemClickListener;
import app.ui.adapter.OfflineSongAdapter;

import config.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import model.AlbumItem;
import model.Song;

import org.greenrobot.eventbus.ThreadMode;

public class DownloadActivity extends BaseMusicActivity {

    public static final int defaultFlag = 0;
    public FrameLayout emptyContainer;
    /**
     * Set in onCreate to the "no songs found" text; showResults shows it in the empty view and
     * compares it with known error strings to choose the try-button label.
     */
    public String emptyMessage = "";
    /**
     * Shared by DownloadTask, which clears and refills it, and the adapter built in showResults,
     * which displays it.
     */
    public ArrayList<Song> items;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public AudioDatabase database;
    public SearchView searchView;
    public OfflineSongAdapter adapter;
    public final String type = "download";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.fragment_audio, contentFrameLayout);
        // The drawer is locked closed on this screen, so the toolbar's back arrow is the only
        // navigation control.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        bottomLayout.setVisibility(View.GONE);
        bannerContainer.setVisibility(View.VISIBLE);
        toolbar.setTitle(getString(R.string.downloads));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            if (AppConfig.isDarkMode) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_backspace_white);
            } else {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_backspace_black);
            }
        }

        this.database = new AudioDatabase(this);
        // The ad manager is kept in the inherited field, and the banner is loaded into the
        // container made visible above.
        adManager = new AdManager(this, new b0_2(this, 3));
        adManager.loadBannerAd(bannerContainer);

        // Initialize RecyclerView
        this.emptyMessage = getString(R.string.error_no_songs_found);
        this.items = new ArrayList<>();
        progressBar = findViewById(R.id.pb_audio);
        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv_audio);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        ViewUtils.setupRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);
        // If permission is missing, checkPermissions has just shown the request and returns false,
        // so loading waits for onRequestPermissionsResult.
        if (checkPermissions()) { // To load song in background
            new DownloadActivity.DownloadTask().execute();
        }
    }

    /**
     * Runs in three steps: onPreExecute resets the screen on the UI thread, doInBackground builds
     * items off it, and onPostExecute shows the result.
     */
    public final class DownloadTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            // Clearing first means a repeated run replaces the list instead of appending to the
            // previous results.
            items.clear();
            emptyContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                // Keep only the saved downloads whose file is present in the temp folder
                ArrayList<Song> downloads = database.getDownloads();
                // The folder is "<external files dir>/temp". listFiles returns null if the folder
                // is missing or cannot be read, which the check below turns into an empty list.
                File[] listFiles = new File(getExternalFilesDir("").getAbsolutePath() + File.separator + "temp").listFiles();
                if (listFiles != null) {
                    for (File listFile : listFiles) {
                        // A file is kept when its name contains a record's tempId. For example,
                        // file "ab12.mp3" with tempId "ab12" matches, and the break stops the
                        // search, so each file adds at most one song. Records with no matching
                        // file are left out.
                        for (int i = 0; i < downloads.size(); i++) {
                            if (listFile.getName().contains(downloads.get(i).tempId)) {
                                Song item = downloads.get(i);
                                // Points the song at the local file, so playing it from this list
                                // uses the downloaded copy.
                                item.url = listFile.getAbsolutePath();
                                items.add(item);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            try {
                // If showResults throws, the catch skips the line after it, so the progress bar
                // stays in whatever state showResults left it.
                showResults();
                progressBar.setVisibility(View.GONE);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Builds a new adapter over the shared items list each time it is called, then shows either
     * the list or a freshly inflated empty layout.
     */
    public void showResults() {
        adapter = new OfflineSongAdapter(this, items, new ItemClickListener(this), "downloads");
        recyclerView.setAdapter(adapter);
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // Clearing the container first stops repeated calls from stacking several empty
            // layouts.
            emptyContainer.removeAllViews();

            LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View viewOfLayout = layoutInflater.inflate(R.layout.layout_empty, null);
            TextView tvEmptyTry = viewOfLayout.findViewById(R.id.tv_empty);
            // The try-button label depends on which error string emptyMessage equals; any other
            // message leaves the layout's own text.
            if(emptyMessage.equals(getString(R.string.error_no_albums_found))) {
                tvEmptyTry.setText(getString(R.string.refresh));
            } else if (emptyMessage.equals(getString(R.string.error_internet_not_connected))) {
                tvEmptyTry.setText(getString(R.string.retry));
            } else if (emptyMessage.equals(getString(R.string.error_server))) {
                tvEmptyTry.setText(getString(R.string.retry));
            }
            TextView tv_empty_msg = viewOfLayout.findViewById(R.id.tv_empty_msg);
            tv_empty_msg.setText(emptyMessage);
            // The try row and the downloads button are hidden, so the music-library button is the
            // only action left in the empty view.
            viewOfLayout.findViewById(R.id.ll_empty_try).setVisibility(View.GONE);
            View em_btn_download = viewOfLayout.findViewById(R.id.btn_empty_downloads);
            em_btn_download.setVisibility(View.GONE);
            View em_btn_music = viewOfLayout.findViewById(R.id.btn_empty_music_lib);
            em_btn_music.setOnClickListener(new ActionClickListener(this, 0));
            emptyContainer.addView(viewOfLayout);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search, menu);
        // COLLAPSE_ACTION_VIEW lets the search field shrink back to an icon, which
        // onQueryTextChange checks through isIconified.
        menu.findItem(R.id.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryTextListener);
        return super.onCreateOptionsMenu(menu);
    }

    public final SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            if (adapter != null) {
                // Filtering happens only while the search field is expanded and after showResults
                // has created the adapter.
                if (!searchView.isIconified()) {
                    adapter.getFilter().filter(newText);
                    adapter.notifyDataSetChanged();
                }
            }
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves the submit to SearchView's default handling; filtering
            // already happens as the user types.
            return false;
        }
    };

    @Override
    public void onDestroy() {
        try {
            // The adapter is null if showResults never ran, for example when permission was
            // denied.
            database.close();
            if (adapter != null) {
                adapter.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed so it follows the same sliding-panel rule.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An expanded player panel is collapsed first; only a back press with the panel not
        // expanded leaves the screen.
        if (slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A sticky event reaches subscribers even if it was posted before they registered. Removing it
     * after handling stops it from being delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlaybackChange(AlbumItem albumItem) {
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
        EventBus.getDefault().removeStickyEvent(albumItem);
    }

    /**
     * Picks the permission by API level: READ_MEDIA_AUDIO on 33 and above, READ_EXTERNAL_STORAGE
     * on 29 to 32, and WRITE_EXTERNAL_STORAGE below that. Request code 1 matches
     * onRequestPermissionsResult. Returns false only when a request has just been shown.
     */
    public Boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check if permission is granted or not
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                // If permission is not granted
                // Asks permission
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_AUDIO}, 1);
                return false;
            } else { // Permission already granted
                // Permission Granted
                return true;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Check if permission is granted or not
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // If permission is not granted
                // Asks permission
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            } else { // Permission already granted
                // Permission Granted
                return true;
            }
        } else {
            // If permission is not granted
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Below API 23 permissions are granted at install time and cannot be requested at
                // runtime, so the code falls through to return true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Asks permission
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // Empty grantResults, as when the request is cancelled, counts as a denial.
            boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (permissionGranted) {
                new DownloadActivity.DownloadTask().execute();
            }
            if (!permissionGranted) {
                Toast.makeText(this, this.getResources().getString(R.string.error_cannot_use_features), Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
