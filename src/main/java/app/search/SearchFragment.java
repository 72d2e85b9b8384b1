/*
 * Runs a one-shot search and shows the returned Artist2 results in a vertical list. Submitting a
 * query stores it, with spaces encoded, in the shared AppConfig.searchQuery, clears items and
 * calls loadSearchResults. When online, loadSearchResults starts a SearchTask carrying the query
 * and the stored, decrypted uid. A non-empty result replaces items and installs a new adapter; an
 * empty or failed result leaves items alone and goes through showEmptyState, which chooses list or
 * panel from items and errorMessage. There is no paging: the only request passes page 0.
 */
package app.search;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.m0_2;

import java.util.ArrayList;

import config.AppConfig;
import app.listeners.ViewUtils;
import app.listeners2.DialogCloseListener;
import app.listeners2.DialogDoneListener;
import app.task.SearchTask;
import app.ui.adapter.SearchAdapter;

import utils.ContextInitializer;

import lantevik.tamilaudiopro.activity.MainActivity;

import app.callback.SongsCallback;

import app.item.Artist2;

import app.ads3.AdManager;

public class SearchFragment extends Fragment {

    public AdManager apiLoader;
    public SearchAdapter adapter;
    /**
     * Compared with equals in showEmptyState when items is empty, so it must be set before that
     * call.
     */
    public String errorMessage;
    public FrameLayout emptyContainer;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Cleared by each submit and by each non-empty result, so it holds at most one search's
     * results.
     */
    public ArrayList<Artist2> items;
    /**
     * Passed as the page argument of every request; this screen never asks for another page.
     */
    public static final int defaultState = 0;
    public final SearchQueryListener queryListener = new SearchQueryListener();

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(com.vmstudio.masstamilanpro.R.menu.menu_search, menu);
        final SearchView searchView = (SearchView) menu.findItem(com.vmstudio.masstamilanpro.R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(com.vmstudio.masstamilanpro.R.layout.activity_search, container, false);
        // apiLoader must exist before loadSearchResults, which uses it for the network check and
        // to build the request.
        apiLoader = new AdManager(getActivity(), new androidx.room.b_2(16));
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(com.vmstudio.masstamilanpro.R.string.search));
        ((MainActivity) getActivity()).updateBadgeState(5);

        items = new ArrayList<>();

        emptyContainer = view.findViewById(com.vmstudio.masstamilanpro.R.id.fl_empty);
        progressBar = view.findViewById(com.vmstudio.masstamilanpro.R.id.pb_search);
        recyclerView = view.findViewById(com.vmstudio.masstamilanpro.R.id.rv_search);

