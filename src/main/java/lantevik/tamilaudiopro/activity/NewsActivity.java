/*
 * Shows a paged news list inside the shared music-activity layout, with banner and native-ad
 * settings. onCreate inflates the screen into the base content frame and hides the drawer, app bar
 * and bottom layout. It then wires a one-column grid, two scroll listeners and the ad interval,
 * and loads the first page. loadNews runs a NewsLoadTask whose onEnd callback appends items to
 * newsList, advances page, clears isLoading and calls showEmptyState. showEmptyState switches
 * between the list and an empty view that carries the last error and a retry action.
 */
package lantevik.tamilaudiopro.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lantevik.lk.view.c_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.i.n_2;
import com.facebook.internal.m0_2;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.listeners2.BaseMusicActivity;
import app.listeners2.MultiClickListener;

import app.ui.adapter.AsyncFileTask;

import app.task.NewsLoadTask;

import app.callback.NewsHolder;

import app.item.NewsItem;

import app.ads3.EndlessScrollListener;
import app.ads3.AdManager;

import config.AppConfig;

public class NewsActivity extends BaseMusicActivity {

    public AdLoader adLoader;

    public FrameLayout emptyLayout;
    public ProgressBar progressBar;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;

    /**
     * Created on the first non-empty page and reused after that; later pages only notify it of the
     * change.
     */
    public AsyncFileTask adapter;

    /**
     * Grows by one page per successful load and is handed to the adapter when it is created, so an
     * empty list means nothing has loaded yet.
     */
    public ArrayList<NewsItem> newsList;
    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();

    /**
     * Stays null until a load fails or returns no items, and showEmptyState reads it whenever
     * newsList is empty.
     */
    public String errorMessage = null;
    /**
     * Starts at 1 and advances only after a page that returned items, so a failed or empty request
     * asks for the same page again.
     */
    public int page = 1;
    public int adPerPage = DEFAULT_VALUE;
    /**
     * Set before a scroll-triggered load and cleared in onEnd; onLoadMore skips while it is true.
     */
    public Boolean isLoading = false;
    public Boolean isLastPage = false;

