/*
 * Lists the user's recent songs or, with the "fav" argument, their favourites, and loads further
 * pages while the user scrolls. onCreateView takes the recent ids from AudioDatabase as the
 * request filter, then either calls loadRecentSongs or shows the empty panel. Scrolling to the end
 * posts another loadRecentSongs call with fromCache set. On each response new songs are appended
 * and pageNumber grows; the first page builds the adapter and may add native ads, and later pages
 * only refresh it. When the player queue comes from this list, later pages also copy the list into
 * AppConfig.songs and post a Playlist event. Search text filters the adapter in place, and
 * EventBus delivers AlbumItem playback events between onStart and onStop.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads3.AdManager;
import app.ads3.AudioDatabase;
import app.ads3.EndlessScrollListener;
import config.AppConfig;
import app.interfaces.SongsResponseListener;
import model.AlbumItem;
import model.Playlist;
import model.Song;
import app.task.TrendingSongsFetchTask;
import app.ui.adapter.SongAdapter;
import utils.ContextInitializer;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentSongsFragment extends Fragment {

    /**
     * filterValue holds the recent-song ids, or "fav" in favourites mode; an empty value means
     * there is nothing to request, so neither the first load nor scroll loads run.
     */
    private String errorMessage, filterValue = "";
    public ArrayList<Song> songs;
    /**
     * Opened in onCreateView and closed in onDestroyView.
     */
    private AudioDatabase database;
    private ProgressBar progressBar;
    public AdManager api;

    private RecyclerView recyclerView;
    private FrameLayout emptyContainer;
    public SongAdapter adapter;

    private SearchView searchView;

    /**
     * Starts at 1 and grows only after a non-empty page, so after one page of results the next
     * scroll asks for page 2, while an empty page leaves it unchanged.
     */
    private int pageNumber = 1;

    /**
     * noSongsFound turns true on the first empty page and stops all later scroll loads for this
     * view. fromCache is false only for the first load and is never reset, so it tells the first
     * page (new adapter) from later ones (refresh). loadingMore blocks a second scroll load until
     * the current one answers.
     */
    private Boolean noSongsFound = false, fromCache = false, loadingMore = false;
    /**
     * Compared with AppConfig.queueSource to decide whether the player queue mirrors this list.
     */
    public String category = "recent";

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_audio, container, false);
        database = new AudioDatabase(getActivity());
        // Built before any load, because loadRecentSongs uses it for the connectivity check and
        // the request.
        api = new AdManager(getActivity(), new com.applovin.exoplayer2.e.b.c_2(this, 11));
        songs = new ArrayList<>();

        emptyContainer = rootView.findViewById(R.id.fl_empty);
        progressBar = rootView.findViewById(R.id.pb_audio);
        recyclerView = rootView.findViewById(R.id.rv_audio);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        // The recent ids are read even in favourites mode and are then overwritten just below.
        filterValue = database.getRecentSongIds("200");
        // With the "fav" argument the same list pages the user's favourites instead, tagged "fav";
        // filterValue then only has to be non-empty.
        if (getArguments() != null && getArguments().getBoolean("fav")) {
            category = "fav";
            filterValue = category;
        }
        // With no recent ids, no request is made and the no-songs panel shows at once.
        if(!filterValue.equals("")) {
            loadRecentSongs();
        } else {
            errorMessage = getString(R.string.error_no_songs_found);
            updateEmptyState();
        }

        recyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore() {
                // The scroll callback can still fire after the fragment has left its activity;
                // nothing loads then.
                if (getActivity() != null) {
                    if (!filterValue.equals("") && !noSongsFound && !loadingMore) {
                        // Set before posting so repeated scroll callbacks cannot queue duplicate
                        // loads. It is cleared in onResponse, or offline.
                        loadingMore = true;
                        // A delay of 0 still runs the load on a later turn of the main thread,
                        // after the scroll callback has returned.
                        new Handler().postDelayed(() -> {
                            // From here on, responses append to the existing adapter instead of
                            // replacing it, and may copy the list into the player queue.
                            fromCache = true;
                            loadRecentSongs();
                        }, 0);
                    }
                }
            }
        });

        setHasOptionsMenu(true);

        return rootView;
    }

    private final SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false lets the SearchView run its default submit action; the filtering
            // happens as text changes.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (adapter != null) {
                // The list is filtered only while the search view is expanded. Before the first
                // page the adapter is null and typing does nothing.
                if (!searchView.isIconified()) {
                    if (adapter.filter == null) {
                        // The filter is created once per adapter; a new adapter starts with a null
                        // filter and gets a fresh one here.
                        adapter.filter = adapter.new SongFilter();
                    }
                    adapter.filter.filter(newText);
                    adapter.notifyDataSetChanged();
                }
            }
            return true;
        }
    };

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW | MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Kept in a field so the query listener can check whether the search view is expanded.
        searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(searchListener);
    }

    @Override
    public void onDestroyView() {
        // Closes the database opened in onCreateView before the adapter is released.
        database.close();
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroyView();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlaybackChange(AlbumItem event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Removing the sticky event means it is handled once and is not redelivered on the next
        // onStart.
        EventBus.getDefault().removeStickyEvent(event);
    }

    // Loads the next page of recent songs
    private void loadRecentSongs() {

        // Offline, no request is sent; see the offline branch below for how the paging flag is
        // cleared.
        if (api.isNetworkConnected()) {

            SongsResponseListener listener = new SongsResponseListener() {
                @Override
                public void onStart() {
                    // The spinner replaces the list only for the first load; later pages load
                    // behind the visible list.
                    if (songs.size() == 0) {
                        emptyContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResponse(String Status, String msg, String package_name, ArrayList<Song> arrayList) {
                    // A response that arrives after the fragment has left its activity is dropped,
                    // and loadingMore then stays as it was.
                    if(getActivity() != null) {
                        if (Status.equals("1")) {
                            // Both codes open the same non-cancelable dialog with package_name as
                            // its text: "-2" uses the invalid-user title and "-1" the
                            // unauthorized-access title. Songs and pageNumber stay unchanged.
                            if (msg.equals("-1") || msg.equals("-2")) {
                                if (msg.equals("-2")) {
                                    Context context = getActivity();
                                    Dialog dialog = new Dialog(context);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.dialog_verify);
                                    dialog.setCancelable(false);
                                    TextView textViewTitle = dialog.findViewById(R.id.tv_dialog_title);
                                    TextView textViewMessage = dialog.findViewById(R.id.tv_dialog_message);
                                    textViewTitle.setText(context.getString(R.string.invalid_user));
                                    textViewMessage.setText(package_name);
                                    dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(v -> dialog.dismiss());
                                    dialog.findViewById(R.id.tv_dialog_done).setOnClickListener(v -> dialog.dismiss());
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    dialog.show();
                                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                } else {
                                    String title = getString(R.string.error_unauthorized_access);
                                    Dialog dialog = new Dialog(getActivity());
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.dialog_verify);
                                    dialog.setCancelable(false);
                                    TextView textViewTitle = dialog.findViewById(R.id.tv_dialog_title);
                                    TextView textViewMessage = dialog.findViewById(R.id.tv_dialog_message);
                                    textViewTitle.setText(title);
                                    textViewMessage.setText(package_name);
                                    dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(v -> dialog.dismiss());
                                    dialog.findViewById(R.id.tv_dialog_done).setOnClickListener(v -> dialog.dismiss());
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    dialog.show();
                                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                }
                            } else {
                                // An empty page ends paging. If songs already holds earlier pages,
                                // updateEmptyState keeps the list visible and the no-songs message
                                // is not shown.
                                if(arrayList.size() == 0){
                                    noSongsFound = true;
                                    errorMessage = getString(R.string.error_no_songs_found);
                                    updateEmptyState();
                                } else {
                                    songs.addAll(arrayList);
                                    // Only scroll-loaded pages are copied, and only when
                                    // AppConfig.queueSource matches category, e.g. "recent" with
                                    // "recent". Clearing first makes AppConfig.songs equal the
                                    // whole list, not just the new page. The Playlist event with
                                    // empty fields tells subscribers the queue changed, and any
                                    // exception from posting it is only printed.
                                    if(fromCache && AppConfig.queueSource.equals(category)){
                                        AppConfig.songs.clear();
                                        AppConfig.songs.addAll(songs);
                                        try {
                                            Playlist event = new Playlist("", "", null);
                                            EventBus.getDefault().post(event);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    pageNumber++;
                                    // The first page builds the adapter and, with 10 or more
                                    // songs, may add native ads; later pages only refresh the
                                    // adapter built on the first page.
                                    if (!fromCache) {
                                        adapter = new SongAdapter(getActivity(), songs, new SongClickListener(RecentSongsFragment.this), "online");
                                        recyclerView.setAdapter(adapter);
                                        updateEmptyState();
                                        // Native ads only for lists of at least 10 songs
                                        if (AppConfig.isNativeAd && songs.size() >= 10) {
                                            // Same network choice as the collection list: three
                                            // values set the adapter flag, "admob" loads up to 5
                                            // ads, "startapp" asks for 3, and any other value
                                            // shows no ads.
                                            switch (AppConfig.adNetwork) {
                                                case "applovins":
                                                case "iron":
                                                case "wortise":
                                                    adapter.nativeAdEnabled = true;
                                                    break;
                                                case "admob":
                                                    new AdLoader.Builder(getActivity(), AppConfig.nativeAdId)
                                                            .forNativeAd(nativeAd -> adapter.addNativeAd(nativeAd))
                                                            .build()
                                                            .loadAds(new AdRequest.Builder().build(), 5);
                                                    break;
                                                case "startapp": {
                                                    StartAppNativeAd startAppNativeAd = new StartAppNativeAd(getActivity());
                                                    startAppNativeAd.loadAd(new NativeAdPreferences()
                                                                    .setAdsNumber(3)
                                                                    .setAutoBitmapDownload(true)
                                                                    .setPrimaryImageSize(2),
                                                            new NativeAdLoadListener(RecentSongsFragment.this, startAppNativeAd));
                                                    break;
                                                }
                                                default:
                                                    break;
                                            }
                                        }
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            errorMessage = getString(R.string.error_server);
                            updateEmptyState();
                        }
                        // The spinner and the paging flag are reset after every branch, so the
                        // next scroll can load again.
                        progressBar.setVisibility(View.GONE);
                        loadingMore = false;
                    }
                }
            };

            Context context = getActivity();
            ContextInitializer initializer = new ContextInitializer(context);
            SharedPreferences sharedPreferences = context.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
            sharedPreferences.edit();
            // Sends the current page and the id list. The uid comes from the "setting_app"
            // preferences, is decrypted, and is an empty string when absent.
            new TrendingSongsFetchTask(listener, api.buildRequest(category.equals("fav") ? "get_favourite" : "get_recent_songs", pageNumber, filterValue, "", "", "",
                    initializer.decrypt(sharedPreferences.getString("uid", "")), "", "",
                    "", "", "", "", "", null)).execute();

        } else {
            errorMessage = getString(R.string.error_internet_not_connected);
            updateEmptyState();
            // Clearing the flag offline lets a later scroll try again; with songs already shown,
            // updateEmptyState keeps the list up.
            loadingMore = false;
        }
    }

    private void updateEmptyState() {
        // Each caller sets errorMessage first whenever songs may be empty, because the else branch
        // compares it.
        if (songs.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_empty, null);
            TextView textView = view.findViewById(R.id.tv_empty);
            if (errorMessage.equals(getString(R.string.error_no_songs_found))) {
                textView.setText(getString(R.string.refresh));
            } else if (errorMessage.equals(getString(R.string.error_internet_not_connected))) {
                textView.setText(getString(R.string.retry));
            } else if (errorMessage.equals(getString(R.string.error_server))) {
                textView.setText(getString(R.string.retry));
            }
            TextView textViewMsg = view.findViewById(R.id.tv_empty_msg);
            textViewMsg.setText(errorMessage);
            // The try area reloads with the current pageNumber and fromCache. Unlike the
            // collection list, the downloads and music-library buttons are hidden.
            view.findViewById(R.id.ll_empty_try).setOnClickListener(v -> loadRecentSongs());
            view.findViewById(R.id.btn_empty_downloads).setVisibility(View.GONE);
            view.findViewById(R.id.btn_empty_music_lib).setVisibility(View.GONE);
            emptyContainer.addView(view);
        }
    }
}