        // Vertical orientation (1), not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1,false));
        ViewUtils.setupRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);

        // Searches at once with whatever AppConfig.searchQuery already holds.
        loadSearchResults();
        // Enables onCreateOptionsMenu, which attaches the query listener.
        setHasOptionsMenu(true);

        return view;
    }

    private final class SearchQueryListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextChange(String s) {
            // Returning false leaves typing to the SearchView; only a submit starts a search.
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String newText) {
            if(apiLoader.isNetworkConnected()) {
                // Only spaces are encoded; for example, "new songs" becomes "new%20songs".
                AppConfig.searchQuery = newText.replace(" ", "%20");
                // Dropping the rows and notifying at once removes the old results before the new
                // ones load; a new adapter replaces this one when results arrive.
                items.clear();
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                loadSearchResults();
            } else {
                Toast.makeText(getActivity(), getResources().getString(com.vmstudio.masstamilanpro.R.string.error_internet_not_connected), Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    public final void loadSearchResults() {
        if (apiLoader.isNetworkConnected()) {
            // The activity is used as the Context, so getActivity must be non-null here or
            // getSharedPreferences throws NullPointerException.
            Context context = getActivity();
            ContextInitializer contextInitializer = new ContextInitializer(context);
            // The uid defaults to "" when absent and is decrypted before being sent.
            SharedPreferences sharedPreferences = context.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
            sharedPreferences.edit();
            // The request is built when this call runs, so it carries the query and uid as they
            // are at that moment.
            new SearchTask(new SongsCallback() {
                // Nothing is updated when getActivity() returns null, because the result can arrive after
                // the view is gone. Status "1" with message "-1" opens the unauthorized dialog
                // with the server's msg; any other status shows the server error.
                @Override
                public void onResult(@NonNull String status, @NonNull String message, @NonNull String msg, @NonNull ArrayList<Artist2> artists) {
                    if (getActivity() != null) {
                        if (status.equals("1")) {
                            if (!message.equals("-1")) {
                                // An empty result keeps items as they are, so the no-data panel
                                // appears only if items is already empty, which it is after a
                                // submit or on the first load.
                                if (artists.size() == 0) {
                                    errorMessage = getString(com.vmstudio.masstamilanpro.R.string.error_no_data_found);
                                    showEmptyState();
                                } else {
                                    // The result replaces what an earlier search's answer left.
                                    items.clear();
                                    items.addAll(artists);
                                    // A fresh adapter and item animator are installed for every
                                    // non-empty result instead of notifying the old adapter.
                                    adapter = new SearchAdapter(items);
                                    RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
                                    recyclerView.setItemAnimator(animator);
                                    recyclerView.setAdapter(adapter);
                                    // items is non-empty here, so this only hides the panel and
                                    // spinner and never reads errorMessage.
                                    showEmptyState();
                                }
                            } else {
                                String title = getString(com.vmstudio.masstamilanpro.R.string.error_unauthorized_access);
                                // The unauthorized case changes no list state. The dialog shows
                                // the unauthorized-access title and the server's msg.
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
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onStart() {
                    // Runs only when nothing is listed. The recycler view's visibility is changed
                    // neither here nor in showEmptyState.
                    if (items.size() == 0) {
                        emptyContainer.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }, apiLoader.buildRequest("get_search", defaultState, "", "", AppConfig.searchQuery, "", contextInitializer.decrypt(sharedPreferences.getString("uid", "")), "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(com.vmstudio.masstamilanpro.R.string.error_internet_not_connected);
            // When offline, no task runs, and the no-connection panel appears only if the list is
            // empty.
            showEmptyState();
        }
    }

    public final void showEmptyState() {
        // When items are present, only the panel and spinner are hidden; errorMessage is not read.
        if (items.size() > 0) {
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            emptyContainer.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the spinner's space in the layout.
            progressBar.setVisibility(View.INVISIBLE);
            // Clearing first keeps repeated calls from stacking several panels.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View view = inflater.inflate(com.vmstudio.masstamilanpro.R.layout.layout_empty, null);
            TextView tvRefresh = view.findViewById(com.vmstudio.masstamilanpro.R.id.tv_empty);
            // The button text is refresh for no data, and retry for no connection or a server
            // error. Any other message leaves the layout's own text.
            if (errorMessage.equals(getString(com.vmstudio.masstamilanpro.R.string.error_no_data_found))) {
                tvRefresh.setText(getString(com.vmstudio.masstamilanpro.R.string.refresh));
            } else if (errorMessage.equals(getString(com.vmstudio.masstamilanpro.R.string.error_internet_not_connected))) {
                tvRefresh.setText(getString(com.vmstudio.masstamilanpro.R.string.retry));
            } else if (errorMessage.equals(getString(com.vmstudio.masstamilanpro.R.string.error_server))) {
                tvRefresh.setText(getString(com.vmstudio.masstamilanpro.R.string.retry));
            }
            ((TextView) view.findViewById(com.vmstudio.masstamilanpro.R.id.tv_empty_msg)).setText(errorMessage);
            view.findViewById(com.vmstudio.masstamilanpro.R.id.ll_empty_try).setOnClickListener(new m0_2(this, 16));
            view.findViewById(com.vmstudio.masstamilanpro.R.id.btn_empty_downloads).setOnClickListener(new com.facebook.login.g(this, 16));
            view.findViewById(com.vmstudio.masstamilanpro.R.id.btn_empty_music_lib).setOnClickListener(new com.wortise.ads.consent.a_2(this, 13));
            emptyContainer.addView(view);
        }
    }
}
