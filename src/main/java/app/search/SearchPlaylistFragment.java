/*
 * Shows playlist search results in a two-column grid, fetched page by page by a network task using
 * AppConfig.searchQuery and the page counter. onCreateView builds the views, installs the span
 * lookup and an endless-scroll listener, then starts the first load. Each non-empty response is
 * appended to the shared playlists list and advances page. The first batch creates the adapter;
 * later batches only notify it. An empty response sets endReached, and later scrolls then hide the
 * footer instead of loading. updateEmptyState swaps between the grid and an empty layout chosen by
 * errorMessage, while text typed in the action-bar search view filters the loaded items locally.
 */
package app.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.s1_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.callbacks.FragmentActionCallback;
import app.ads3.AdManager;
import app.ads3.EndlessScrollListener;
import app.ads3.RecyclerTapListener;
import app.callbacks.PlaylistCallback;
import config.AppConfig;
import app.listeners.MenuClickListener;
import app.listeners.ViewUtils;
import app.listeners2.DialogCloseListener;
import app.listeners2.DialogDoneListener;
import app.model.Playlist2;
import app.task.CategorySearchTask;
import app.ui.adapter.PlaylistAdapter;

import lantevik.tamilaudiopro.activity.MainActivity;

public class SearchPlaylistFragment extends Fragment {

    public static final int FIRST_PAGE = 0;

    public AdManager loader;
    public RecyclerView recyclerView;
    public PlaylistAdapter adapter;
    public ArrayList<Playlist2> playlists;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public GridLayoutManager layoutManager;
    public String errorMessage;
    public SearchView searchView;

