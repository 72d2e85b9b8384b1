/*
 * Shows the home sections. onCreateView builds the views and calls loadHome. When AdManager
 * reports a network connection, loadHome runs HomeLoadTask with a get_home request that carries
 * database.getRecentSongIds("10"). The task's callback fills homeItems and an ArtistAdapter, and
 * updateEmptyView then chooses between the list and an empty-state view whose text follows
 * emptyMessage. Submitting a search stores the query in AppConfig and opens SearchFragment, and a
 * sticky EventBus event refreshes the three nested section adapters.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import app.ads3.AdManager;
import app.ads3.AudioDatabase;
import app.home.ArtistAdapter;
import app.listeners.ViewUtils;
import app.listeners2.ActionClickListener;
import app.search.SearchFragment;
import app.task.HomeLoadTask;
import app.ui2.ClickDispatcher;
import app.ui2.DownloadsClickListener;

import config.AppConfig;
import wh.HomeResultCallback;
import model.AlbumItem;
import app.item.Artist2;
import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends Fragment {

    public RecyclerView homeView;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public AdManager apiClient;
    public AudioDatabase database;
    /**
     * Null until loadHome sets it. updateEmptyView calls equals on it, so it must run only after
     * one of loadHome's paths has assigned a message.
     */
    public String emptyMessage;
    public ArrayList<Artist2> homeItems;
    public ArtistAdapter homeAdapter;

    public static final int DEFAULT_INDEX = 0;

    public final HomeSearchListener searchListener;

    public HomeFragment() {
        this.searchListener = new HomeSearchListener();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        setHasOptionsMenu(true);

        apiClient = new AdManager(getActivity());
        homeItems = new ArrayList<>();
        database = new AudioDatabase(getActivity());
        progressBar = rootView.findViewById(R.id.pb_home);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        homeView = rootView.findViewById(R.id.rv_home);
        homeView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ViewUtils.setupRecyclerView(homeView);
        homeView.setHasFixedSize(true);

        loadHome();
        return rootView;
    }

    /**
     * With a connection, onStart shows only the progress bar before the request, and onEnd handles
     * the result. Without one, no request is made and the not-connected message is shown right
     * away.
     */
    public final void loadHome() {
        if (apiClient.isNetworkConnected()) {
            new HomeLoadTask(new HomeResultCallback() {
                @Override
                public void onStart() {
                    homeView.setVisibility(View.GONE);
                    emptyContainer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onEnd(String status, String code, String message, ArrayList<Artist2> sections) {
                    // A reply that arrives after the fragment has lost its activity is ignored.
                    if (getActivity() != null) {
                        // Status "1" is taken as success. Any other status keeps the previous
                        // homeItems and shows error_server if that list is empty.
                        if (status.equals("1")) {
                            // The list is cleared before adding, so each load replaces the earlier
                            // sections rather than appending to them.
                            homeItems.clear();
                            homeItems.addAll(sections);
                            homeAdapter = new ArtistAdapter(getActivity(), homeItems);
                            homeView.setAdapter(homeAdapter);
                            // Set even on success so that an empty sections list still leads to a
                            // no-data message in updateEmptyView.
                            emptyMessage = getString(R.string.error_no_data_found);
                        } else {
                            emptyMessage = getString(R.string.error_server);
                        }
                        updateEmptyView();
                    }
                }
            }, apiClient.buildRequest("get_home", 0, database.getRecentSongIds("10"), "", "", "", "", "", "", "",
                    "", "", "", "", null)).execute(new String[0]);
        } else {
            // Offline, homeItems stays as it was, so on a first load the empty view shows the
            // not-connected message.
            emptyMessage = getString(R.string.error_internet_not_connected);
            updateEmptyView();
        }
    }

    /**
     * Rebuilds the empty-state view from scratch each time the list is empty. A non-empty list
     * just shows the RecyclerView.
     */
    @SuppressLint("InflateParams")
    public final void updateEmptyView(){
        if (homeItems.size() > DEFAULT_INDEX){
            homeView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            homeView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_empty, null);
            // Only these three messages set tv_empty. Any other value, such as error_no_data_found
            // from loadHome, leaves the layout's own text.
            TextView tvEmpty = view.findViewById(R.id.tv_empty);

            if (emptyMessage.equals(getString(R.string.error_no_albums_found))) {
                tvEmpty.setText(getString(R.string.refresh));
            } else if (emptyMessage.equals(getString(R.string.error_internet_not_connected))) {
                tvEmpty.setText(getString(R.string.retry));
            } else if (emptyMessage.equals(getString(R.string.error_server))) {
                tvEmpty.setText(getString(R.string.retry));
            }

            TextView tvEmptyMsg = view.findViewById(R.id.tv_empty_msg);
            tvEmptyMsg.setText(emptyMessage);

            // All three controls of the empty state get click handlers on this screen, each built
            // with this fragment and a number.
            view.findViewById(R.id.ll_empty_try).setOnClickListener(new ActionClickListener( this, 13));
            view.findViewById(R.id.btn_empty_downloads).setOnClickListener(new ClickDispatcher(this, 16));
            view.findViewById(R.id.btn_empty_music_lib).setOnClickListener(new DownloadsClickListener(this, 11));

            emptyContainer.addView(view);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public final void onDestroyView() {
        // The database is opened in every onCreateView and closed here, so the two calls stay
        // paired.
        super.onDestroyView();
        database.close();
    }

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlaybackChange(AlbumItem albumItem) {
        try {
            // If no load has succeeded, homeAdapter is null and the first field read throws inside
            // the inner try. The exception is printed and the sticky event is still removed.
            ArtistAdapter adapter = homeAdapter;
            // Refresh each nested section adapter
            try {
                RecyclerView.Adapter firstSectionAdapter = adapter.firstSectionAdapter;
                if (firstSectionAdapter != null) {
                    firstSectionAdapter.notifyDataSetChanged();
                }
                RecyclerView.Adapter secondSectionAdapter = adapter.secondSectionAdapter;
                if (secondSectionAdapter != null) {
                    secondSectionAdapter.notifyDataSetChanged();
                }
                RecyclerView.Adapter thirdSectionAdapter = adapter.thirdSectionAdapter;
                if (thirdSectionAdapter != null) {
                    thirdSectionAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removing the event stops the sticky AlbumItem from being delivered again when onStart
        // registers next time.
        EventBus.getDefault().removeStickyEvent(albumItem);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        SearchView.OnQueryTextListener queryListener = searchListener;
        inflater.inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
    }

    private class HomeSearchListener implements SearchView.OnQueryTextListener {
        @Override
        public final boolean onQueryTextSubmit(String query) {
            // Only spaces are encoded before the query is stored in AppConfig.searchQuery; other
            // characters stay as typed. For example, "old songs" becomes "old%20songs".
            AppConfig.searchQuery = query.replace(" ","%20");
            SearchFragment newFragment = new SearchFragment();
            // Uses the activity's fragment manager rather than this fragment's child manager. The
            // transaction targets R.id.fragment and uses the search string as its tag.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
            fragmentTransaction.f = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
            // Hides the dashboard that holds this screen.
            fragmentTransaction.l(getParentFragment());
            fragmentTransaction.d(R.id.fragment, newFragment, getString(R.string.search), 1);
            fragmentTransaction.c(getString(R.string.search));
            fragmentTransaction.g();
            // Returning true marks the submission as handled, so the SearchView's default submit
            // action does not run.
            return true;
        }

        @Override
        public final boolean onQueryTextChange(String newText) {
            // Typing triggers nothing. Only a submitted query starts a search.
            return false;
        }
    }
}
