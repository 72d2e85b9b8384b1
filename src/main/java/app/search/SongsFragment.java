/*
 * Base for online song lists: onCreateView wires the views and the ad manager, loadSongs fetches
 * one page with the subclass's request and appends it, and the endless scroll listener asks for
 * the next page near the end. loading and noMore stop overlapping or useless requests, page only
 * advances after a page arrives, and updateEmptyView chooses between the list and the empty or
 * error panel. play() copies the list into AppConfig's shared queue and starts the player service.
 */
package app.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.ads3.AdManager;
import app.ads3.EndlessScrollListener;
import app.interfaces.SongsResponseListener;
import app.listeners.CommonUtils;
import app.network.ApiRequest;
import app.task.TrendingSongsFetchTask;
import app.ui.adapter.SongAdapter;
import callback.ItemActionListener;
import config.AppConfig;
import lantevik.tamilaudiopro.activity.PlayerService;
import model.Song;

/**
 * A paged list of the songs one request returns. A tap goes through the interstitial, then the list
 * becomes the queue and plays from the tapped song.
 */
public abstract class SongsFragment extends Fragment {

    /**
     * Backs the adapter directly, so songs appended here show after notifyDataSetChanged.
     */
    public final ArrayList<Song> songs = new ArrayList<>();
    public SongAdapter adapter;
    public AdManager apiClient;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public RecyclerView recyclerView;
    public String errorMessage;
    /**
     * Next page to ask for; it starts at 1 and only grows after a non-empty page, so a failed page
     * is requested again on retry.
     */
    public int page = 1;
    /**
     * loading is true while a request is in flight; noMore is set after an error or an empty page
     * and stops scroll loads until retry clears it.
     */
    public boolean loading = false, noMore = false;

    /**
     * The request for one page.
     */
    public abstract ApiRequest request(int page);

    /**
     * Names the queue this list fills.
     */
    public abstract String source();

    public View.OnClickListener downloadsClick() {
        return v -> CommonUtils.openActivityDownload(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_audio, container, false);
        // The lambda given here is how a tapped position reaches play(); the item click itself
        // only calls showInterstitialAd.
        apiClient = new AdManager(getActivity(), (position, id) -> play(position));
        progressBar = rootView.findViewById(R.id.pb_audio);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv_audio);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // Prevents a second request while one runs or after the end was reached.
                if (!loading && !noMore) {
                    loadSongs();
                }
            }
        });
        loadSongs();
        return rootView;
    }

    public void loadSongs() {
        // With no connection nothing is requested and loading stays false, so a later scroll can
        // try again.
        if (!apiClient.isNetworkConnected()) {
            errorMessage = getString(R.string.error_internet_not_connected);
            updateEmptyView();
            return;
        }
        loading = true;
        new TrendingSongsFetchTask(new SongsResponseListener() {
            @Override
            public void onStart() {
                // The spinner replaces the empty panel only for the first page; later pages load
                // under the visible list.
                if (songs.isEmpty()) {
                    emptyContainer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(String status, String code, String message, ArrayList<Song> list) {
                // The fragment may be detached when the response arrives; getString and the views
                // would then fail, so the response is dropped.
                if (getActivity() == null) {
                    return;
                }
                loading = false;
                // A failed status or code "-1" ends paging until retry resets noMore; the error
                // text only shows while the list is still empty.
                if (!status.equals("1") || code.equals("-1")) {
                    noMore = true;
                    errorMessage = getString(R.string.error_server);
                } else if (list.isEmpty()) {
                    noMore = true;
                    errorMessage = getString(R.string.error_no_songs_found);
                } else {
                    songs.addAll(list);
                    // E.g. page 1 arrives with 20 songs, page becomes 2, and the next scroll
                    // requests page 2.
                    page++;
                    // The adapter is created once over songs and reused; later pages only notify
                    // it.
                    if (adapter == null) {
                        adapter = new SongAdapter(getActivity(), songs, new ItemActionListener() {
                            @Override
                            public void onItemClick(int position) {
                                apiClient.showInterstitialAd(position, "");
                            }

                            @Override
                            public void onEmpty() {
                            }
                        }, "online");
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                updateEmptyView();
            }
        }, request(page)).execute();
    }

    public void play(int position) {
        // The queue is replaced only when it came from another list; otherwise AppConfig.songs is
        // kept as is and only the position changes.
        if (!AppConfig.queueSource.equals(source())) {
            AppConfig.songs.clear();
            AppConfig.songs.addAll(songs);
            AppConfig.queueSource = source();
            // Marks for the player side that the queue was replaced.
            AppConfig.isNewPlaylist = true;
        }
        AppConfig.isOnline = true;
        AppConfig.playPos = position;
        Intent intent = new Intent(getActivity(), PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        // Playback starts through the service with the "action.ACTION_PLAY" action; the position
        // and queue are left in AppConfig for it.
        getActivity().startService(intent);
    }

    public void updateEmptyView() {
        progressBar.setVisibility(View.GONE);
        // Any loaded songs hide the error panel, even when a later page failed.
        if (!songs.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
        // The panel is rebuilt on every call, so the previous empty view is removed first.
        emptyContainer.removeAllViews();
        View view = ((LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_empty, null);
        ((TextView) view.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
        view.findViewById(R.id.ll_empty_try).setOnClickListener(v -> {
            // Clearing noMore lets this retry and later scrolls load again, starting from the page
            // that failed.
            noMore = false;
            loadSongs();
        });
        // Subclasses can swap this button's handler by overriding downloadsClick().
        view.findViewById(R.id.btn_empty_downloads).setOnClickListener(downloadsClick());
        view.findViewById(R.id.btn_empty_music_lib).setOnClickListener(v -> CommonUtils.openActivityMyMusic(getActivity()));
        emptyContainer.addView(view);
    }
}