    /**
     * Sent with each request and advanced only after a non-empty batch, so a failed or empty
     * response leaves the same page for the next attempt; it starts at 1.
     */
    public int page = 1;
    /**
     * Set once a response returns no items; the scroll listener then hides the footer instead of
     * requesting another page.
     */
    public Boolean endReached = false;
    /**
     * Guards adapter creation so it happens once; until then adapter is null, which the query
     * listener checks for.
     */
    public Boolean adapterInitialized = false;
    public final SearchPlaylistFragment.QueryListener queryListener = new SearchPlaylistFragment.QueryListener();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_list_normal, container, false);

        // The same AdManager instance later answers the connectivity check and builds the search
        // request in loadPlaylists.
        loader = new AdManager(getActivity(), new FragmentActionCallback(this, 13));
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.search_playlist));
        ((MainActivity) getActivity()).updateBadgeState(5);

        playlists = new ArrayList<>();

        emptyContainer = root.findViewById(R.id.fl_empty);
        progressBar = root.findViewById(R.id.pb);
        recyclerView = root.findViewById(R.id.rv);

        layoutManager = new GridLayoutManager(getActivity(), 2);
        // A GridLayoutManager holds one lookup, so the call below replaces this one.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                return (position == adapter.items.size()) ? layoutManager.getSpanCount() : 1;
            }
        });
        // Rows of view type -2 and the row after the last item span all columns
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                // Position items.size() is the row after the last item; with 10 items, positions 0
                // to 9 take one column each and position 10 spans both.
                return (adapter.getItemViewType(position) == -2 ||
                        (position == adapter.items.size())) ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        ViewUtils.setupRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getActivity(), new com.applovin.exoplayer2.e.b.c_2(this, 12)));
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                if (!endReached) {
                    // The zero-delay post runs the runnable on a later pass of this thread's
                    // looper, after the current scroll callback has returned.
                    new Handler().postDelayed(new s1_2(SearchPlaylistFragment.this, 9), 0);
                } else {
                    adapter.hideFooter();
                }
            }
        });

        loadPlaylists();

        // Without this the fragment's onCreateOptionsMenu is not called and searchView stays null.
        setHasOptionsMenu(true);
        return root;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void loadPlaylists() {
        // When offline no request is made and the empty layout shows the internet error instead.
        if (loader.isNetworkConnected()) {
            new CategorySearchTask(new PlaylistCallback() {
                @Override
                public void onStart() {
                    // The full-screen spinner appears only for the first load; later pages keep
                    // the grid visible.
                    if (playlists.size() == 0) {
                        emptyContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onEnd(String success, String verifyStatus, String message, ArrayList<Playlist2> arrayList) {
                    // The task can finish after the fragment has lost its host, so a null from getActivity()
                    // drops the result before any view or string lookup.
                    if (getActivity() == null) {
                        return;
                    }
                    if (success.equals("1")) {
                        // A verifyStatus of "-1" inside a successful response shows the
                        // unauthorized dialog with the server's message and adds nothing to the
                        // list.
                        if (!verifyStatus.equals("-1")) {
                            if (arrayList.size() == 0) {
                                endReached = true;
                                errorMessage = getString(R.string.error_no_playlist_found);
                                // When the very first page is empty the adapter was never created,
                                // so hideFooter throws; catching it lets updateEmptyState still
                                // show the no-results layout.
                                try {
                                    adapter.hideFooter();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                updateEmptyState();
                            } else {
                                // For example, page 1 returning 20 items moves page to 2 and
                                // playlists to 20 entries.
                                page = page + 1;
                                playlists.addAll(arrayList);
                                if (!adapterInitialized) {
                                    adapterInitialized = true;
                                    // The adapter is given the same playlists list, so later
                                    // addAll calls plus notifyDataSetChanged show new rows without
                                    // a new adapter.
                                    adapter = new PlaylistAdapter(getActivity(), playlists);
                                    recyclerView.setAdapter(adapter);
                                    updateEmptyState();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            String title = getString(R.string.error_unauthorized_access);
                            Dialog dialog = new Dialog(getActivity());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_verify);
                            // Not cancelable, so back presses and outside taps leave it open; only
                            // the close and done views are wired.
                            dialog.setCancelable(false);
                            TextView tvTitle = dialog.findViewById(R.id.tv_dialog_title);
                            TextView tvMessage = dialog.findViewById(R.id.tv_dialog_message);
                            tvTitle.setText(title);
                            tvMessage.setText(message);
                            dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogCloseListener(dialog, 2));
                            dialog.findViewById(R.id.tv_dialog_done).setOnClickListener(new DialogDoneListener(dialog, 1));
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            ViewUtils.showDialog(dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        }

                    } else {
                        // Any success value other than "1" is treated as a server error.
                        errorMessage = getString(R.string.error_server);
                        updateEmptyState();
                    }

                    // Reached by every branch that gets past the null-activity check, so the
                    // spinner never stays up after a response.
                    progressBar.setVisibility(View.GONE);
                }
            }, loader.buildRequest("playlist", page, "", "", AppConfig.searchQuery, "", "", "", "", "", "", "", "", "search", null)).execute();
        } else {
            errorMessage = getString(R.string.error_internet_not_connected);
            updateEmptyState();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateEmptyState() {
        // A non-empty list always wins, so an empty later page keeps the loaded grid visible even
        // though errorMessage is set.
        if (playlists.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // Clearing first keeps repeated calls from stacking several empty layouts in the
            // container.
            emptyContainer.removeAllViews();

            LayoutInflater layoutInf = (LayoutInflater) requireContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View mainLayoutEmpty = layoutInf.inflate(R.layout.layout_empty, null);

            TextView tvRefresh = mainLayoutEmpty.findViewById(R.id.tv_empty);
            // Every path here that can reach this branch with an empty list sets errorMessage
            // first; no results gets a refresh label, network and server errors get retry, and any
            // other message keeps the layout's default label.
            if (errorMessage.equals(getString(R.string.error_no_playlist_found))) {
                tvRefresh.setText(getString(R.string.refresh));
            } else if (errorMessage.equals(getString(R.string.error_internet_not_connected))) {
                tvRefresh.setText(getString(R.string.retry));
            } else if (errorMessage.equals(getString(R.string.error_server))) {
                tvRefresh.setText(getString(R.string.retry));
            }
            TextView tvMsg = mainLayoutEmpty.findViewById(R.id.tv_empty_msg);
            tvMsg.setText(errorMessage);
            View llRefresh = mainLayoutEmpty.findViewById(R.id.ll_empty_try);
            llRefresh.setOnClickListener(new com.facebook.login.g(this, 17));

            View downloads = mainLayoutEmpty.findViewById(R.id.btn_empty_downloads);
            downloads.setOnClickListener(new com.wortise.ads.consent.a_2(this, 14));

            View musicLib = mainLayoutEmpty.findViewById(R.id.btn_empty_music_lib);
            musicLib.setOnClickListener(new MenuClickListener(this, 16));

            emptyContainer.addView(mainLayoutEmpty);
        }
    }

    /**
     * Submits return false so the SearchView's own submit handling proceeds; each text change
     * filters the items already loaded rather than starting a new network search.
     */
    private class QueryListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }
        @Override
        public boolean onQueryTextChange(String query) {
            // Text events are ignored before the first batch creates the adapter and while the
            // search view is collapsed.
            if (adapter != null && !searchView.isIconified()) {
                // The filter is created on first use
                if (adapter.filter == null) {
                    adapter.filter = adapter.new PlaylistFilter();
                }
                adapter.filter.filter(query);
                adapter.notifyDataSetChanged();
            }
            // Returning true marks the text change as handled by this listener.
            return true;
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        // The query listener reads this field, and it receives text events only after this
        // assignment.
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
    }
}
