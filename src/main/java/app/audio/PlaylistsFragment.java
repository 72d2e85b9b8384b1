/*
 * Shows saved playlists from AudioDatabase as a two-column grid with an add button, an empty-state
 * view and search. The fragment owns one ArrayList, playlists, which it hands to MyPlaylistAdapter
 * at creation. Every reload clears and refills that same list and then notifies the adapter.
 * Reloads happen on a visible hint once the adapter exists, on each onResume after the first, and
 * through resultLauncher after the add dialog or the empty view's button. onDestroyView closes the
 * database and the adapter's image loader.
 */
package app.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.MyPlaylistAdapter;
import app.ads3.AdManager;
import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity;
import app.ads3.AudioDatabase;
import com.vmstudio.masstamilanpro.R;
import callback.ItemActionListener;
import app.listeners.ViewUtils;
import model.Playlist;

import java.util.ArrayList;

/**
 * Grid of playlists read from AudioDatabase. The list is reloaded on setUserVisibleHint when visible, on every onResume
 * after the first, and after AdManager callbacks.
 */
public class PlaylistsFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_INT = 0, listState = 0;
    public RecyclerView recyclerView;
    public MyPlaylistAdapter adapter;
    public AdManager helper;
    public AudioDatabase playlistStore;
    public FrameLayout emptyContainer;
    public SearchView searchView;
    /**
     * The same instance given to the adapter; it is never reassigned after onCreateView, so
     * in-place refills reach the adapter.
     */
    public ArrayList<Playlist> playlists;
    /**
     * Here the flag only records that the first onResume has passed; it is never reset.
     */
    public Boolean dataLoaded = false;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // adapter is non-null only after onCreateView, so earlier hints skip the reload; unlike
        // refreshData, this path does not call updateEmptyView.
        if (isVisibleToUser && adapter != null) {
            playlists.clear();
            playlists.addAll(playlistStore.getPlaylists(false));
            adapter.notifyDataSetChanged();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        // The first resume follows onCreateView, which has already loaded the playlists
        if (dataLoaded && adapter != null) {
            playlists.clear();
            playlists.addAll(playlistStore.getPlaylists(false));
            adapter.notifyDataSetChanged();
        } else {
            dataLoaded = true;
        }
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_playlist, container, false);
        // Opened with each view and closed in onDestroyView, so the getPlaylists calls in this
        // class depend on a view existing.
        playlistStore = new AudioDatabase(getActivity());
        // The position indexes adapter.items, the adapter's own list, rather than playlists; that
        // element is sent as the "item" extra, and the id argument is unused.
        helper = new AdManager(getActivity(), (position, id) -> startActivity(new Intent(getActivity(), OfflinePlaylistBySongActivity.class).putExtra("item", adapter.items.get(position))));

        playlists = new ArrayList<>();
        // Read on the main thread before the adapter is built, so the grid has its rows when first
        // attached.
        playlists.addAll(playlistStore.getPlaylists(false));

        emptyContainer = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv_myplaylist);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        ViewUtils.setupRecyclerView(recyclerView);
        recyclerView.setNestedScrollingEnabled(false);

        // The add dialog gets resultLauncher, which leads to refreshData.
        rootView.findViewById(R.id.fab_my_playlist).setOnClickListener(v ->
                helper.showAddPlaylistDialog(null, this::resultLauncher));

        // onEmpty, refreshData and onCreateView refresh the empty view.
        adapter = new MyPlaylistAdapter(getActivity(), playlists, new ItemActionListener() {
            @Override
            public void onEmpty() {
                updateEmptyView();
            }

            @Override
            public void onItemClick(int position) {
                // The tap only hands its position to showInterstitialAd with an empty second
                // argument; no activity is started directly here.
                helper.showInterstitialAd(position, "");
            }
        }, false);
        recyclerView.setAdapter(adapter);
        // Evaluated once after the adapter is attached, so an empty database shows the empty state
        // straight away.
        updateEmptyView();

        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Releases the store opened in onCreateView; a new one is created if the view is rebuilt.
        playlistStore.close();
        if (adapter != null) {
            try {
                // A failure while closing the image loader is logged and ignored, so teardown
                // still reaches super.onDestroyView.
                adapter.imageLoader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroyView();
    }

    private void resultLauncher(Object o) {
        refreshData();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshData() {
        playlists.clear();
        playlists.addAll(playlistStore.getPlaylists(false));
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    public void updateEmptyView() {
        // Decides on the full playlists count, not on any filtered rows.
        if (playlists.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);

            // Clearing first stops repeated calls from stacking several empty views.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") final View emptyView = inflater.inflate(R.layout.layout_empty, null);
            TextView TV_empty_title = emptyView.findViewById(R.id.tv_empty);
            TV_empty_title.setText(getString(R.string.refresh));
            TextView TV_empty_subtitle = emptyView.findViewById(R.id.tv_empty_msg);
            TV_empty_subtitle.setText(getString(R.string.error_no_playlist_found));

            emptyView.findViewById(R.id.ll_empty_try).setVisibility(View.GONE);
            emptyView.findViewById(R.id.btn_empty_music_lib).setVisibility(View.GONE);
            // Unlike the album and artist screens, this button re-queries, because resultLauncher
            // calls refreshData.
            emptyView.findViewById(R.id.btn_empty_downloads).setOnClickListener(v -> resultLauncher(null));
            emptyContainer.addView(emptyView);
        }
    }

    private class PlaylistsQueryListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String query) {
            // False leaves submit to SearchView's default handling.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Filtering is ignored until the adapter exists, and also while searchView.isIconified() is set.
            if (adapter != null && !searchView.isIconified()) {
                if (adapter.filter == null) {
                    // Created once, on the first accepted query, then reused.
                    adapter.filter = adapter.new PlaylistFilter();
                }
                adapter.filter.filter(newText);
                adapter.notifyDataSetChanged();
            }
            return true;
        }
    }

    /**
     * Exists from construction, before onCreateOptionsMenu attaches it.
     */
    public final PlaylistsQueryListener queryListener = new PlaylistsQueryListener();

}
