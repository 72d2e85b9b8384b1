/*
 * Shows the user's playlists from AudioDatabase in a two-column grid. The list is read once in
 * onCreateView and shared with MyPlaylistAdapter. Both the adapter's onEmpty callback and
 * PlaylistAddClickListener call updateEmptyView to switch between the grid and an empty-state
 * view. Tapping an item asks AdManager to show an interstitial with the item's position, and while
 * the search view is expanded it filters the adapter through a PlaylistFilter.
 */
package app.ui.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lantevik.lk.view.FragmentClickListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads3.AdManager;
import app.ads3.AudioDatabase;
import app.callbacks.FragmentActionCallback;
import app.listeners.ViewUtils;
import app.ui.adapter.MyPlaylistAdapter;
import app.ui2.ClickDispatcher2;
import app.ui2.DownloadsClickListener;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import callback.ItemActionListener;

import model.Playlist;

public class MyPlaylistFragment extends Fragment {

    public RecyclerView playlistView;
    public FrameLayout emptyContainer;
    public AdManager apiClient;
    public AudioDatabase playlistDatabase;

    /**
     * The adapter holds this same list object, and PlaylistAddClickListener refills it, so it must
     * be changed in place and never reassigned.
     */
    public ArrayList<Playlist> playlists;
    public MyPlaylistAdapter playlistAdapter;

    public SearchView searchView;

    public static final int DEFAULT_INDEX = 0;

    public final SearchQueryListener searchListener;

    public MyPlaylistFragment() {
        this.searchListener = new SearchQueryListener();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_playlist, container, false);

        playlistDatabase = new AudioDatabase(getActivity());
        apiClient = new AdManager(getActivity(), new FragmentActionCallback(this, 4));

        playlists = new ArrayList<>();
        playlists.addAll(playlistDatabase.getPlaylists(true));

        emptyContainer = rootView.findViewById(R.id.fl_empty);
        playlistView = rootView.findViewById(R.id.rv_myplaylist);
        playlistView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ViewUtils.setupRecyclerView(playlistView);
        playlistView.setNestedScrollingEnabled(false);

        rootView.findViewById(R.id.fab_my_playlist).setOnClickListener(new DownloadsClickListener(this, 10));

        // The adapter is built after playlists has been filled, so the first layout already has
        // the stored playlists.
        playlistAdapter = new MyPlaylistAdapter(getActivity(), playlists, new ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                // Item clicks are not handled here. The position and an empty string go to
                // AdManager.showInterstitialAd.
                apiClient.showInterstitialAd(position, "");
            }

            @Override
            public void onEmpty() {
                // The adapter calls onEmpty when it has no items left, and the grid is then
                // swapped for the empty view.
                updateEmptyView();
            }
        }, true);
        playlistView.setAdapter(playlistAdapter);

        // Runs once after the adapter is attached, so the first frame shows either the grid or the
        // empty view.
        updateEmptyView();
        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * This screen has no progress bar. The empty message is always error_no_playlist_found, and
     * the retry area is hidden.
     */
    public final void updateEmptyView(){
        if (playlists.size() > DEFAULT_INDEX){
            playlistView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            playlistView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View view = inflater.inflate(R.layout.layout_empty, null);
            TextView tvEmptyMsg = view.findViewById(R.id.tv_empty_msg);
            tvEmptyMsg.setText(getString(R.string.error_no_playlist_found));
            view.findViewById(R.id.ll_empty_try).setVisibility(View.GONE);
            view.findViewById(R.id.btn_empty_downloads).setOnClickListener(new FragmentClickListener(this, 14));
            view.findViewById(R.id.btn_empty_music_lib).setOnClickListener(new ClickDispatcher2( this, 13));
            emptyContainer.addView(view);
        }
    }

    @Override
    public final void onDestroyView() {
        // The database is closed unconditionally. A failure while closing the image loader is only
        // printed, so super.onDestroyView still runs.
        playlistDatabase.close();
        if (playlistAdapter != null) {
            try {
                playlistAdapter.imageLoader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        SearchView.OnQueryTextListener queryListener = searchListener;
        inflater.inflate(R.menu.menu_search, menu);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
    }

    private class SearchQueryListener implements SearchView.OnQueryTextListener {
        @Override
        public final boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public final boolean onQueryTextChange(String newText) {
            // Filtering is skipped until the adapter exists and while searchView.isIconified() is true. The
            // method returns true either way.
            if (playlistAdapter != null) {
                if (!searchView.isIconified()) {
                    // The filter is created the first time it is needed and reused for later
                    // queries.
                    if (playlistAdapter.filter == null) {
                        playlistAdapter.filter = playlistAdapter.new PlaylistFilter();
                    }
                    playlistAdapter.filter.filter(newText);
                    playlistAdapter.notifyDataSetChanged();
                }
            }
            return true;
        }
    }
}
