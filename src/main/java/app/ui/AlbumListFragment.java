/*
 * Shows albums in a two-column grid, fetching them page by page through AlbumsTask with a request
 * that AdManager builds. onCreateView reads the arguments to choose category or list mode, sets up
 * the grid and scroll listener, then calls loadAlbums. Each result callback appends to items,
 * advances page, and either creates the adapter or notifies it. The flags isLoading and
 * noMoreItems gate the endless scroll, and null entries in items mark native ad slots. Whenever
 * items is empty, updateEmptyView replaces the grid with a message and retry buttons.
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
import androidx.appcompat.widget.o1_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.AlbumsAdapter;
import app.callback.AlbumsCallback;
import config.AppConfig;
import app.ui2.ClickDispatcher2;
import app.listeners.CommonUtils;
import app.listeners.ViewUtils;
import model.AlbumItem;
import app.listeners2.DialogCloseListener;
import app.listeners2.DialogDoneListener;
import app.listeners2.MultiClickListener;
import app.search.AlbumSearchFragment;
import switches.KeepScreenSwitchListener;
import app.task.AlbumsTask;
import app.ads3.AdManager;
import app.ads3.EndlessScrollListener;
import app.ads3.RecyclerTapListener;

import com.facebook.internal.m0_2;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

public class AlbumListFragment extends Fragment {
    public static final int INITIAL_OFFSET = 0;

    /**
     * Shared list of loaded albums, handed to the adapter when it is created; when native ads are
     * on, a null is inserted after every adInterval albums as an ad slot.
     */
    public ArrayList<AlbumItem> items;
    public AlbumsAdapter adapter;

    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;

    public ProgressBar progressBar;

    public FrameLayout emptyLayout;
    /**
     * Set just before each updateEmptyView call that follows an empty, failed or offline load;
     * updateEmptyView compares it with string resources to pick the button label.
     */
    public String errorMessage;

    /**
     * Empty unless the fragment's arguments supply an id; it is sent with every request.
     */
    public String categoryId = "";
    /**
     * Next page to request, starting at 1; only a non-empty result advances it, so a failed or
     * offline load asks again for the same page.
     */
    public int page = 1;
    public AdLoader adLoader;
    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();
    /**
     * Number of albums between ad slots; it stays 0 when native ads are off and is made even in
     * onCreateView.
     */
    public int adInterval = 0;

    /**
     * Set once an empty page or a non-success status arrives, after which the scroll listener
     * stops asking for more.
     */
    public Boolean noMoreItems = false;
    /**
     * Becomes true on the first non-empty page, which creates the adapter; later pages only notify
     * it.
     */
    public Boolean adapterInitialized = false;
    /**
     * True from the moment a scroll-triggered load is posted until its result or the offline
     * branch clears it, so one burst of scrolling starts only one request.
     */
    public Boolean isLoading = false;
    /**
     * True whenever getArguments() did not throw, including arguments without an id, in which case
     * Bundle.getString leaves categoryId null.
     */
    public Boolean isCategoryMode = false;

    public AdManager adManager;

    /**
     * Leaves typing alone and acts only on submit. The query is stored in AppConfig.searchQuery
     * with spaces turned into %20, so "old hits" becomes "old%20hits", and a transaction then
     * opens AlbumSearchFragment in R.id.fragment.
     */
    public final SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String query) {
            // Returning false lets SearchView apply its default handling while the text changes.
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            AppConfig.searchQuery = query.replace(" ", "%20");
            Fragment fragment = new AlbumSearchFragment();
            FragmentManager fragmentManager = getParentFragmentManager();
            androidx.fragment.app.a_2 transaction = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
            transaction.f = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
            // The fragment passed here is the getFragments() entry at the back-stack count; for
            // example, with nothing pushed yet that is the first fragment.
            transaction.l(fragmentManager.getFragments().get(fragmentManager.getBackStackEntryCount()));
            transaction.d(R.id.fragment, fragment, getString(R.string.search_albums), 1);
            transaction.c(getString(R.string.search_albums));
            transaction.g();
            // True tells SearchView that the submit was handled.
            return true;
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated search item's SearchView receives searchListener, so a submitted query
        // opens the search screen.
        inflater.inflate(R.menu.menu_search, menu);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(searchListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view, state and listeners in order; loadAlbums runs last because it needs
        // adManager, the views, items and adInterval to be set first.
        View rootView = inflater.inflate(R.layout.fragment_list_normal, container, false);

        FragmentActivity activity = getActivity();
        KeepScreenSwitchListener keepScreenListener = new KeepScreenSwitchListener(this, 5);
        adManager = new AdManager(activity, keepScreenListener);

        // When there is no arguments Bundle, getString throws, and the catch falls back to list
        // mode with an empty categoryId.
        try {
            Bundle bundle = getArguments();
            categoryId = bundle.getString("id");
            isCategoryMode = Boolean.TRUE;
        } catch (Exception e) {
            categoryId = "";
            isCategoryMode = Boolean.FALSE;
            e.printStackTrace();
        }

        // A fresh list on every onCreateView, so a recreated view starts from an empty grid.
        items = new ArrayList<>();
        progressBar = rootView.findViewById(R.id.pb);
        emptyLayout = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv);


        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Album cells take one of the 2 columns; ad rows (view type -2) and the position
                // just past the last item take layoutManager.getSpanCount().
                if (adapter.getItemViewType(position) != -2) {
                    // Example: with 6 entries, positions 0 to 5 return 1 unless they are ad rows,
                    // and position 6 returns the full span count of 2.
                    if (position != adapter.items.size()) {
                        return 1;
                    }
                }
                return layoutManager.getSpanCount();
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        ViewUtils.setupRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getActivity(), new com.applovin.exoplayer2.i.n_2(this, 8)));

        // Only list mode pages on scroll; category mode loads just the first page.
        if (!isCategoryMode) {
            recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore() {
                    if (getActivity() != null) {
                        // Skips the call while detached, after the last page, or while a request
                        // is in flight; isLoading is set before posting so repeated scroll
                        // callbacks do not queue a second load.
                        if (!noMoreItems && !isLoading) {
                            isLoading = Boolean.TRUE;
                            // Posted with zero delay, so the work runs on a later turn of this
                            // thread's message loop rather than inside the scroll callback.
                            new Handler().postDelayed(new o1_2(AlbumListFragment.this, 6), 0L);
                        }
                    }
                }
            });
        }

        // Odd intervals are rounded up so that each ad slot, which spans both columns, follows an
        // even number of one-column albums and rows stay full: 5 becomes 6, while 4 stays 4.
        if (AppConfig.isNativeAd) {
            if (AppConfig.nativeAdInterval % 2 != 0) {
                adInterval = AppConfig.nativeAdInterval + 1;
            } else {
                adInterval = AppConfig.nativeAdInterval;
            }
        }

        loadAlbums();
        // Required for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * Fetches the current page when adManager reports a network connection and shows the offline
     * message otherwise; all result handling happens in the callback below.
     */
    public final void loadAlbums() {
        if (adManager.isNetworkConnected()) {
            String mode;
            if (isCategoryMode) {
                mode = "home_collections";
            } else {
                mode = "album_list";
            }
            AlbumsCallback callback = new AlbumsCallback() {
                @Override
                public void onStart() {
                    // The full-screen spinner replaces the grid only for the first load; later
                    // pages keep the grid visible while they load.
                    if (items.size() == 0) {
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String status,
                                     String code,
                                     String message,
                                     ArrayList<AlbumItem> arrayList) {
                    // When the fragment is detached the result is dropped, including the spinner
                    // and flag resets at the end.
                    if (getActivity() != null) {
                        // Status "1" means the call succeeded. Within it, code "-1" shows an
                        // unauthorized dialog, a non-empty list is appended, and an empty list
                        // ends paging; any other status is handled as a server error.
                        if (status.equals("1")) {
                            if (code.equals("-1")) {
                                FragmentActivity activity = getActivity();
                                String errorTitle = getString(R.string.error_unauthorized_access);
                                Dialog dialogUnauthorized = new Dialog(activity);
                                dialogUnauthorized.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogUnauthorized.setContentView(R.layout.dialog_verify);
                                // Back presses and outside taps do not dismiss it; only its own
                                // buttons are wired.
                                dialogUnauthorized.setCancelable(false);

                                TextView tv_dialog_title = dialogUnauthorized.findViewById(R.id.tv_dialog_title);
                                TextView tv_dialog_message = dialogUnauthorized.findViewById(R.id.tv_dialog_message);
                                tv_dialog_title.setText(errorTitle);
                                tv_dialog_message.setText(message);

                                dialogUnauthorized.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogCloseListener(dialogUnauthorized, 2));
                                dialogUnauthorized.findViewById(R.id.tv_dialog_done).setOnClickListener(new DialogDoneListener(dialogUnauthorized, 1));

                                dialogUnauthorized.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                dialogUnauthorized.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                ViewUtils.showDialog(dialogUnauthorized, -1, -2);
                            } else if (arrayList.size() != 0) {
                                // Ad slots are counted from the last null in items, so the spacing
                                // carries across pages. With adInterval 6 and an empty list, the
                                // sixth album gives size 6 and lastIndexOf(null) -1, so 6 - 0 = 6
                                // and a null goes in at index 6; the twelfth album gives size 13
                                // with the last null at 6, so 13 - 7 = 6 adds another.
                                for (int i = 0; i < arrayList.size(); i++) {
                                    items.add(arrayList.get(i));
                                    if (AppConfig.isNativeAd) {
                                        int lastIndex = items.lastIndexOf(null);
                                        if ((items.size() - (lastIndex + 1)) % adInterval == 0) {
                                            items.add(null);
                                        }
                                    }
                                }
                                page++;
                                if (!adapterInitialized) {
                                    adapterInitialized = true;
                                    // Created once; later pages append to the same items field and
                                    // call notifyDataSetChanged instead of setting a new adapter.
                                    adapter = new AlbumsAdapter(getActivity(), items, Boolean.TRUE);
                                    recyclerView.setAdapter(adapter);
                                    // items is non-empty here, so this call shows the grid and
                                    // hides the spinner and the empty layout.
                                    updateEmptyView();
                                    // Native ads are requested only once, with the first page. The
                                    // ad network must not be one of the four listed, and that page
                                    // must have produced at least 10 entries, placeholders
                                    // included.
                                    if (AppConfig.isNativeAd
                                            && !AppConfig.adNetwork.equals("applovins") && !AppConfig.adNetwork.equals("startapp")
                                            && !AppConfig.adNetwork.equals("wortise") && !AppConfig.adNetwork.equals("iron")
                                            && items.size() >= 10) {
                                        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), AppConfig.nativeAdId);
                                        Bundle bundle = new Bundle();
                                        // Without personalized consent the extras carry npa=1,
                                        // which asks for non-personalized ads.
                                        if (ConsentInformation.getInstance(getActivity()).getConsentStatus() != ConsentStatus.PERSONALIZED) {
                                            bundle.putString("npa", "1");
                                        }

                                        AdRequest adRequest;
                                        // For admob the consent extras go to AdMobAdapter; for
                                        // other networks AdMob gets empty extras and the consent
                                        // extras go to FacebookMediationAdapter.
                                        if (AppConfig.adNetwork.equals("admob")) {
                                            adRequest = new AdRequest.Builder()
                                                    .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                                                    .build();
                                        } else {
                                            adRequest = new AdRequest.Builder()
                                                    .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                                                    .addNetworkExtrasBundle(FacebookMediationAdapter.class, bundle)
                                                    .build();
                                        }

                                        adLoader = builder.forNativeAd(new com.applovin.exoplayer2.i.o_2(AlbumListFragment.this, 7)).build();
                                        // Asks for up to 5 native ads in a single load.
                                        adLoader.loadAds(adRequest, 5);
                                    }
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty page ends paging; the try covers the case where the
                                // first page itself is empty and no adapter exists yet.
                                noMoreItems = Boolean.TRUE;
                                try {
                                    adapter.hideFooter();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                errorMessage = getString(R.string.error_no_albums_found);
                                // On later pages items is still non-empty, so the grid stays and
                                // this message is not shown.
                                updateEmptyView();
                            }
                        } else {
                            // Any status other than "1" ends paging the same way, but with the
                            // server error text.
                            noMoreItems = Boolean.TRUE;
                            try {
                                adapter.hideFooter();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            errorMessage = getString(R.string.error_server);
                            updateEmptyView();
                        }
                        // Shared tail for every status: it hides the spinner and frees the next
                        // scroll-triggered load.
                        progressBar.setVisibility(View.GONE);
                        isLoading = Boolean.FALSE;
                    }
                }
            };
            // The request is built from mode, page and categoryId; the remaining arguments are
            // empty strings and null.
            AlbumsTask albumsTask = new AlbumsTask(callback, adManager.buildRequest(mode, page, categoryId,
                    "", "", "", "", "", "", "", "", "", "", "", null));
            albumsTask.execute(new String[0]);
        } else {
            // Offline, no request is made and isLoading is cleared for the next scroll.
            errorMessage = getString(R.string.error_internet_not_connected);
            updateEmptyView();
            isLoading = Boolean.FALSE;
        }
    }

    /**
     * Shows the grid when items has any entry. Otherwise it rebuilds the empty layout on each
     * call: it clears it, inflates layout_empty, sets the message and button label from
     * errorMessage, wires the three buttons to this fragment and adds the view.
     */
    public final void updateEmptyView() {
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        // The spinner is hidden but keeps its space, unlike the GONE used elsewhere.
        progressBar.setVisibility(View.INVISIBLE);
        // Clearing first keeps repeated calls from stacking several empty views.
        emptyLayout.removeAllViews();

        View emptyView = ((LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_empty, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty);

        // The label follows the message: no albums gives refresh, offline or a server error gives
        // retry, and any other message keeps the layout's own text.
        if (errorMessage.equals(getString(R.string.error_no_albums_found))) {
            textView.setText(getString(R.string.refresh));
        } else if (errorMessage.equals(getString(R.string.error_internet_not_connected))) {
            textView.setText(getString(R.string.retry));
        } else if (errorMessage.equals(getString(R.string.error_server))) {
            textView.setText(getString(R.string.retry));
        }

        ((TextView) emptyView.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
        emptyView.findViewById(R.id.ll_empty_try).setOnClickListener(new ClickDispatcher2(this, 14));
        emptyView.findViewById(R.id.btn_empty_downloads).setOnClickListener(new MultiClickListener(this, 15));
        emptyView.findViewById(R.id.btn_empty_music_lib).setOnClickListener(new m0_2(this, 13));
        emptyLayout.addView(emptyView);
    }
}
