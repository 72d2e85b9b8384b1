/*
 * Shows a two-column grid of playlists fetched from the server: either one home collection chosen
 * by the "id" argument, or a paged list of all playlists. onCreateView sets up the grid and calls
 * loadPlaylist. The loadPlaylist callback appends each page to items, inserts null entries as
 * native ad slots, and builds the adapter on the first non-empty page. showEmptyState switches
 * between the list and an empty view with a retry action. page, noMoreData and adapterCreated hold
 * the paging state that the scroll listener, the callback and the retry action share. Typed search
 * text filters the adapter once it exists.
 */
package app.ui;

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

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.ui.adapter.PlaylistAdapter;
import config.AppConfig;
import app.listeners.ViewUtils;
import app.callbacks.PlaylistCallback;
import app.model.Playlist2;
import app.task.CategorySearchTask;
import app.ads3.AdManager;
import app.ads3.EndlessScrollListener;
import app.ads3.RecyclerTapListener;

public class PlaylistFragment extends Fragment {

    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public SearchView searchView;
    public RecyclerView recyclerView;
    public PlaylistAdapter adapter;
    /**
     * Entries in display order. A null marks a native ad slot, so size() counts slots as well as
     * playlists.
     */
    public ArrayList<Playlist2> items;
    public String playlistId = "";
    /**
     * Next page to request. It starts at 1 and advances only after a non-empty page arrives.
     */
    public int page = 1;
    public static final int START_INDEX = 0;
    public String errorMessage;
    public AdManager apiClient;
    /**
     * noMoreData stops scroll loading after an empty page or a failed request. adapterCreated
     * makes only the first non-empty page build the adapter. isHomeCollection picks the request
     * type and turns off paging.
     */
    public Boolean noMoreData = false, adapterCreated = false, isHomeCollection = false;
    public GridLayoutManager layoutManager;
    /**
     * Number of entries placed between ad slots. It stays 0 unless native ads are on.
     */
    public int adInterval = 0;

    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();
    public AdLoader adLoader;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_normal, container, false);
        apiClient = new AdManager(getActivity(), new app.eventstore.ActionHandler(this, 11));
        // Any arguments make this a home collection with their "id". Without arguments
        // getArguments() is null, the call throws, and the catch falls back to the paged playlist
        // list.
        try {
            playlistId = getArguments().getString("id");
            isHomeCollection = true;
        } catch (Exception e) {
            playlistId = "";
            isHomeCollection = false;
            e.printStackTrace();
        }

        items = new ArrayList<>();
        emptyContainer = v.findViewById(R.id.fl_empty);
        progressBar = v.findViewById(R.id.pb);
        recyclerView = v.findViewById(R.id.rv);

        layoutManager = new GridLayoutManager(getActivity(), 2);
        // Cells of view type -2, and the position right after the last entry, get layoutManager.getSpanCount()
        // spans. Every other cell takes one of the two columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return switch (adapter.getItemViewType(position)) {
                    case -2 -> layoutManager.getSpanCount();
                    default -> (position == adapter.items.size()) ? layoutManager.getSpanCount() : 1;
                };
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        ViewUtils.setupRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getActivity(), new j5.g(this, 12)));
        // A home collection arrives in one request, so only the playlist list gets endless
        // scrolling.
        if (!isHomeCollection) {
            recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore() {
                    if (getActivity() != null) {
                        if (!noMoreData) {
                            // Posting with zero delay runs loadPlaylist after the current scroll
                            // callback returns, not inside it.
                            new Handler().postDelayed(() -> {
                                loadPlaylist();
                            }, START_INDEX);
                        } else {
                            // With nothing left to fetch, the footer cell is hidden instead of
                            // loading.
                            adapter.hideFooter();
                        }
                    }
                }
            });
        }

        // An odd interval is rounded up to the next even number, so an even count of entries sits
        // between ad slots and fills whole rows of the two columns. For example, 5 becomes 6 and 4
        // stays 4.
        if (AppConfig.isNativeAd) {
            if (AppConfig.nativeAdInterval % 2 != 0) {
                adInterval = AppConfig.nativeAdInterval + 1;
            } else {
                adInterval = AppConfig.nativeAdInterval;
            }
        }

        // The first page is fetched at once. Later pages come only from the scroll listener.
        loadPlaylist();

        setHasOptionsMenu(true);
        return v;
    }

    /**
     * Requests the current page for the chosen mode on a background task and applies the result in
     * its callback. With no network it only sets and shows the connection error.
     */
    public final void loadPlaylist() {
        if (apiClient.isNetworkConnected()) {
            String type;
            if (isHomeCollection) {
                type = "home_collections";
            } else {
                type = "playlist";
            }

            new CategorySearchTask(new PlaylistCallback() {
                @Override
                public void onStart() {
                    // The spinner replaces the whole screen only for the first load. Later pages
                    // keep the list visible while loading.
                    if (items.size() == 0) {
                        emptyContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onEnd(String success, String responseId, String message, ArrayList<Playlist2> playlistArrayList) {
                    // Results are dropped once the fragment is no longer attached to an activity.
                    if (getActivity() != null) {
                        if (success.equals("1")) {
                            // A responseId of "-1" together with success "1" is answered with the
                            // unauthorized-access dialog below instead of data.
                            if (!responseId.equals("-1")) {
                                if (playlistArrayList.size() != 0) {
                                    for (int i = 0; i < playlistArrayList.size(); i++) {
                                        items.add(playlistArrayList.get(i));
                                        if (AppConfig.isNativeAd) {
                                            // a null entry marks a native ad slot
                                            int adIndex = items.lastIndexOf(null);
                                            // Counts the entries since the last slot, or from the
                                            // start while lastIndexOf returns -1, and adds a slot
                                            // when the count is a multiple of adInterval. With
                                            // adInterval 6 the list grows as six playlists, null,
                                            // six playlists, null.
                                            int items_after_last_ad = items.size() - (adIndex + 1);
                                            if (items_after_last_ad % adInterval == 0)
                                                items.add(null);
                                        }

                                    }
                                    // Advanced only on a non-empty page, so a retry after a
                                    // failure asks for the same page again.
                                    page = page + 1;

                                    if (!adapterCreated) {
                                        adapterCreated = true;
                                        adapter = new PlaylistAdapter(getActivity(), items);
                                        recyclerView.setAdapter(adapter);
                                        // Switches from the spinner to the list, now that items is
                                        // non-empty.
                                        showEmptyState();

                                        if (AppConfig.isNativeAd) {
                                            // Native ads are requested through AdLoader only for
                                            // network values other than these four. The request
                                            // happens once, when the adapter is built, and only if
                                            // the first page plus its slots has at least 10
                                            // entries.
                                            if (!AppConfig.adNetwork.equals("applovins")
                                                    && !AppConfig.adNetwork.equals("startapp")
                                                    && !AppConfig.adNetwork.equals("wortise")
                                                    && !AppConfig.adNetwork.equals("iron")
                                                    && items.size() >= 10) {
                                                AdLoader.Builder builder = new AdLoader.Builder(getActivity(), AppConfig.nativeAdId);
                                                Bundle extras = new Bundle();
                                                // Without a PERSONALIZED consent status, the extras
                                                // carry "npa" set to "1" to ask for non-personalized
                                                // ads.
                                                if (ConsentInformation.getInstance(getActivity()).getConsentStatus() != ConsentStatus.PERSONALIZED) {
                                                    extras.putString("npa", "1");
                                                }
                                                AdRequest adRequest;
                                                // For "admob" the consent extras go to the AdMob
                                                // adapter. For any other network they go to the
                                                // Facebook mediation adapter, and AdMob gets an
                                                // empty bundle.
                                                if (AppConfig.adNetwork.equals("admob")) {
                                                    adRequest = new AdRequest.Builder()
                                                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                                            .build();
                                                } else {
                                                    adRequest = new AdRequest.Builder()
                                                            .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                                                            .addNetworkExtrasBundle(FacebookMediationAdapter.class, extras)
                                                            .build();
                                                }

                                                adLoader = builder.forNativeAd(new androidx.room.f_2(PlaylistFragment.this, 7)).build();
                                                // Asks for up to 5 native ads in one load.
                                                adLoader.loadAds(adRequest, 5);
                                            }
                                        }

                                    } else {
                                        // Later pages were already appended to items above. The
                                        // existing adapter is only told to redraw.
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty page ends paging. The adapter is still null if even
                                    // the first page was empty, so hideFooter is guarded.
                                    // showEmptyState shows the no-playlist message only while
                                    // items is empty.
                                    noMoreData = true;
                                    errorMessage = getString(R.string.error_no_playlist_found);
                                    try {
                                        adapter.hideFooter();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    showEmptyState();
                                }

                            } else {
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
                            // A failed request also stops paging, until the retry action clears
                            // noMoreData.
                            noMoreData = true;
                            try {
                                adapter.hideFooter();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            errorMessage = getString(R.string.error_server);
                            showEmptyState();

                        }

                        // Runs after every outcome while attached, so the spinner never outlives a
                        // response.
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }, apiClient.buildRequest(type, page, playlistId, "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.error_internet_not_connected);
            showEmptyState();

        }
    }

    /**
     * Shows the list when items holds anything, otherwise rebuilds the empty view from
     * errorMessage. Ad slots count too, so any content keeps the list showing.
     */
    public final void showEmptyState() {
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // Old empty views are removed first, so repeated calls leave exactly one.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View mView = inflater.inflate(R.layout.layout_empty, null);
            TextView tvEmpty = mView.findViewById(R.id.tv_empty);
            // The action label becomes "refresh" for no playlists and "retry" for connection or
            // server errors. Any other message keeps the layout's own label.
            if (errorMessage.equals(getString(R.string.error_no_playlist_found))) {
                tvEmpty.setText(getString(R.string.refresh));
            } else if (errorMessage.equals(getString(R.string.error_internet_not_connected))) {
                tvEmpty.setText(getString(R.string.retry));
            } else if (errorMessage.equals(getString(R.string.error_server))) {
                tvEmpty.setText(getString(R.string.retry));
            }
            ((TextView) mView.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
            // A retry requests the current page again, with paging open again.
            mView.findViewById(R.id.ll_empty_try).setOnClickListener(v -> {
                noMoreData = false;
                loadPlaylist();
            });
            mView.findViewById(R.id.btn_empty_downloads).setOnClickListener(new com.facebook.login.g(this, 15));
            mView.findViewById(R.id.btn_empty_music_lib).setOnClickListener(new com.wortise.ads.consent.a_2(this, 12));
            emptyContainer.addView(mView);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        // Kept in a field because the query listener checks whether it is iconified.
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(searchListener);
    }

    public final SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String query) {
            // Filtering applies only once an adapter exists. Its PlaylistFilter is created on first
            // use.
            if (adapter != null && !searchView.isIconified()) {
                if (adapter.filter == null) {
                    adapter.filter = adapter.new PlaylistFilter();
                }
                adapter.filter.filter(query);
                adapter.notifyDataSetChanged();
            }
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves the submit to SearchView's default action. Filtering already
            // happened as the text changed.
            return false;
        }
    };
}
