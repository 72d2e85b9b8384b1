/*
 * Shows album search results in a two-column grid and loads further pages as the user scrolls. The
 * query is kept in the shared AppConfig.searchQuery. Submitting a query resets the paging state
 * and calls loadAlbums, which, when online, runs an AlbumsTask for currentPage and handles its
 * result in a callback. The first non-empty page creates the adapter, later pages append to items
 * and notify it, and an empty page sets hasNoResults to stop paging. showEmptyState switches
 * between the list and an inflated empty or error panel based on items and errorMessage.
 */
package app.search;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ads3.AdManager;
import app.ads3.EndlessScrollListener;
import app.ads3.RecyclerTapListener;
import config.AppConfig;
import app.listeners.ActivityClickListener;
import app.listeners.MenuClickListener;
import app.listeners.ViewUtils;
import app.listeners2.ActionClickListener;
import app.listeners2.DialogCloseListener;
import app.listeners2.DialogDoneListener;
import app.task.AlbumsTask;
import app.ui.adapter.AlbumsAdapter;

import switches.KeepScreenSwitchListener;

import lantevik.tamilaudiopro.activity.MainActivity;

import app.callback.AlbumsCallback;

import model.AlbumItem;

public class AlbumSearchFragment extends Fragment {

    public AdManager apiLoader;
    /**
     * Set once a page comes back empty; after that the scroll listener asks for no more pages
     * until a new query is submitted.
     */
    public Boolean hasNoResults = false;
    public AlbumsAdapter adapter;
    /**
     * Read with equals by showEmptyState whenever items is empty, so it must be set before that
     * call.
     */
    public String errorMessage;
    public FrameLayout emptyContainer;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Collects every page of the current query and is passed to the adapter when the adapter is
     * created.
     */
    public ArrayList<AlbumItem> items;
    /**
     * Used as the zero-millisecond delay when posting the next-page runnable.
     */
    public static final int defaultState = 0;
    /**
     * Next page to request. It starts at 1 and grows by one per non-empty page, so after two
     * filled pages it is 3.
     */
    public int currentPage = 1;
    /**
     * While false, the next non-empty page builds a new adapter; once true, the existing adapter
     * is only notified.
     */
    public Boolean isFirstPage = false;
    /**
     * Blocks overlapping page requests. It is set in onLoadMore and cleared only when a result is
     * handled while getActivity() is non-null.
     */
    public Boolean isLoading = false;
    public final AlbumQueryListener queryListener = new AlbumQueryListener();

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(com.vmstudio.masstamilanpro.R.menu.menu_search, menu);
        final SearchView searchView = (SearchView) menu.findItem(com.vmstudio.masstamilanpro.R.id.menu_search).getActionView();
        // Submitting through the action-bar SearchView is what starts a new search.
        searchView.setOnQueryTextListener(queryListener);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(com.vmstudio.masstamilanpro.R.layout.fragment_list_normal, container, false);
        // apiLoader must exist before loadAlbums, which uses it for the network check and to build
        // the request.
        apiLoader = new AdManager(getActivity(), new KeepScreenSwitchListener(this, 6));
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(com.vmstudio.masstamilanpro.R.string.search_albums));
        ((MainActivity) getActivity()).updateBadgeState(5);

        items = new ArrayList<>();

        emptyContainer = view.findViewById(com.vmstudio.masstamilanpro.R.id.fl_empty);
        progressBar = view.findViewById(com.vmstudio.masstamilanpro.R.id.pb);
        recyclerView = view.findViewById(com.vmstudio.masstamilanpro.R.id.rv);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // Footer items and the item at the end of the list take the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, with 10 items, position 10 returns the span count of 2 and
                // positions 0 to 9 return 1.
                return (adapter.getItemViewType(position) == -2 || position == adapter.items.size()) ? layoutManager.getSpanCount() : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        ViewUtils.setupRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // isLoading is set before posting, so repeated scroll callbacks that arrive before
                // the result are ignored.
                if (!hasNoResults && !isLoading) {
                    isLoading = true;
                    // The runnable gets this fragment and is posted to a Handler on the current
                    // thread's looper.
                    new Handler().postDelayed(new LoadMoreRunnable(AlbumSearchFragment.this), defaultState);
                }
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getActivity(), new com.applovin.exoplayer2.i.n_2(this, 9)));

        // Loads the first page for whatever AppConfig.searchQuery already holds, before any
        // submit.
        loadAlbums();
        // Enables onCreateOptionsMenu, where the query listener is attached.
        setHasOptionsMenu(true);

        return view;
    }

    private final class AlbumQueryListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextChange(String s) {
            // Returning false leaves typing to the SearchView's default handling; a search runs
            // only on submit.
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String newText) {
            if(apiLoader.isNetworkConnected()) {
                // Resets paging so the new query starts at page 1, builds a fresh adapter and is
                // allowed to page again.
                currentPage = 1;
                isFirstPage = false;
                hasNoResults = false;
                // Only spaces are encoded; for example, "old songs" becomes "old%20songs", and
                // other characters are sent as typed.
                AppConfig.searchQuery = newText.replace(" ", "%20");
                // Old rows are dropped and the adapter is told at once, so stale albums disappear
                // before the new results arrive.
                items.clear();
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                loadAlbums();
            } else {
                Toast.makeText(getActivity(), getResources().getString(com.vmstudio.masstamilanpro.R.string.error_internet_not_connected), Toast.LENGTH_SHORT).show();
            }
            // Returning true marks the submit as handled by this listener.
            return true;
        }
    }

    public final void loadAlbums() {
        // When offline, no task runs and the error panel is shown instead.
        if (apiLoader.isNetworkConnected()) {
            // The request is built when this call runs, so it carries the currentPage and query
            // values of that moment. Later changes do not affect a task that has already started.
            new AlbumsTask(new AlbumsCallback() {
                // Nothing is updated when getActivity() returns null. Status "1" with message "-1" opens the
                // unauthorized dialog; any other status shows the server error.
                @Override
                public void onResult(@NonNull String status, @NonNull String message, @NonNull String msg, @NonNull ArrayList<AlbumItem> arrayList) {
                    if (getActivity() != null) {
                        if (status.equals("1")) {
                            if (!message.equals("-1")) {
                                // An empty page ends paging. On a later page, items is not empty,
                                // so showEmptyState keeps the loaded albums visible and only the
                                // footer is hidden.
                                if (arrayList.size() == 0) {
                                    hasNoResults = true;
                                    errorMessage = getString(com.vmstudio.masstamilanpro.R.string.error_no_albums_found);
                                    try {
                                        // If no non-empty page has arrived yet, adapter is still
                                        // null and this call throws; the catch lets the empty
                                        // panel still appear.
                                        adapter.hideFooter();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    showEmptyState();
                                } else {
                                    // Advanced only for non-empty pages, so the next scroll asks
                                    // for the following page.
                                    currentPage = currentPage + 1;
                                    items.addAll(arrayList);
                                    // The first filled page of a query builds and attaches an
                                    // adapter and reveals the list; later pages only notify that
                                    // adapter of the appended rows.
                                    if (!isFirstPage) {
                                        isFirstPage = true;
                                        adapter = new AlbumsAdapter(getActivity(), items, true);
                                        recyclerView.setAdapter(adapter);
                                        showEmptyState();
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                String title = getString(com.vmstudio.masstamilanpro.R.string.error_unauthorized_access);
                                // An unauthorized answer changes no list or paging state. It only
                                // shows a dialog with the unauthorized-access title and the
                                // server's msg.
                                Dialog dialog = new Dialog(getActivity());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(com.vmstudio.masstamilanpro.R.layout.dialog_verify);
                                // Back presses and touches outside the dialog cannot dismiss it.
                                dialog.setCancelable(false);
                                TextView tvTitle = dialog.findViewById(com.vmstudio.masstamilanpro.R.id.tv_dialog_title);
                                TextView tvMessage = dialog.findViewById(com.vmstudio.masstamilanpro.R.id.tv_dialog_message);
                                tvTitle.setText(title);
                                tvMessage.setText(msg);
                                dialog.findViewById(com.vmstudio.masstamilanpro.R.id.iv_dialog_close).setOnClickListener(new DialogCloseListener(dialog, 2));
                                dialog.findViewById(com.vmstudio.masstamilanpro.R.id.tv_dialog_done).setOnClickListener(new DialogDoneListener(dialog, 1));
                                // A transparent window background lets the dialog layout's own
                                // background show.
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                dialog.getWindow().getAttributes().windowAnimations = com.vmstudio.masstamilanpro.R.style.DialogAnimation;
                                ViewUtils.showDialog(dialog, -1, -2);
                            }
                        } else {
                            errorMessage = getString(com.vmstudio.masstamilanpro.R.string.error_server);
                            showEmptyState();
                        }
                        // Hidden for every handled outcome, including the dialog case.
                        progressBar.setVisibility(View.GONE);
                        // Cleared here and offline, so a result arriving while getActivity() is null leaves
                        // further paging blocked.
                        isLoading = false;
                    }
                }

                @Override
                public void onStart() {
                    // The spinner replaces the panels only when nothing is listed yet; while
                    // paging, the list stays on screen.
                    if (items.size() == 0) {
                        emptyContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }, apiLoader.buildRequest("album_list", currentPage, "", "", AppConfig.searchQuery, "", "", "", "", "", "", "", "", "search", null)).execute();
        } else {
            errorMessage = getString(com.vmstudio.masstamilanpro.R.string.error_internet_not_connected);
            showEmptyState();
            isLoading = false;
        }
    }

    public final void showEmptyState() {
        // When items are present, the list is shown whatever errorMessage says, so a failed later
        // page leaves the loaded albums in place.
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the spinner's space in the layout, unlike the GONE that loadAlbums
            // uses.
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // Clearing first keeps repeated calls from stacking several empty panels.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View view = inflater.inflate(com.vmstudio.masstamilanpro.R.layout.layout_empty, null);
            TextView tvRefresh = view.findViewById(com.vmstudio.masstamilanpro.R.id.tv_empty);
            // The button text follows the error: refresh for no albums, and retry for no
            // connection or a server error. Any other message keeps the layout's own text.
            if (errorMessage.equals(getString(com.vmstudio.masstamilanpro.R.string.error_no_albums_found))) {
                tvRefresh.setText(getString(com.vmstudio.masstamilanpro.R.string.refresh));
            } else if (errorMessage.equals(getString(com.vmstudio.masstamilanpro.R.string.error_internet_not_connected))) {
                tvRefresh.setText(getString(com.vmstudio.masstamilanpro.R.string.retry));
            } else if (errorMessage.equals(getString(com.vmstudio.masstamilanpro.R.string.error_server))) {
                tvRefresh.setText(getString(com.vmstudio.masstamilanpro.R.string.retry));
            }
            ((TextView) view.findViewById(com.vmstudio.masstamilanpro.R.id.tv_empty_msg)).setText(errorMessage);
            view.findViewById(com.vmstudio.masstamilanpro.R.id.ll_empty_try).setOnClickListener(new MenuClickListener(this, 15));
            view.findViewById(com.vmstudio.masstamilanpro.R.id.btn_empty_downloads).setOnClickListener(new ActivityClickListener(this, 15));
            view.findViewById(com.vmstudio.masstamilanpro.R.id.btn_empty_music_lib).setOnClickListener(new ActionClickListener(this, 15));
            emptyContainer.addView(view);
        }
    }
}
