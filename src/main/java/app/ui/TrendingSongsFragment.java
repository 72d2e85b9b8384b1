/*
 * Shows trending songs in a vertical list loaded by a single request, with no paging.
 * loadTrendingSongs sends the stored user id, and its listener fills songs, builds a SongAdapter
 * and starts native ads for the configured network. On an empty or failed response it shows the
 * empty view, and on an unauthorized response a dialog. Sticky playback events from EventBus
 * redraw the rows, and they arrive only between onStart and onStop. Submitting a search opens
 * SearchFragment in the R.id.fragment container.
 */
package app.ui;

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

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.a_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.ui.adapter.SongAdapter;
import config.AppConfig;
import app.listeners.ViewUtils;
import app.interfaces.SongsResponseListener;
import model.AlbumItem;
import model.Song;
import app.search.SearchFragment;
import app.task.TrendingSongsFetchTask;
import app.ads3.AdManager;
import app.network.ApiRequest;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;

public class TrendingSongsFragment extends Fragment {

    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public SongAdapter adapter;
    /**
     * Shared by every adapter built here. It grows with each successful response.
     */
    public ArrayList<Song> songs;
    public String errorMessage;
    public AdManager apiClient;
    public final String trendingCategory = "trend_all";
    public static final int START_INDEX = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_audio, container, false);
        apiClient = new AdManager(getActivity(), new d0.c_2(this, 19));
        songs = new ArrayList<>();
        emptyContainer = v.findViewById(R.id.fl_empty);
        progressBar = v.findViewById(R.id.pb_audio);
        recyclerView = v.findViewById(R.id.rv_audio);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ViewUtils.setupRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);

        // Trending songs come in one request, so no scroll listener is added.
        loadTrendingSongs();

        setHasOptionsMenu(true);
        return v;
    }

    /**
     * Fetches trending songs on a background task when a network is available, otherwise shows the
     * connection error.
     */
    public final void loadTrendingSongs() {
        if (apiClient.isNetworkConnected()) {
            SongsResponseListener songsResponseListener = new SongsResponseListener() {
                @Override
                public void onResponse(String success, String responseId, String message, ArrayList<Song> songArr) {
                    if (getActivity() != null) {
                        if (success.equals("1")) {
                            if (!responseId.equals("-1")) {
                                if (!songArr.isEmpty()) {
                                    // Each non-empty response appends to songs and replaces the
                                    // adapter with a new one over the whole list.
                                    songs.addAll(songArr);

                                    adapter = new SongAdapter(getActivity(), songs, new TrendingSongClickListener(TrendingSongsFragment.this), "online");
                                    recyclerView.setAdapter(adapter);
                                    showEmptyState();

                                    if (AppConfig.isNativeAd) {
                                        // Ads start only for lists of at least 10 songs. Three
                                        // networks just turn on the adapter's own native-ad flag,
                                        // and "admob" loads up to 5 ads through AdLoader.
                                        // "startapp" loads 3 ads with bitmaps downloaded
                                        // automatically, and any other value loads none.
                                        if (songs.size() >= 10) {
                                            switch (AppConfig.adNetwork) {
                                                case "applovins", "iron", "wortise" -> adapter.nativeAdEnabled = true;
                                                case "admob" -> {
                                                    AdLoader.Builder builder = new AdLoader.Builder(getActivity(), AppConfig.nativeAdId);
                                                    builder.forNativeAd(new app.eventstore.ActionHandler(TrendingSongsFragment.this, 12)).build().loadAds(new AdRequest.Builder().build(), 5);
                                                }
                                                case "startapp" -> {
                                                    StartAppNativeAd nativeAds = new StartAppNativeAd(getActivity());
                                                    nativeAds.loadAd(new NativeAdPreferences()
                                                            .setAdsNumber(3)
                                                            .setAutoBitmapDownload(true)
                                                            .setPrimaryImageSize(2), new NativeAdLoadListener(TrendingSongsFragment.this, nativeAds));
                                                }
                                                default -> {
                                                }
                                            }
                                        }
                                    }

                                } else {
                                    // songs stays empty here, so showEmptyState shows the no-songs
                                    // message with the refresh label.
                                    errorMessage = getString(R.string.error_no_songs_found);
                                    showEmptyState();
                                }
                            } else {
                                // A responseId of "-1" is answered with the unauthorized-access
                                // dialog, which carries the server's message.
                                String title = getString(R.string.error_unauthorized_access);
                                Dialog dialog = new Dialog(getActivity());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_verify);
                                dialog.setCancelable(false);
                                TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
                                TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_dialog_message);
                                tvTitle.setText(title);
                                tvMessage.setText(message);
                                dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(v -> dialog.dismiss());
                                dialog.findViewById(R.id.tv_dialog_done).setOnClickListener(v -> dialog.dismiss());
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                ViewUtils.showDialog(dialog, -1, -2);
                            }
                        } else {
                            // A server failure leaves songs empty, and the empty view offers a
                            // retry.
                            errorMessage = getString(R.string.error_server);
                            showEmptyState();
                        }
                        // The spinner is hidden after every outcome while the fragment is
                        // attached.
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onStart() {
                    // The full-screen spinner shows only while no songs are on screen yet.
                    if (songs.size() == 0) {
                        emptyContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            };

            AdManager contentApi1 = apiClient;
            String string = "trending_songs";
            utils.ContextInitializer contextWrapper = new utils.ContextInitializer(getActivity());
            SharedPreferences sharedPref = getActivity().getSharedPreferences("setting_app", Context.MODE_PRIVATE);
            sharedPref.edit();
            // The "uid" stored in "setting_app", empty when unset, is passed through
            // contextWrapper.decrypt before being sent.
            String userId = contextWrapper.decrypt(sharedPref.getString("uid", ""));
            // The page is always 0 here and the user id is the seventh argument. The other string
            // arguments are blank.
            ApiRequest requestBody = contentApi1.buildRequest(string, 0, "", "", "", "", userId, "", "", "", "", "", "", "", null);

            new TrendingSongsFetchTask(songsResponseListener, requestBody).execute();
        } else {
            errorMessage = getString(R.string.error_internet_not_connected);
            showEmptyState();
        }
    }

    /**
     * Shows the list whenever songs holds any. Otherwise it replaces the empty container's
     * contents with a fresh empty view built from errorMessage.
     */
    public final void showEmptyState() {
        if (songs.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View mView = inflater.inflate(R.layout.layout_empty, null);
            TextView tvEmpty = mView.findViewById(R.id.tv_empty);
            // The label becomes "refresh" for no songs and "retry" for connection or server
            // errors. Other messages keep the layout's label.
            if (errorMessage.equals(getString(R.string.error_no_songs_found))) {
                tvEmpty.setText(getString(R.string.refresh));
            } else if (errorMessage.equals(getString(R.string.error_internet_not_connected))) {
                tvEmpty.setText(getString(R.string.retry));
            } else if (errorMessage.equals(getString(R.string.error_server))) {
                tvEmpty.setText(getString(R.string.retry));
            }
            ((TextView) mView.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
            // Retry just calls loadTrendingSongs again, since there is no paging state to reset.
            mView.findViewById(R.id.ll_empty_try).setOnClickListener(v -> loadTrendingSongs());
            mView.findViewById(R.id.btn_empty_downloads).setOnClickListener(new v9.w_2(this, 15));
            mView.findViewById(R.id.btn_empty_music_lib).setOnClickListener(new androidx.lantevik.lk.view.c_2(this, 18));
            emptyContainer.addView(mView);
        }
    }

    /**
     * Sticky, so a playback change posted while this fragment was stopped is delivered as soon as
     * onStart registers it.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlaybackChange(AlbumItem musicItem) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Removing the sticky event consumes it, so the next registration does not deliver the
        // same change again.
        EventBus.getDefault().removeStickyEvent(musicItem);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(searchListener);
    }

    public final SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String query) {
            // Typing does nothing here. Only submitting starts a search.
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Spaces become "%20" in the shared AppConfig.searchQuery. For example, "old songs"
            // becomes "old%20songs".
            AppConfig.searchQuery = query.replace(" ", "%20");
            SearchFragment fragment = new SearchFragment();
            FragmentManager fm = getParentFragmentManager();
            a_2 ft = new a_2(fm);
            ft.f = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
            // Passes the fragment whose index equals the back-stack entry count. With no
            // back-stack entries that is index 0.
            ft.l(fm.getFragments().get(fm.getBackStackEntryCount()));
            // SearchFragment is added to R.id.fragment and tagged with the search string, which
            // the next call also receives.
            ft.doAddOp(R.id.fragment, fragment, getString(R.string.search), 1);
            ft.c(getString(R.string.search));
            ft.g();
            // Returning false lets SearchView run its default submit handling as well.
            return false;
        }
    };

    @Override
    public final void onDestroyView() {
        // The adapter is null if no songs ever arrived, so release runs only after a successful
        // load.
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop. Playback changes in between stay sticky
        // until the next start.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
