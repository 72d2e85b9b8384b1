/*
 * Shows the device's audio files in a vertical list. onCreateView builds the views and starts
 * SongLoadTask. Its background step fills the shared AppConfig.songList from MediaStore, but only
 * while that list is empty. Its main-thread step then wraps the list in an OfflineSongAdapter, or
 * shows an empty layout with a reload button. Search text is passed to the adapter's filter, a
 * sticky AlbumItem event refreshes the rows, and onDestroyView closes the adapter.
 */
package app.audio;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.OfflineSongAdapter;
import com.vmstudio.masstamilanpro.R;
import config.AppConfig;
import app.ads3.AdManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import model.AlbumItem;
import model.Song;

/**
 * Lists device audio from MediaStore, cached in the shared AppConfig.songList, with search
 * filtering and an empty layout that offers a reload.
 */
public class AudioFragment extends Fragment {

    public static final int DEFAULT_INT = 0;
    public AdManager songLoader;
    public RecyclerView recyclerView;
    public OfflineSongAdapter adapter;
    /**
     * Filled from a string resource in onCreateView and shown as the message text of the empty
     * layout.
     */
    public String emptyMessage = "";
    public ProgressBar progressBar;
    public FrameLayout emptyView;
    public final String offSongTag = "offSong";

    @Override
    public void onStart() {
        super.onStart();
        // Registering at once delivers any sticky AlbumItem posted earlier to onPlaybackChange.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlaybackChange(AlbumItem event) {
        // update list item
        if (adapter != null) adapter.notifyDataSetChanged();
        // Removing the sticky event stops it from being delivered again when onStart registers the
        // next time.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes reach the adapter; the returned Intent is not
        // forwarded.
        adapter.handleActivityResult(requestCode, resultCode);
    }

    public SearchView searchView;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        // collapse action view, shown if room
        searchItem.setShowAsAction(9);
        // Kept in a field so queryListener can check whether the search view is iconified.
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
    }

    public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String textQuery) {
            // Returning false leaves submit to SearchView's default handling, since filtering
            // already runs on every text change.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // Filters the song list while the query text changes.
            if (adapter != null && !searchView.isIconified()) {
                adapter.getFilter().filter(s);
                adapter.notifyDataSetChanged();
            }
            // True tells SearchView the change was handled here.
            return true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_audio, container, false);
        // SongLoadTask reads songLoader.context to reach the content resolver, so this must be set
        // before the task starts.
        songLoader = new AdManager(getActivity(), new com.applovin.exoplayer2.a.b0_2(this, 15));
        emptyMessage = getString(R.string.error_no_songs_found);
        progressBar = rootView.findViewById(R.id.pb_audio);
        emptyView = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv_audio);
        getActivity();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);

        // onPreExecute runs at once on the main thread, so the progress bar shows before the view
        // is returned.
        new SongLoadTask().execute();

        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // A later onCreateView runs a new task, whose onPostExecute builds a fresh adapter.
        if (adapter != null) adapter.close();
        super.onDestroyView();
    }

    /**
     * AsyncTask order is onPreExecute and onPostExecute on the main thread, with doInBackground on
     * a worker thread between them. The String result is always null.
     */
    public final class SongLoadTask extends android.os.AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... params) {
            // This is the shared list itself, so the adds below fill AppConfig.songList in place.
            ArrayList<Song> songs = AppConfig.songList;
            // An already-filled list is reused without querying. For example, a second open with
            // 120 cached songs shows those 120 without touching MediaStore.
            if (songs.size() == 0) {
                songs.clear();
                Context context = songLoader.context;
                // A null projection returns every column, sorted by title ascending.
                Cursor cursor = context.getContentResolver()
                        .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "title ASC");
                // A null cursor or zero rows leaves the list empty, which leads onPostExecute to
                // the empty layout.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String id = String.valueOf(cursor.getLong(cursor.getColumnIndex("_id")));
                        String title = cursor.getString(cursor.getColumnIndex("title"));
                        String artist = cursor.getString(cursor.getColumnIndex("artist"));
                        // The track URI is the external audio content URI with the row id
                        // appended, for example "/42" for id 42.
                        String uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString();
                        long albumId = cursor.getLong(cursor.getColumnIndex("album_id"));
                        String albumArt = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId)
                                .toString();
                        // Localized labels join title and artist, split by an HTML "</br>" tag.
                        String description = context.getString(R.string.title) + " - " + title + "</br>"
                                + context.getString(R.string.artist) + " - " + artist;
                        // The track URI fills three Song fields, and the remaining fields get
                        // fixed default values.
                        AppConfig.songList.add(new Song(id, artist, uri, uri, uri, albumArt, title, description, "", "0", "0", "0",
                                Boolean.FALSE));
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
                System.currentTimeMillis();
            }

            return null;
        }

        @Override
        public void onPostExecute(String res) {
            // The fragment may be detached by the time the task finishes; then no view is touched.
            if (getActivity() != null) {
                // The adapter wraps the shared list itself, so filtering and display work over
                // AppConfig.songList.
                adapter = new OfflineSongAdapter(getActivity(), AppConfig.songList, new FragmentListener(AudioFragment.this), "");
                recyclerView.setAdapter(adapter);

                if (AppConfig.songList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    // Clearing first stops repeated empty loads from stacking several copies of
                    // the layout.
                    emptyView.removeAllViews();
                    LayoutInflater inflater_error = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = inflater_error.inflate(R.layout.layout_empty, null);
                    ((TextView) v.findViewById(R.id.tv_empty)).setText(getString(R.string.refresh));
                    ((TextView) v.findViewById(R.id.tv_empty_msg)).setText(emptyMessage);
                    // Two options are hidden. The downloads button remains and acts as reload: a
                    // new SongLoadTask queries MediaStore again because the list is still empty.
                    v.findViewById(R.id.ll_empty_try).setVisibility(View.GONE);
                    v.findViewById(R.id.btn_empty_music_lib).setVisibility(View.GONE);
                    View Btn = v.findViewById(R.id.btn_empty_downloads);
                    Btn.setOnClickListener(v0 -> new SongLoadTask().execute());
                    emptyView.addView(v);
                }
                // Both branches end with the progress bar hidden.
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPreExecute() {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }
}
