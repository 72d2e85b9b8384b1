/*
 * Shows the device's audio albums as a two-column grid. A background AsyncTask fills the static
 * AppConfig.albumList from the media store, and an AlbumsAdapter draws it. setUserVisibleHint
 * starts AlbumLoader only after onCreateView has set recyclerView, and stops starting it once the
 * first onPostExecute has built the adapter. onPreExecute shows the spinner, doInBackground
 * queries, and onPostExecute switches between the grid and an empty-state view. Because the list
 * is static, a later load, even from a new fragment instance, reuses rows already collected
 * instead of querying again; search text goes through queryListener to the adapter's filter.
 */
package app.audio;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.AlbumsAdapter;
import app.ads3.AdManager;
import app.ads3.RecyclerTapListener;
import com.vmstudio.masstamilanpro.R;
import config.AppConfig;
import app.listeners.ViewUtils;
import model.AlbumItem;

/**
 * Grid of device albums read from the media store into the shared AppConfig.albumList. Loading
 * starts from setUserVisibleHint, and dataLoaded turns true once the first load has attached an adapter.
 */
public class AlbumsFragment extends Fragment {

    /**
     * Passed unchanged as the last argument of openAudioList and the first argument of
     * showInterstitialAd.
     */
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public AlbumsAdapter adapter;
    public AdManager helper;
    public SearchView searchView;
    /**
     * Set in onCreateView before recyclerView, so it is ready by the time any loader can start.
     */
    public String emptyMessage = "";
    /**
     * Boxed Boolean set true only in onPostExecute when the adapter is first created, and never
     * reset here, so once true later visibility changes start no loader.
     */
    public Boolean dataLoaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // recyclerView stays null until onCreateView runs, so a visible hint that arrives earlier
        // starts nothing; once dataLoaded is true, returning to this page skips the loader.
        if (isVisibleToUser && recyclerView != null && !dataLoaded) {
            new AlbumLoader().execute();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        // searchView must be set here before any query text arrives, because onQueryTextChange
        // reads its iconified state.
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_normal, container, false);
        // AdManager gets resultLauncher as its callback; whatever value it passes back is ignored
        // and only triggers a redraw of the current rows.
        helper = new AdManager(getActivity(), this::resultLauncher);

        emptyMessage = getString(R.string.error_no_albums_found);

        progressBar = rootView.findViewById(R.id.pb);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        ViewUtils.setupRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);
        // The tap handler passes the shown list, not AppConfig.albumList, as a filter replaces the
        // adapter's own contents.
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getActivity(), (v, position) -> helper.openAudioList(adapter.items, Constants.ITEM_ALBUM, position, DEFAULT_INDEX)));

        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * Ignores its argument; before the first load completes adapter is null and the call does
     * nothing.
     */
    private void resultLauncher(Object o) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An inner, non-static task, so it holds the fragment and touches its views from onPreExecute
     * and onPostExecute on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public final class AlbumLoader extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            // Both content views are hidden so only the spinner shows while the query runs.
            emptyContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            // The media store is queried only while the shared album list is still empty
            if (AppConfig.albumList.size() == 0) {
                Uri musicUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
                String[] projection = {
                        MediaStore.Audio.Albums._ID,
                        MediaStore.Audio.Albums.ALBUM,
                        MediaStore.Audio.Albums.ARTIST,
                        MediaStore.Audio.Albums.ALBUM_ART,
                        MediaStore.Audio.Albums.NUMBER_OF_SONGS};

                Cursor cursor;
                // If the fragment is detached when the worker runs, no rows are added and
                // onPostExecute skips its view work as well.
                if (getActivity() != null) {
                    cursor = getActivity().getContentResolver().query(musicUri, projection, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                String id = String.valueOf(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Albums._ID)));
                                String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM));
                                String cover = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"),
                                        Long.parseLong(id)).toString();
                                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST));
                                // Rows are appended in cursor order straight to the shared static
                                // list, from the worker thread.
                                AppConfig.albumList.add(new AlbumItem(id, album, cover, artist));
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String strings) {
            // All view work is skipped if getActivity() is null when the query finishes.
            if (getActivity() != null) {
                if (adapter == null) {
                    // The adapter is created only on the first completed load and is given
                    // AppConfig.albumList itself; later runs only change which views are visible.
                    adapter = new AlbumsAdapter(getActivity(), AppConfig.albumList, false);
                    recyclerView.setAdapter(adapter);
                    adapter.hideFooter();
                    dataLoaded = true;
                    // Handler() binds to the calling thread's looper, which is the main thread
                    // inside onPostExecute; the interstitial is requested one second after the
                    // grid is first attached.
                    new Handler().postDelayed(() -> helper.showInterstitialAd(AlbumsFragment.DEFAULT_INDEX, Constants.AD_CLICK2), 1000);
                }

                if (AppConfig.albumList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyContainer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyContainer.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);

                    // Clearing first keeps repeated empty results from stacking several empty
                    // views in the container.
                    emptyContainer.removeAllViews();
                    LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    @SuppressLint("InflateParams") final View emptyView = inflater.inflate(R.layout.layout_empty, null);
                    TextView textViewEmptyTitle = emptyView.findViewById(R.id.tv_empty);
                    textViewEmptyTitle.setText(getString(R.string.refresh));
                    TextView textViewEmptySubTitle = emptyView.findViewById(R.id.tv_empty_msg);
                    textViewEmptySubTitle.setText(emptyMessage);
                    emptyView.findViewById(R.id.ll_empty_try).setVisibility(View.GONE);
                    emptyView.findViewById(R.id.btn_empty_music_lib).setVisibility(View.GONE);
                    // This button only calls resultLauncher, which redraws the existing adapter;
                    // it does not run AlbumLoader again.
                    emptyView.findViewById(R.id.btn_empty_downloads).setOnClickListener(v -> resultLauncher(null));
                    emptyContainer.addView(emptyView);
                }
                // Runs after both branches, so the INVISIBLE set for the empty case ends up as
                // GONE.
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    private class AlbumsQueryListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit to SearchView's default handling; filtering follows
            // text changes only.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Filtering is ignored until the adapter exists, and also while searchView.isIconified() is set.
            if (adapter != null && !searchView.isIconified()) {
                // The filter object is built once and reused for every later query.
                if (adapter.filter == null) {
                    adapter.filter = adapter.new AlbumsFilter();
                }
                adapter.filter.filter(newText);
                adapter.notifyDataSetChanged();
            }
            // Reports the change as handled even when it was ignored.
            return true;
        }
    }

    /**
     * A field initializer, so the listener already exists when onCreateOptionsMenu attaches it.
     */
    public final AlbumsQueryListener queryListener = new AlbumsQueryListener();
}
