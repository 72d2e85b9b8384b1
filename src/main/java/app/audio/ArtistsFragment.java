/*
 * Shows the device's audio artists as a three-column grid. A background AsyncTask fills the static
 * AppConfig.artistList from the media store, and an ArtistAdapter displays it. setUserVisibleHint
 * starts ArtistLoader once onCreateView has set recyclerView, until the first onPostExecute has
 * attached the adapter and set dataLoaded. The loader hides the content behind a spinner, queries
 * only while the shared list is empty, then shows either the grid or an inflated empty-state view.
 * Search text reaches the adapter's lazily created filter through queryListener, and AdManager's
 * callback only re-notifies the adapter.
 */
package app.audio;

import android.annotation.SuppressLint;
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

import app.ui.adapter.ArtistAdapter;
import app.ads3.AdManager;
import app.ads3.RecyclerTapListener;
import com.vmstudio.masstamilanpro.R;
import config.AppConfig;
import app.listeners.ViewUtils;
import app.item.Artist;

/**
 * Grid of device artists read from the media store into the shared AppConfig.artistList. Loading
 * starts from setUserVisibleHint, and dataLoaded turns true once the first load has attached an adapter.
 */
public class ArtistsFragment extends Fragment {

    /**
     * Passed as the last argument of openAudioList and the first argument of showInterstitialAd.
     */
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public ArtistAdapter adapter;
    public AdManager helper;
    public SearchView searchView;
    /**
     * Filled from resources in onCreateView before recyclerView is set, so any loader that starts
     * can already use it.
     */
    public String emptyMessage = "";
    /**
     * Set true only when onPostExecute first creates the adapter, and never reset here; after
     * that, visibility changes start no new loader.
     */
    public Boolean dataLoaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A hint that arrives before onCreateView finds recyclerView null and starts nothing.
        if (isVisibleToUser && recyclerView != null && !dataLoaded) {
            new ArtistLoader().execute();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        // Must run before query text changes, since onQueryTextChange calls
        // searchView.isIconified().
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_normal, container, false);
        // The AdManager callback value is discarded; it only leads to a redraw through
        // resultLauncher.
        helper = new AdManager(getActivity(), this::resultLauncher);

        emptyMessage = getString(R.string.error_no_artist_found);

        progressBar = rootView.findViewById(R.id.pb);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv);
        // Three columns here, against two in the album grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        ViewUtils.setupRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);
        // The tap handler passes the shown list, not AppConfig.artistList, as a filter replaces the
        // adapter's own contents.
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getActivity(), (v, position) -> helper.openAudioList(adapter.items, Constants.ITEM_ARTIST, position, DEFAULT_INDEX)));

        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * Does nothing until the first load has created the adapter.
     */
    private void resultLauncher(Object o) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Non-static inner task, so it keeps a reference to the fragment in order to reach its views
     * and getActivity().
     */
    @SuppressLint("StaticFieldLeak")
    public final class ArtistLoader extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            // Grid and empty view are hidden together so only the spinner shows during the query.
            emptyContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            // The media store is queried only while the shared artist list is still empty
            if (AppConfig.artistList.size() == 0) {
                Uri musicUri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
                String[] projection = {
                        MediaStore.Audio.Artists._ID,
                        MediaStore.Audio.Artists.ARTIST,
                };

                Cursor cursor;
                String artist;
                String id;
                String uri;
                // Any exception from the query or the cursor reads is printed and swallowed; rows
                // added before it stay in the list, and onPostExecute still runs.
                try {
                    if (getActivity() != null) {
                        cursor = getActivity().getContentResolver().query(musicUri, projection, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                do {
                                    id = String.valueOf(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Artists._ID)));
                                    artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST));
                                    // Each artist gets the four-character text "null" as its image
                                    // string, not a null reference.
                                    uri = "null";
                                    // Appended in cursor order to the shared static list from the
                                    // worker thread.
                                    AppConfig.artistList.add(new Artist(id, artist, uri));
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String strings) {
            // All view work is skipped if getActivity() is null when the query finishes.
            if (getActivity() != null) {
                if (adapter == null) {
                    // Built only on the first completed load, over AppConfig.artistList itself;
                    // later loads only switch visibility.
                    adapter = new ArtistAdapter(getActivity(), AppConfig.artistList);
                    recyclerView.setAdapter(adapter);
                    adapter.hideFooter();
                    dataLoaded = true;
                    // The no-argument Handler uses the main looper here because onPostExecute runs
                    // on the main thread; the ad is requested one second later.
                    new Handler().postDelayed(() -> helper.showInterstitialAd(ArtistsFragment.DEFAULT_INDEX, Constants.AD_CLICK2), 1000);
                }

                if (AppConfig.artistList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyContainer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyContainer.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);

                    // Old children are removed so repeated empty results leave a single empty
                    // view.
                    emptyContainer.removeAllViews();
                    LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    @SuppressLint("InflateParams") final View emptyView = inflater.inflate(R.layout.layout_empty, null);
                    TextView textViewEmptyTitle = emptyView.findViewById(R.id.tv_empty);
                    textViewEmptyTitle.setText(getString(R.string.refresh));
                    TextView textViewEmptySubTitle = emptyView.findViewById(R.id.tv_empty_msg);
                    textViewEmptySubTitle.setText(emptyMessage);
                    emptyView.findViewById(R.id.ll_empty_try).setVisibility(View.GONE);
                    emptyView.findViewById(R.id.btn_empty_music_lib).setVisibility(View.GONE);
                    // Tapping only re-notifies the adapter through resultLauncher; the media store
                    // is not queried again.
                    emptyView.findViewById(R.id.btn_empty_downloads).setOnClickListener(v -> resultLauncher(null));
                    emptyContainer.addView(emptyView);
                }
                // Applies to both branches, overriding the INVISIBLE set in the empty case.
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    private class ArtistsQueryListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String query) {
            // False lets SearchView apply its default submit handling; results change only as text
            // is typed.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Filtering is ignored until the adapter exists, and also while searchView.isIconified() is set.
            if (adapter != null && !searchView.isIconified()) {
                if (adapter.filter == null) {
                    // Created on the first accepted query and reused afterwards.
                    adapter.filter = adapter.new ArtistFilter();
                }
                adapter.filter.filter(newText);
                adapter.notifyDataSetChanged();
            }
            // Returns true whether or not the text was applied.
            return true;
        }
    }

    /**
     * Initialized with the fragment, before onCreateOptionsMenu registers it.
     */
    public final ArtistsQueryListener queryListener = new ArtistsQueryListener();
}
