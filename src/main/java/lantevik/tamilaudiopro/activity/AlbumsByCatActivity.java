/*
 * Lists albums for a category, for an artist, or all albums in a two-column grid, one page per API
 * request, and interleaves null entries when native ads are enabled. onCreate inflates the screen
 * into the inherited content frame, reads type, id and name from the launching intent, sets up the
 * banner, toolbar and grid, and requests the first page. loadAlbums picks the request for the item
 * type and runs AlbumsTask. Its callback appends results, advances currentPage, and either builds
 * the adapter or refreshes it. The flags noAlbums and isLoading gate further paging from the
 * scroll listener. refreshViews swaps between the grid and an empty or error panel with a retry
 * action.
 */
package lantevik.tamilaudiopro.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.ui.adapter.AlbumsAdapter;
import app.network.ApiRequest;
import app.listeners2.BaseMusicActivity;
import app.listeners2.DialogCloseListener;
import app.listeners2.DialogDoneListener;
import app.listeners2.MultiClickListener;
import app.callback.AlbumsCallback;
import app.ui2.ClickDispatcher;
import app.ui2.DownloadsClickListener;
import config.AppConfig;
import app.ads3.AdManager;
import app.ads3.EndlessScrollListener;
import app.ads3.RecyclerTapListener;
import app.callbacks.ResultCallback;
import model.AlbumItem;
import app.task.AlbumsTask;
import app.listeners.ViewUtils;

public class AlbumsByCatActivity extends BaseMusicActivity {

    public static final int DEFAULT_VALUE = 0;

    public AlbumsAdapter albumsAdapter;
    public GridLayoutManager gridLayoutManager;
    public ArrayList<AlbumItem> albums;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    public RecyclerView albumsList;
    public String errorMessage;
    /**
     * noAlbums stops further paging after an empty or failed page. adapterReady stays false until
     * the scroll listener first asks for more, so the first successful page creates the adapter.
     * isLoading keeps to one request at a time.
     */
    public Boolean noAlbums = false, adapterReady = false, isLoading = false;
    /**
     * Receives every native ad the AdLoader delivers; in this class the list is only appended to.
     */
    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();
    /**
     * currentPage is the next page to request, starting at 1. adInterval is the number of albums
     * between null entries and stays 0 unless native ads are enabled.
     */
    public int currentPage = 1, adInterval = 0;
    public String itemId = "", itemName = "";

    public String itemType = "";
    public SearchView searchView;
    public AdLoader adLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // drawerLayout, bottomLayout, bannerContainer, toolbar, slidingPanel and adManager are
        // inherited. This screen inflates its own layout into the content frame and locks the
        // drawer closed.
        super.onCreate(savedInstanceState);
        // Apply the activity layout
        FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.fragment_albums_by, contentFrameLayout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        bottomLayout.setVisibility(View.GONE);
        bannerContainer.setVisibility(View.VISIBLE);

        // The intent must carry "type", since loadAlbums calls equals on it. "id" selects the
        // category or artist, and "name" becomes the toolbar title.
        itemType = getIntent().getStringExtra("type");
        itemId = getIntent().getStringExtra("id");
        itemName = getIntent().getStringExtra("name");

        adManager = new AdManager(this, new androidx.room.b0_2(this, 2));
        adManager.loadBannerAd(bannerContainer);