    public FloatingActionButton fab;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_news, contentFrameLayout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        appBarLayout.setVisibility(View.GONE);
        bannerContainer.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);

        Toolbar toolbar = findViewById(R.id.toolbar_news);
        setSupportActionBar(toolbar);
        if (getSupportActionBar()  != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(view -> finish());

        adManager = new AdManager(this, new n_2(this, 6));
        adManager.loadBannerAd(bannerContainer);

        newsList = new ArrayList<>();
        emptyLayout = findViewById(R.id.fl_empty_news);
        fab = findViewById(R.id.fab_news);
        progressBar = findViewById(R.id.pb_news);
        recyclerView = findViewById(R.id.rv_news);
        layoutManager = new GridLayoutManager(this, 1);
        // ad items and the footer take the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A position gets one column unless its view type is 1000 or above or it is the
                // slot just past the items, which takes the full span count. With a span count of
                // 1 both cases are one column wide.
                return (
                        (adapter.getItemViewType(position) < 1000)
                                && position != adapter.items.size() ? 1 : layoutManager.getSpanCount()
                );
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // Once the server reports the last page, nothing more is requested and the
                // footer's progress bar is hidden instead.
                if (!isLastPage) {
                    if (isLoading) {
                        return;
                    }
                    isLoading = true;
                    // Posting with no delay runs loadNews after the current scroll callback
                    // returns rather than inside it.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNews();
                        }
                    }, 0);
                } else {
                    try {
                        // Exceptions here are caught and printed so the scroll callback carries
                        // on.
                        AsyncFileTask.progressViewHolder.progressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                 // The button shows once the first visible item is at position 7 or later, so rows
                 // 0 to 6 keep it hidden.
                 if (layoutManager.findFirstVisibleItemPosition() > 6) {
                     fab.show();
                } else {
                     fab.hide();
                }
            }
        });
        fab.setOnClickListener(new c_2(this, 5));

        // native ad position, rounded up to an even number
        if (AppConfig.isNativeAd) {
            // For example, an interval of 5 becomes 6, while 4 stays 4; adPerPage stays 0 when
            // native ads are off.
            if (AppConfig.nativeAdInterval %2 != 0) {
                adPerPage = AppConfig.nativeAdInterval+1;
            } else {
                adPerPage = AppConfig.nativeAdInterval;
            }
        }

        loadNews();
    }

    public final void loadNews() {
        // Without a connection no task is started; the error text is set and the empty view shown
        // straight away.
        if (adManager.isNetworkConnected()) {
            NewsLoadTask newsLoad = new NewsLoadTask(new NewsActivityHolder() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd(Boolean success, Boolean isLastPage, ArrayList<NewsItem> arrayListNews) {
                    // isLastPage is taken from the response only on success; a failed load leaves
                    // the previous value.
                    if (success){
                        NewsActivity.this.isLastPage = isLastPage;
                        // An empty but successful page sets errorMessage; the list stays visible
                        // if earlier pages already filled it.
                        if (!arrayListNews.isEmpty()){
                            newsList.addAll(arrayListNews);
                            if (adapter == null) {
                                adapter = new AsyncFileTask(newsList, nativeAds);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            page += 1;
                        } else {
                            errorMessage = getString(R.string.error_no_data_found);
                        }
                    } else {
                        errorMessage = getString(R.string.error_server);
                    }
                    // Reset on every outcome, so a failed load does not block later scroll loads.
                    isLoading = false;
                    showEmptyState();
                }
            }, adManager.buildRequest("news_list", page, "", "", "", "", "", "", "", "", "", "", "", "", null));
            newsLoad.execute();
        } else {
            errorMessage = getString(R.string.error_internet_not_connected);
            showEmptyState();
        }
    }

    public final void showEmptyState() {
        // Any loaded item shows the list and hides the empty and progress views, even if the
        // latest request failed.
        if (newsList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // Clears the previous empty view so repeated failures do not stack copies.
            emptyLayout.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View emptyView = inflater.inflate(R.layout.layout_empty, null);
            TextView textViewRetry = emptyView.findViewById(R.id.tv_empty);
            // No data offers refresh, while no connection or a server error offers retry; any
            // other message keeps the layout's default label.
            if (errorMessage.equals(getString(R.string.error_no_data_found))) {
                textViewRetry.setText(getString(R.string.refresh));
            } else if (errorMessage.equals(getString(R.string.error_internet_not_connected))) {
                textViewRetry.setText(getString(R.string.retry));
            } else if (errorMessage.equals(getString(R.string.error_server))) {
                textViewRetry.setText(getString(R.string.retry));
            }

            TextView textViewMsg = emptyView.findViewById(R.id.tv_empty_msg);
            textViewMsg.setText(errorMessage);

            View emptyTry = emptyView.findViewById(R.id.ll_empty_try);
            // The retry row calls loadNews again, which requests the unchanged page.
            emptyTry.setOnClickListener(v -> {
                loadNews();
            });

            View btn = emptyView.findViewById(R.id.btn_empty_downloads);
            btn.setOnClickListener(new MultiClickListener(this, 2));

            View btnLib = emptyView.findViewById(R.id.btn_empty_music_lib);
            btnLib.setOnClickListener(new m0_2(this, 3));

            emptyLayout.addView(emptyView);
        }
    }

    /**
     * Handed to NewsLoadTask: it carries this screen, and onStart/onEnd receive the page.
     */
    public class NewsActivityHolder implements NewsHolder {
        /**
         * Holds the enclosing activity instance the holder was created from.
         */
        public final NewsActivity activity = NewsActivity.this;

        public void onStart() {
        }

        public void onEnd(Boolean success, Boolean isLastPage, ArrayList<NewsItem> arrayListNews) {
        }
    }
}
