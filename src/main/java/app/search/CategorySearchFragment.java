/*
 * Shows a three-column grid of categories, loaded page by page through CategorySearchTask with the
 * query held in AppConfig.searchQuery. onCreateView builds the grid and its listeners and starts
 * the first load. Each non-empty page advances page and is appended to the shared items list, and
 * the first such page creates the adapter. Typing in the search menu filters the loaded categories
 * through the adapter's filter without sending a new request. updateEmptyView replaces the grid
 * with an empty layout whose retry button resets paging and loads again.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ads3.AdManager;
import app.ads3.EndlessScrollListener;
import app.ads3.RecyclerTapListener;
import app.callback.CategorySearchCallback;
import config.AppConfig;
import model.Category;
import app.listeners.ViewUtils;
import app.task.CategorySearchTask;
import app.ui.adapter.CategoryAdapter;

import com.vmstudio.masstamilanpro.R;

import app.ui.library.DownloadsFragment;
import lantevik.tamilaudiopro.activity.MainActivity;

public class CategorySearchFragment extends Fragment {

    /**
     * First page number, which page returns to on a retry.
     */
    public static final int INITIAL_PAGE = 1;

    public AdManager apiClient;

    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public Boolean isLoading = false;
    /**
     * Message shown in the empty layout, also matched against string resources to pick the retry
     * button label.
     */
    public String errorMessage = "";
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    /**
     * Kept as a field so the span lookups can read its span count.
     */
    public GridLayoutManager layoutManager;
    /**
     * Assigned in onCreateOptionsMenu; the change handler reads it to filter only while the view
     * is expanded.
     */
    public SearchView searchView;
    public ArrayList<Category> items;
    /**
     * Next page to request; a non-empty response raises it, so 1 becomes 2 after the first page.
     */
    public int page = 1;
    /**
     * noResults is set only by an empty page and blocks scroll loads; isRefresh records whether an
     * adapter has been built since the last reset.
     */
    public Boolean noResults = false, isRefresh = false;

    public CategorySearchFragment() { /* Required empty public constructor */ }

    public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves the submit to the SearchView's default handling; this screen
            // reacts only to typing.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Filtering needs a loaded adapter and an expanded search view. The filter is created
            // on first use and reused afterwards, and returning true marks the change as handled.
            if (adapter != null && !searchView.isIconified()) {
                if (adapter.filter == null)
                    adapter.filter = adapter.new CategoryFilter();
                adapter.filter.filter(newText);
                adapter.notifyDataSetChanged();
            }
            return true;
        }
    };

    /**
     * Fetches the current page of categories and merges it into items. The spinner appears only
     * while the list is empty. A non-empty page increments page and is appended, and a verify
     * status of "-1" shows a non-cancelable dialog. An empty page sets noResults, which stops
     * scroll loads. A server failure only shows the error and leaves noResults as it was. While
     * the fragment is attached, every response hides the spinner and clears isLoading.
     */
    public final void loadCategories() {
        if (apiClient.isNetworkConnected()) {
            new CategorySearchTask(new CategorySearchCallback() {

                @Override
                public void onStart() {
                    if (items.size() == 0) {
                        emptyContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String success, String verifyStatus, String message, ArrayList<Category> Item) {
                    // Nothing is updated once the fragment has no activity, since getString and
                    // the dialog need one.
                    if (getActivity() != null) {
                        if (success.equals("1")) {
                            if (!verifyStatus.equals("-1")) {
                                if (Item.size() == 0) {
                                    noResults = true;
                                    errorMessage = getString(R.string.error_no_cat_found);
                                    updateEmptyView();
                                } else {
                                    page++;
                                    items.addAll(Item);
                                    // The first non-empty page after a reset creates and attaches
                                    // the adapter; later pages only notify it, so page 1 builds it
                                    // and page 2 calls notifyDataSetChanged.
                                    if (!isRefresh){
                                        isRefresh = true;
                                        adapter = new CategoryAdapter(getActivity(), items);
                                        recyclerView.setAdapter(adapter);
                                        updateEmptyView();
                                    }else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // Page and items stay unchanged here; the close icon and the done
                                // label both dismiss the dialog.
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
                            // Unlike the empty-page case, noResults is not touched here, so a
                            // later scroll can still issue a request.
                            errorMessage = getString(R.string.error_server);
                            updateEmptyView();
                        }
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                    }
                }
            }, apiClient.buildRequest("cat_list", page, "", "", AppConfig.searchQuery, "", "", "", "", "", "", "", "", "search", null)).execute();
        } else {
            // Offline, no request is made: the empty view shows the connectivity message, and
            // clearing isLoading lets a later scroll try again.
            errorMessage = getString(R.string.error_internet_not_connected);
            updateEmptyView();
            isLoading = false;
        }
    }

    /**
     * Shows the grid when items holds anything. Otherwise it clears the empty container and
     * inflates a fresh layout_empty. It labels the button refresh for the no-category message and
     * retry for the offline or server message, then shows errorMessage. Finally it wires the retry
     * action and the shortcuts to the downloads and device music screens.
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
            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService( Activity.LAYOUT_INFLATER_SERVICE);
            assert inflater != null;
            View officeView = inflater.inflate(R.layout.layout_empty, null);

            TextView tvEmpty = officeView.findViewById(R.id.tv_empty);
            if (errorMessage.equals(getString(R.string.error_no_cat_found))){
                tvEmpty.setText(getString(R.string.refresh));
            }else if (errorMessage.equals(getString(R.string.error_internet_not_connected))){
                tvEmpty.setText(getString(R.string.retry));
            } else if (errorMessage.equals(getString(R.string.error_server))) {
                tvEmpty.setText(getString(R.string.retry));
            }
            ((TextView) officeView.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
            officeView.findViewById(R.id.ll_empty_try).setOnClickListener(v -> resetPaginationAndLoad());
            officeView.findViewById(R.id.btn_empty_downloads).setOnClickListener(v -> goToNextView(new DownloadsFragment()));
            officeView.findViewById(R.id.btn_empty_music_lib).setOnClickListener(v -> goToNextView(new DevicesMusicFragment()));

            emptyContainer.addView(officeView);
        }
    }

    /**
     * Clears the flags so that scroll loads resume and the next non-empty page builds a new
     * adapter.
     */
    private void resetPaginationAndLoad() {
        isRefresh = false;
        noResults = false;
        // Retry requests INITIAL_PAGE (1), as the first load does.
        page = INITIAL_PAGE;
        loadCategories();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) menuItem.getActionView();
        assert searchView != null;
        searchView.setOnQueryTextListener(queryListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View rootView = inflater.inflate(R.layout.fragment_list_normal, container, false);
        apiClient = new AdManager(getActivity(), new androidx.room.b0_2(this, 9));
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.search_categories));
        ((MainActivity) getActivity()).updateBadgeState(5);

        // Created before the first load, since onStart and updateEmptyView read its size.
        items = new ArrayList<>();

        progressBar = rootView.findViewById(R.id.pb);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv);

        layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position == adapter.items.size()) ? layoutManager.getSpanCount() : 1;
            }
        });
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer row spans all columns
                boolean isFooter = adapter.getItemViewType(position) == -2
                        || position == adapter.items.size();
                // With 6 categories, position 6 is the footer and takes all 3 spans, while
                // positions 0 to 5 take one each.
                return isFooter ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        ViewUtils.setupRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);

        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getActivity(), (itemView, position) -> {
            // A tap on a non-null entry passes its position to the ad manager's interstitial call.
            if (adapter.items.get(position) != null) {
                apiClient.showInterstitialAd(position, "");
            }
        }));

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void onLoadMore() {
                // While noResults is set, no request is made. Instead the footer spinner held in
                // the adapter's static progressViewHolder is hidden, inside a try because that
                // holder may not exist yet.
                if (!noResults) {
                    if (!isLoading) {
                        isLoading = true;
                        // Posting defers the load until the current scroll callback returns, and
                        // setting isLoading just before keeps repeated scroll events from queueing
                        // more loads.
                        new Handler().postDelayed(() -> loadCategories(), 0);
                    }
                } else {
                    try {
                        CategoryAdapter.progressViewHolder.progressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The first request uses page 1 and the query already stored in AppConfig.searchQuery.
        loadCategories();

        setHasOptionsMenu(true);

        return rootView;
    }

    /**
     * Passes the target fragment and the activity's fragment manager to ReplaceFragment.
     */
    private void goToNextView(Fragment fragment) {
        ReplaceFragment.replace(fragment, getActivity().getSupportFragmentManager());
    }
}
