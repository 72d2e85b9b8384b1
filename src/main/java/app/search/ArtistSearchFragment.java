/*
 * Shows a paged grid of artists that match a search query, fetching one page at a time through
 * ArtistListTask and appending each page to a shared list. onCreateView builds the three-column
 * grid, adds its endless-scroll and tap listeners, and starts the first load. The search menu's
 * submit handler stores a new query in AppConfig.searchQuery, clears the list and loads again from
 * page one. The fields page, isLoading, noResults and isRefresh are shared by every load: page
 * advances after each non-empty page, while noResults and isLoading gate further scroll loads.
 * updateEmptyView switches between the grid and an inflated empty layout whose retry button
 * restarts paging.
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
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads3.AdManager;
import app.ads3.EndlessScrollListener;
import app.ads3.RecyclerTapListener;
import app.callback.ArtistListCallback;
import config.AppConfig;
import app.item.Artist;
import app.listeners.ViewUtils;
import app.task.ArtistListTask;
import app.ui.adapter.ArtistAdapter;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.ui.library.DownloadsFragment;
import lantevik.tamilaudiopro.activity.MainActivity;

public class ArtistSearchFragment extends Fragment {

    /**
     * First page number, which paging returns to after a retry.
     */
    public static final int INITIAL_PAGE = 1;

    /**
     * Next page to request. It is incremented after each non-empty response, so a first load of
     * page 1 leaves it at 2 for the next scroll load.
     */
    public int page = 1;

    public AdManager apiClient;

    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    /**
     * Text shown in the empty layout; updateEmptyView also compares it with known string resources
     * to choose the retry button label.
     */
    public String errorMessage;
    public RecyclerView recyclerView;
    /**
     * Null until the first non-empty page arrives, then built over items, so later pages reach it
     * through that shared list.
     */
    public ArtistAdapter adapter;
    /**
     * Backing list for the adapter: every page is appended here and a submitted query clears it.
     */
    public ArrayList<Artist> items;
    /**
     * noResults is set after an empty page or a server failure. It stops further scroll loads until
     * a retry.
     */
    public Boolean noResults = false, isRefresh = false, isLoading = false;

    public ArtistSearchFragment() { /* Required empty public constructor */ }

    /**
     * On submit while online, resets paging and reloads with the new query; returning true marks
     * the submit as handled. Offline, only a toast appears and the current list is left as it is.
     */
    public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            if (apiClient.isNetworkConnected()) {
                page = 1;
                isRefresh = false;
                noResults = false;
                // Spaces become %20 before the query is stored in the shared
                // AppConfig.searchQuery, which every later request reads; for example "a b" is
                // stored as "a%20b".
                AppConfig.searchQuery = query.replace(" ", "%20");
                // Clearing first lets onStart show the spinner, since it does so only when items
                // is empty, and the next non-empty page then starts a fresh list.
                items.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                loadArtists();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_internet_not_connected), Toast.LENGTH_SHORT).show();
            }
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Typing alone sends no request; only a submit searches.
            return false;
        }
    };

    /**
     * Requests the current page for AppConfig.searchQuery and merges the result into items.
     * onStart hides the grid and shows the spinner only while the list is empty, so later pages
     * load behind the visible grid. A non-empty page increments page and is appended. An empty
     * page or a failed response sets noResults, which stops scroll loads. A verify status of "-1"
     * shows a dialog instead. While the fragment is attached, each response hides the spinner and
     * clears isLoading; offline, the empty view shows the connectivity message.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void loadArtists() {
        if (apiClient.isNetworkConnected()) {
            new ArtistListTask(new ArtistListCallback() {
                @Override
                public void onStart() {
                    if (items.size() == 0) {
                        emptyContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String success, String verifyStatus, String message, ArrayList<Artist> Item) {
                    // Responses that arrive after the fragment has left its activity are dropped,
                    // since getString and the dialog need one.
                    if (getActivity() != null) {
                        if (success.equals("1")) {
                            if (!verifyStatus.equals("-1")) {
                                if (Item.size() == 0) {
                                    noResults = true;
                                    errorMessage = getString(R.string.error_no_artist_found);
                                    try {
                                        // adapter can still be null here, for example when the
                                        // very first page comes back empty, so the exception is
                                        // caught and logged.
                                        adapter.hideFooter();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    updateEmptyView();
                                } else {
                                    page++;
                                    items.addAll(Item);
                                    // The first non-empty page after a reset builds and attaches a
                                    // new adapter; later pages only notify it. For example, after
                                    // a new query, page 1 creates the adapter and sets isRefresh,
                                    // and page 2 just calls notifyDataSetChanged.
                                    if (!isRefresh){
                                        isRefresh = true;
                                        adapter = new ArtistAdapter(getActivity(), items);
                                        recyclerView.setAdapter(adapter);
                                        updateEmptyView();
                                    }else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // Status "-1" shows a non-cancelable dialog with the server
                                // message, and items and page stay unchanged; the close icon and
                                // the done label both dismiss it.
                                String title = getString(R.string.error_unauthorized_access);
                                Dialog dialog = new Dialog(getActivity());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_verify);
                                dialog.setCancelable(false);
                                TextView tvTitle = dialog.findViewById(R.id.tv_dialog_title);
                                TextView tvMessage = dialog.findViewById(R.id.tv_dialog_message);
                                tvTitle.setText(title);
                                tvMessage.setText(message);
                                dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(v -> dialog.dismiss());
                                dialog.findViewById(R.id.tv_dialog_done).setOnClickListener(v -> dialog.dismiss());
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                dialog.show();
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                        } else {
                            // A failed response also sets noResults, so scrolling stops requesting
                            // until the empty view's retry clears it.
                            noResults = true;
                            try {
                                adapter.hideFooter();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            errorMessage = getString(R.string.error_server);
                            updateEmptyView();
                        }
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                    }
                }
            }, apiClient.buildRequest("artist_list", page, "", "", AppConfig.searchQuery, "", "", "", "", "", "", "", "", "search", null)).execute();
        } else {
            errorMessage = getString(R.string.error_internet_not_connected);
            updateEmptyView();
            isLoading = false;
        }
    }

    /**
     * When items holds anything, shows the grid and hides the other views. Otherwise it rebuilds
     * the empty container from layout_empty, removing old children first so repeated calls leave
     * one layout. The button label comes from matching errorMessage: the no-artist message gives
     * the refresh label, the offline or server message gives the retry label, and any other text
     * keeps the layout's own label. The two shortcut buttons open the downloads screen or the
     * device music screen.
     */
    @SuppressLint({"SetTextI18n", "InflateParams"})
    public final void updateEmptyView() {
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            assert inflater != null;
            View officeView = inflater.inflate(R.layout.layout_empty, null);

            TextView tvEmpty = officeView.findViewById(R.id.tv_empty);
            if (errorMessage.equals(getString(R.string.error_no_artist_found))){
                tvEmpty.setText(getString(R.string.refresh));
            }else if (errorMessage.equals(getString(R.string.error_internet_not_connected))){
                tvEmpty.setText(getString(R.string.retry));
            } else if (errorMessage.equals(getString(R.string.error_server))) {
                tvEmpty.setText(getString(R.string.retry));
            }
            ((TextView) officeView.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
            // A retry requests INITIAL_PAGE (1), as a submitted query does.
            officeView.findViewById(R.id.ll_empty_try).setOnClickListener(v -> resetPaginationAndLoad());
            officeView.findViewById(R.id.btn_empty_downloads).setOnClickListener(v -> goToNextView(new DownloadsFragment()));
            officeView.findViewById(R.id.btn_empty_music_lib).setOnClickListener(v -> goToNextView(new DevicesMusicFragment()));

            emptyContainer.addView(officeView);
        }
    }

    /**
     * Clears the flags so that scroll loads are allowed again and the next non-empty page builds a
     * fresh adapter, then loads with the stored query.
     */
    private void resetPaginationAndLoad() {
        isRefresh = false;
        noResults = false;
        page = INITIAL_PAGE;
        loadArtists();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View rootView = inflater.inflate(R.layout.fragment_list_normal, container, false);
        apiClient = new AdManager(getActivity(), new com.applovin.exoplayer2.a.b0_2(this, 16));
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.search_artist));
        ((MainActivity) getActivity()).updateBadgeState(5);

        // The list must exist before the first load, because onStart and updateEmptyView read its
        // size.
        items = new ArrayList<>();

        emptyContainer = rootView.findViewById(R.id.fl_empty);
        progressBar = rootView.findViewById(R.id.pb);
        recyclerView = rootView.findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer row spans all columns
                boolean isFooter = adapter.getItemViewType(position) == -2
                        || position == adapter.items.size();
                // With 9 artists, position 9 equals items.size() and gets the span count of 3,
                // while positions 0 to 8 get 1 each.
                return isFooter ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        ViewUtils.setupRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void onLoadMore() {
                // Loads only when the last response was neither empty nor failed and no load is in
                // flight. isLoading is set before posting so that further scroll events in between
                // are ignored.
                if (!noResults && !isLoading) {
                    isLoading = true;
                    // The load is posted to this thread's queue, so it runs after the current
                    // scroll callback returns.
                    new Handler().postDelayed(() -> loadArtists(), 0);
                }
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getActivity(), (itemView, position) -> {
            // A tap on a non-null entry passes its position to the ad manager's interstitial call.
            if (adapter.items.get(position) != null) {
                apiClient.showInterstitialAd(position, "");
            }
        }));

        // The first request uses page 1 and whatever query is already in AppConfig.searchQuery.
        loadArtists();

        setHasOptionsMenu(true);

        return rootView;
    }

    /**
     * Hands the target fragment and the activity's fragment manager to ReplaceFragment.
     */
    private void goToNextView(Fragment fragment) {
        ReplaceFragment.replace(fragment, getActivity().getSupportFragmentManager());
    }
}