        toolbar.setTitle(itemName);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            if (AppConfig.isDarkMode){
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_backspace_white);
            }else {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_backspace_black);
            }
        }

        albums = new ArrayList<>();
        progressBar = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.fl_empty);
        albumsList = findViewById(R.id.rv);

        // Two columns with one span per album; the lookup below widens the other rows.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Native ads (view type -2) and the row after the last item take the full span
                if (albumsAdapter.getItemViewType(position) != -2 && position != albumsAdapter.items.size()) {
                    return 1;
                }
                return gridLayoutManager.getSpanCount();
            }
        });
        albumsList.setLayoutManager(gridLayoutManager);
        ViewUtils.setupRecyclerView(albumsList);
        albumsList.setHasFixedSize(true);
        albumsList.addOnItemTouchListener(new RecyclerTapListener(AlbumsByCatActivity.this, new ResultCallback(AlbumsByCatActivity.this, 12)));
        albumsList.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {

            @Override
            public void onLoadMore() {
                // isLoading is set before posting, so repeated scroll callbacks cannot queue a
                // second request. The zero-delay post runs the load on a later turn of the main
                // thread's loop rather than inside the scroll callback.
                if (!noAlbums && !isLoading) {
                    isLoading = true;
                    new Handler().postDelayed(() -> {
                        // Marks later pages so the callback refreshes the existing adapter instead
                        // of building a new one.
                        adapterReady = true;
                        loadAlbums();
                    }, 0L);
                }
            }
        });

        if (AppConfig.isNativeAd) {
            // The interval is rounded up to an even number: 5 becomes 6 while 4 stays 4. With two
            // columns, each run of albums then fills whole rows before the full-width slot.
            if (AppConfig.nativeAdInterval%2 != 0) {
                adInterval = AppConfig.nativeAdInterval+1;
            } else {
                adInterval = AppConfig.nativeAdInterval;
            }
        }

        loadAlbums();
        findViewById(R.id.ll_view_all_songs).setOnClickListener(new ClickDispatcher(AlbumsByCatActivity.this, 1));
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded sliding panel; only a second press leaves the screen.
        if (slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // The search field collapses back to an icon when closed.
        menu.findItem(R.id.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(searchQueryListener);
        return super.onCreateOptionsMenu(menu);
    }
    public final SearchView.OnQueryTextListener searchQueryListener = new SearchView.OnQueryTextListener() {
        // Filtering happens only on submit; returning false for text changes leaves them to
        // default handling.
        @Override
        public boolean onQueryTextChange(String newText) {
            return false;
        }
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Runs only when an adapter exists and the search view is expanded. The adapter's
            // filter is created on first use and reused afterwards.
            if (albumsAdapter != null && !searchView.isIconified()) {
                if (albumsAdapter.filter == null) {
                    albumsAdapter.filter = albumsAdapter.new AlbumsFilter();
                }
                albumsAdapter.filter.filter(query);
                albumsAdapter.notifyDataSetChanged();
            }
            return true;
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow follows the same path as back, so it also collapses the panel first.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadAlbums() {
        // Offline, no request is made. The error panel is shown and isLoading is cleared so a
        // later scroll or retry can try again.
        if (adManager.isNetworkConnected()) {
            AlbumsCallback albumsCallback = new AlbumsCallback() {
                @Override
                public void onStart() {
                    // The full-screen spinner appears only while the list is still empty; later
                    // pages load behind the visible grid.
                    if (albums.size() == 0) {
                        emptyContainer.setVisibility(View.GONE);
                        albumsList.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onResult(String success, String msg, String error, ArrayList<AlbumItem> itemsList) {
                    if (success.equals("1")) {
                        // A "1" status with msg "-1" opens a non-cancelable dialog showing the
                        // server's error text. The list and currentPage are left unchanged.
                        if (msg.equals("-1")) {
                            String title = getString(R.string.error_unauthorized_access);
                            Dialog dialog = new Dialog(AlbumsByCatActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_verify);
                            dialog.setCancelable(false);
                            TextView dialogTitle = dialog.findViewById(R.id.tv_dialog_title);
                            TextView dialogMessage = dialog.findViewById(R.id.tv_dialog_message);
                            dialogTitle.setText(title);
                            dialogMessage.setText(error);
                            dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogCloseListener(dialog, 2));
                            dialog.findViewById(R.id.tv_dialog_done).setOnClickListener(new DialogDoneListener(dialog, 1));
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            ViewUtils.showDialog(dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        } else {
                            // An empty page ends paging. The try also covers the case where no
                            // adapter has been built yet.
                            if (itemsList.size() == 0) {
                                noAlbums = true;
                                errorMessage = getString(R.string.error_no_albums_found);
                                try {
                                    albumsAdapter.clear();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                refreshViews();
                            } else {
                                // Each album is appended. With native ads on, a null entry follows
                                // whenever the number of albums since the last null reaches a
                                // multiple of adInterval. With adInterval 6: after six albums the
                                // size is 6 and no null exists, so (6 - 0) % 6 is 0 and a null
                                // goes to index 6. After six more the size is 13 and the last null
                                // is at 6, so (13 - 7) % 6 is 0 again. The count carries across
                                // pages because albums keeps growing.
                                for (int i = 0; i < itemsList.size(); i++) {
                                    albums.add(itemsList.get(i));

                                    if (AppConfig.isNativeAd) {
                                        int lastNullIndex = albums.lastIndexOf(null); // get last index of null
                                        int adCount = (albums.size() - (lastNullIndex + 1)) % adInterval;
                                        if (adCount == 0) {
                                            albums.add(null);
                                        }
                                    }
                                }
                                // Advances only after a non-empty page, so an empty, failed or
                                // unauthorized response requests the same page next time.
                                currentPage = currentPage + 1;

                                // The first successful page builds the adapter and, under the
                                // conditions below, requests native ads once. Later pages only
                                // notify the existing adapter.
                                if (!adapterReady) {
                                    albumsAdapter = new AlbumsAdapter(AlbumsByCatActivity.this, albums, true);
                                    albumsList.setAdapter(albumsAdapter);
                                    refreshViews();

                                    // Native ads are requested only for networks other than the
                                    // three excluded, and only when the list, null entries
                                    // included, holds at least 10 entries.
                                    if (AppConfig.isNativeAd && !AppConfig.adNetwork.equals("wortise") && !AppConfig.adNetwork.equals("startapp") && !AppConfig.adNetwork.equals("iron") && albums.size() >= 10) {
                                        AdLoader.Builder builder = new AdLoader.Builder(AlbumsByCatActivity.this, AppConfig.nativeAdId);
                                        Bundle extras = new Bundle();
                                        // Without personalized consent, the "npa" extra asks for
                                        // non-personalized ads.
                                        if (ConsentInformation.getInstance(AlbumsByCatActivity.this).getConsentStatus() != ConsentStatus.PERSONALIZED) {
                                            extras.putString("npa", "1");
                                        }
                                        // For AdMob the extras go to the AdMob adapter. For other
                                        // networks AdMob gets an empty bundle and the extras go to
                                        // the Facebook mediation adapter. Either way up to five
                                        // ads are requested, and each one delivered is added to
                                        // nativeAds.
                                        if (AppConfig.adNetwork.equals("admob")) {
                                            AdRequest adRequest = new AdRequest.Builder()
                                                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                                    .build();
                                            adLoader = builder.forNativeAd(nativeAd -> nativeAds.add(nativeAd)).build();
                                            adLoader.loadAds(adRequest, 5);
                                        } else {
                                            AdRequest adRequest = new AdRequest.Builder()
                                                    .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                                                    .addNetworkExtrasBundle(FacebookMediationAdapter.class, extras)
                                                    .build();
                                            adLoader = builder.forNativeAd(nativeAd -> nativeAds.add(nativeAd)).build();
                                            adLoader.loadAds(adRequest, 5);
                                        }
                                    }
                                } else {
                                    albumsAdapter.notifyDataSetChanged();
                                }

                            }

                        }
                    } else {
                        // Any status other than "1" is treated as a server error and stops paging.
                        noAlbums = true;
                        try {
                            albumsAdapter.clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        errorMessage = getString(R.string.error_server);
                        refreshViews();
                    }

                    // Every result, the dialog case included, hides the spinner and clears
                    // isLoading.
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;

                }
            };

            ApiRequest apiRequest;
            // The type is compared against localized resource strings. Categories send itemId as
            // the fourth argument under "album_cat_id", and artists send it as the third under
            // "album_artist_id". Any other type requests "album_list" without an id.
            if (itemType.equals(getString(R.string.categories))) {
                apiRequest = adManager.buildRequest(
                        "album_cat_id", currentPage,
                        "", itemId, "", "",
                        "", "", "", "",
                        "", "", "", "",
                        null);
            } else if (itemType.equals(getString(R.string.artist))) {
                apiRequest = adManager.buildRequest(
                        "album_artist_id", currentPage,
                        itemId, "", "", "",
                        "", "", "", "",
                        "", "", "", "",
                        null);
            }else {
                apiRequest = adManager.buildRequest(
                        "album_list", currentPage,
                        "", "", "", "",
                        "", "", "", "",
                        "", "", "", "",
                        null);
            }

            AlbumsTask albumsTask = new AlbumsTask(albumsCallback, apiRequest);
            albumsTask.execute();
        } else {
            errorMessage = getString(R.string.error_internet_not_connected);
            refreshViews();
            isLoading = false;
        }
    }

    public void refreshViews() {
        // A non-empty list always shows the grid, even when errorMessage is set.
        if (albums.size() > 0) {
            albumsList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            // Every call that can reach this branch has set errorMessage first. The panel is
            // rebuilt each time, and removeAllViews keeps earlier panels from stacking.
            albumsList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View empty = inflater.inflate(R.layout.layout_empty, null);
            TextView textEmpty = empty.findViewById(R.id.tv_empty);
            // The action label reads refresh for an empty result and retry for connection or
            // server errors; any other message leaves the layout's label.
            if (errorMessage.equals(getString(R.string.error_no_albums_found))) {
                textEmpty.setText(getString(R.string.refresh));
            } else if (errorMessage.equals(getString(R.string.error_internet_not_connected))) {
                textEmpty.setText(getString(R.string.retry));
            } else if (errorMessage.equals(getString(R.string.error_server))) {
                textEmpty.setText(getString(R.string.retry));
            }
            TextView textEmptyMsg = empty.findViewById(R.id.tv_empty_msg);
            textEmptyMsg.setText(errorMessage);
            // Retry requests currentPage again, with paging open again.
            empty.findViewById(R.id.ll_empty_try).setOnClickListener(v -> {
                noAlbums = false;
                loadAlbums();
            });
            empty.findViewById(R.id.btn_empty_downloads).setOnClickListener(new DownloadsClickListener(AlbumsByCatActivity.this, 1));
            empty.findViewById(R.id.btn_empty_music_lib).setOnClickListener(new MultiClickListener(AlbumsByCatActivity.this, 0));
            emptyContainer.addView(empty);
        }
    }

}
