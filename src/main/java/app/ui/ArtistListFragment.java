/*
 * Shows a three-column grid of artists fetched page by page, with native-ad placeholders mixed
 * into the same list. onCreateView reads an optional "id" argument, sets up the grid, tap and
 * scroll listeners, then calls loadArtists; the endless scroll listener and the retry button call
 * it again later. Each response goes through the callback inside loadArtists, which appends items,
 * advances page, builds the adapter on the first non-empty page and calls updateEmptyView to
 * switch between grid, spinner and empty layout. The flags loading, endReached and isLoaded are
 * shared by these paths to keep one request at a time and to stop paging. Submitting a search
 * query builds an ArtistSearchFragment and commits it through a fragment transaction.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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

import app.ads3.AdManager;
import app.ads3.EndlessScrollListener;
import app.ads3.RecyclerTapListener;
import app.callback.ArtistListCallback;
import config.AppConfig;
import app.item.Artist;
import app.listeners.CommonUtils;
import app.listeners.ViewUtils;
import app.search.ArtistSearchFragment;
import app.task.ArtistListTask;
import app.ui.adapter.ArtistAdapter;

import java.util.ArrayList;

public class ArtistListFragment extends Fragment {

    public static final int NONE = 0;

    public AdManager apiClient;
    public String listId = "";
    public Boolean hasListId = false;
    public String errorMessage;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    /**
     * Holds Artist entries plus null entries marking where native ads go; this same list object is
     * handed to the adapter when it is created.
     */
    public ArrayList<Artist> artists;
    public ArtistAdapter adapter;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    /**
     * Page number sent with each request; it starts at INITIAL_VALUE (1) and is advanced only
     * after a non-empty page arrives.
     */
    public int page = INITIAL_VALUE;
    /**
     * endReached stops paging after an empty or failed response, isLoaded records that the adapter
     * exists, and loading blocks overlapping scroll-triggered requests.
     */
    public Boolean endReached = false, isLoaded = false, loading = false;
    private static final int INITIAL_VALUE = 1;

    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();
    public AdLoader adLoader;
    /**
     * Number of list entries between two ad placeholders; it stays 0 when native ads are off.
     */
    public int adInterval = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list_normal, container, false);

        apiClient = new AdManager(getActivity(), this::loadArtists);

        try {
            // Only a missing arguments bundle throws here; a bundle without an "id" key still sets
            // hasListId to true with listId null.
            listId = getArguments().getString("id");
            hasListId = true;
        }catch (Exception e) {
            listId = "";
            hasListId = false;
            e.printStackTrace();
        }

        artists = new ArrayList<>();

        progressBar = root.findViewById(R.id.pb);
        emptyContainer = root.findViewById(R.id.fl_empty);
        recyclerView = root.findViewById(R.id.rv);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Ad rows and the footer take the full width
            @Override
            public int getSpanSize(int position) {
                // The footer sits at adapter.items.size(), one past the last item, so it and view
                // type -2 return the span count (3); every artist cell returns 1.
                return adapter.getItemViewType(position) == -2 || (position == adapter.items.size()) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        ViewUtils.setupRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);

        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getActivity(), (v, position) -> {
            // Native-ad cells (null) and the footer open nothing.
            if (position >= artists.size() || artists.get(position) == null) {
                return;
            }
            // The tapped view gets the same transition name that is passed to
            // makeSceneTransitionAnimation, which ties the shared-element animation to this cell.
            v.setTransitionName(getString(R.string.transition_artist));
            Intent artistIntent = new Intent(getActivity(), ArtistSingleActivity.class);
            artistIntent.putExtra("id", artists.get(position).getId());
            artistIntent.putExtra("name", artists.get(position).getName());
            artistIntent.putExtra("image", artists.get(position).getArtistImageBig());
            artistIntent.putExtra("follower_count", artists.get(position).getFollowerCount());
            artistIntent.putExtra("url", artists.get(position).getWebURL());
            artistIntent.putExtra("isFollow", artists.get(position).getIsFollow());
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    getActivity(),
                    v,
                    v.getTransitionName()
            );
            getActivity().startActivity(artistIntent, options.toBundle());
        }));

        // A collection opened by id gets no endless scroll listener, so only its first page is
        // ever requested.
        if(!hasListId) {
            recyclerView.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
                @Override
                public void onLoadMore() {
                    if (getActivity() != null) {
                        if (!endReached && !loading) {
                            // The flag is set before the post, so repeated scroll callbacks cannot
                            // start a second request. It is cleared when a response arrives while
                            // the fragment is attached, or when there is no network.
                            loading = true;
                            // Posting with zero delay runs the load after the current scroll
                            // callback returns rather than inside it.
                            new Handler().postDelayed(() -> loadArtists(), 0);
                        }
                    }
                }
            });
        }

        if (AppConfig.isNativeAd) {
            // Keep the ad interval a multiple of the three grid columns
            int adFrequency = AppConfig.nativeAdInterval;
            // A position not divisible by 3 is rounded up to the next multiple, so 4 and 5 become
            // 6. A multiple of 3 such as 6 is kept as is.
            if (adFrequency % 3 != 0) {
                adInterval = adFrequency + 3 - adFrequency % 3;
            }else {
                adInterval = adFrequency;
            }
        }

        // First page load; later pages come only from the scroll listener or the retry button.
        loadArtists();
        // Without this call onCreateOptionsMenu would not be invoked and the search item would not
        // appear.
        setHasOptionsMenu(true);

        return root;
    }

    private void loadArtists(){
        if (apiClient.isNetworkConnected()) {
            // The id decides the endpoint: with an id the request targets "home_collections",
            // otherwise "artist_list", and listId is sent in both cases.
            String apiTyp = hasListId ? "home_collections" : "artist_list";
            new ArtistListTask(new ArtistListCallback() {
                @Override
                public void onStart() {
                    // The spinner replaces the grid only for the first load; later pages keep the
                    // grid visible while loading.
                    if (artists.size() == 0) {
                        emptyContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String status, String isLogin, String msg, ArrayList<Artist> arrayList) {
                    // Responses that arrive after the fragment has left its activity are dropped,
                    // which also leaves loading set.
                    if(getActivity() != null) {
                        // Status "1" is a success; an isLogin of "-1" inside a success shows the
                        // unauthorized dialog instead of data.
                        if (status.equals("1")) {
                            if(!isLogin.equals("-1")) {
                                if (arrayList.size() == 0) {
                                    endReached = true;
                                    errorMessage = getString(R.string.error_no_artist_found);
                                    try {
                                        // The adapter is still null when the very first page is
                                        // empty, so the call is wrapped to survive that case.
                                        adapter.hideFooter();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    updateEmptyView();
                                } else {
                                    for (int i = 0; i < arrayList.size(); i++) {
                                        artists.add(arrayList.get(i));
                                        if (AppConfig.isNativeAd) {
                                            // A null entry is a placeholder for a native ad
                                            int lastAdIndex = artists.lastIndexOf(null) + 1;
                                            if((artists.size() - lastAdIndex) % adInterval == 0) {
                                                artists.add(null);
                                            }
                                        }
                                    }
                                    page = page + 1;
                                    // The first non-empty page creates and attaches the adapter;
                                    // every later page only notifies the existing one.
                                    if (!isLoaded) {
                                        adapter = new ArtistAdapter(getActivity(), artists);
                                        recyclerView.setAdapter(adapter);
                                        isLoaded = true;
                                        updateEmptyView();

                                        if (AppConfig.isNativeAd) {
                                            // Ads are requested once, on the first page, only for
                                            // networks other than the four listed and only when
                                            // the list already holds at least 10 entries,
                                            // placeholders included.
                                            if (!AppConfig.adNetwork.equals("applovins") &&
                                                    !AppConfig.adNetwork.equals("startapp") &&
                                                    !AppConfig.adNetwork.equals("wortise") &&
                                                    !AppConfig.adNetwork.equals("iron") &&
                                                    artists.size() >= 10) {

                                                AdLoader.Builder builder = new AdLoader.Builder(getActivity(), AppConfig.nativeAdId);
                                                Bundle extras = new Bundle();
                                                // Any consent status other than PERSONALIZED sends
                                                // "npa" = "1" to ask for non-personalized ads.
                                                if (ConsentInformation.getInstance(getActivity()).getConsentStatus() != ConsentStatus.PERSONALIZED) {
                                                    extras.putString("npa", "1");
                                                }
                                                AdRequest request;
                                                // For "admob" the consent extras go to AdMobAdapter;
                                                // for other networks AdMob gets an empty bundle and
                                                // the extras go to FacebookMediationAdapter.
                                                if (AppConfig.adNetwork.equals("admob")) {
                                                    request = new AdRequest.Builder()
                                                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                                            .build();
                                                }else {
                                                    request = new AdRequest.Builder()
                                                            .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                                                            .addNetworkExtrasBundle(FacebookMediationAdapter.class, extras)
                                                            .build();
                                                }
                                                // Each loaded ad is appended to nativeAds; this
                                                // callback does not refresh the adapter.
                                                adLoader = builder.forNativeAd(nativeAd -> {
                                                    nativeAds.add(nativeAd);
                                                }).build();
                                                // Requests up to five native ads in one call.
                                                adLoader.loadAds(request, 5);
                                            }
                                        }

                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }else {
                                // The dialog cannot be cancelled by back or outside touch; only
                                // the close icon or the done button dismiss it, and it shows the
                                // server's msg.
                                String title = getString(R.string.error_unauthorized_access);
                                Dialog dialog = new Dialog(getActivity());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_verify);
                                dialog.setCancelable(false);
                                TextView tvTitle = dialog.findViewById(R.id.tv_dialog_title);
                                TextView tvMessage = dialog.findViewById(R.id.tv_dialog_message);
                                tvTitle.setText(title);
                                tvMessage.setText(msg);
                                dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(v -> dialog.dismiss());
                                dialog.findViewById(R.id.tv_dialog_done).setOnClickListener(v -> dialog.dismiss());
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                // The -1 and -2 arguments match the MATCH_PARENT and WRAP_CONTENT
                                // layout constants.
                                ViewUtils.showDialog(dialog, -1, -2);
                            }
                        } else {
                            // Any status other than "1" stops paging and shows the server error,
                            // or keeps the grid if artists already exist.
                            endReached = true;
                            try {
                                adapter.hideFooter();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            errorMessage = getString(R.string.error_server);
                            updateEmptyView();
                        }
                        // These run for every response handled while attached, including the
                        // unauthorized path, so the spinner hides and the next scroll can load
                        // again.
                        progressBar.setVisibility(View.GONE);
                        loading = false;
                    }
                }
            }, apiClient.buildRequest(apiTyp, page, listId, "", "", "", "", "",
                    "", "", "", "", "", "", null)).execute();
        } else {
            // With no network no request is made and the loading flag is cleared.
            errorMessage = getString(R.string.error_internet_not_connected);
            updateEmptyView();
            loading = false;
        }
    }

    private void updateEmptyView() {
        // Any entry, even a lone ad placeholder, counts as content and shows the grid.
        if (artists.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // The old empty view is removed first so repeated errors do not stack several layouts
            // in the container.
            emptyContainer.removeAllViews();
            // requireContext throws if the fragment is no longer attached to a context.
            LayoutInflater li = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyView = li.inflate(R.layout.layout_empty, null, false);
            TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
            // The action label depends on which error string was stored; a message matching none
            // of the three keeps the layout's own text.
            if (errorMessage.equals(getString(R.string.error_no_artist_found))) {
                tv_empty.setText(getString(R.string.refresh));
            }else if (errorMessage.equals(getString(R.string.error_internet_not_connected))) {
                tv_empty.setText(getString(R.string.retry));
            }else if (errorMessage.equals(getString(R.string.error_server))) {
                tv_empty.setText(getString(R.string.retry));
            }
            TextView tv_empty_msg = emptyView.findViewById(R.id.tv_empty_msg);
            tv_empty_msg.setText(errorMessage);
            View ll_empty_try = emptyView.findViewById(R.id.ll_empty_try);
            ll_empty_try.setOnClickListener(v -> {
                // Retry clears endReached so paging can resume, and reloads the same page number
                // since page only advances on data.
                endReached = false;
                loadArtists();
            });
            View btn_downloads = emptyView.findViewById(R.id.btn_empty_downloads);
            btn_downloads.setOnClickListener(v -> CommonUtils.openActivityDownload(getActivity()));
            View btn_music_lib = emptyView.findViewById(R.id.btn_empty_music_lib);
            btn_music_lib.setOnClickListener(v -> CommonUtils.openActivityMyMusic(getActivity()));
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        // The listener is the final field below, so the same instance is attached each time the
        // menu is created.
        searchView.setOnQueryTextListener(queryListener);
    }

    public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            // Returning false leaves text changes to the SearchView's default handling.
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Spaces are replaced with %20 and the result is kept in the static
            // AppConfig.searchQuery rather than passed to the new fragment.
            AppConfig.searchQuery = query.replace(" ", "%20");
            ArtistSearchFragment f = new ArtistSearchFragment();
            FragmentManager fragmentManager = getParentFragmentManager();
            androidx.fragment.app.a_2 transaction = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
            transaction.f = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
            transaction.l(fragmentManager.getFragments().get(fragmentManager.getBackStackEntryCount()));
            transaction.d(R.id.fragment, f, getString(R.string.search_artist), 1);
            transaction.c(getString(R.string.search_artist));
            transaction.g();
            // Returning true marks the submit as handled by this listener.
            return true;
        }
    };
}
