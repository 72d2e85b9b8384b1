/*
 * Shows categories in a three-column grid, filled by CategorySearchTask requests and interleaved
 * with native ad slots. onCreateView picks the mode: with an "id" argument it makes one
 * "home_collections" request, and without one it pages through "cat_list" as the user scrolls.
 * Every fetch goes through loadCategories, whose callback appends results, adds null ad
 * placeholders, creates the adapter on the first non-empty page, and hands empty or failed states
 * to updateEmptyView. The loading and noMoreData flags are shared by the scroll listener and that
 * callback to stop overlapping or pointless requests. Submitting a search query opens
 * CategorySearchFragment.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.a_2;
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

import app.ads3.AdManager;
import app.ads3.EndlessScrollListener;
import app.ads3.RecyclerTapListener;
import app.callbacks.ResultCallback;
import config.AppConfig;
import app.eventstore.ActionHandler;
import app.callback.CategorySearchCallback;
import app.listeners.CommonUtils;
import app.listeners.ViewUtils;
import app.listeners2.DialogCloseListener;
import app.listeners2.DialogDoneListener;
import model.Category;
import app.search.CategorySearchFragment;
import app.task.CategorySearchTask;
import app.ui.adapter.CategoryAdapter;
import app.ui2.DownloadsClickListener;
import app.ui2.ClickDispatcher;

public class CategoryListFragment extends Fragment {

    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();
    public AdLoader adLoader;
    public CategoryAdapter adapter;
    public AdManager api;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;

    /**
     * Holds categories interleaved with null entries, and each null marks a native ad slot in the
     * grid. The list is created in onCreateView and only ever grows after that.
     */
    public ArrayList<Category> items;

    /**
     * loading is true while a request is in flight. noMoreData is set by an empty or failed result
     * and stops further paging. adapterCreated separates the first page from later ones.
     * isHomeCollection selects the request action and turns off paging.
     */
    public Boolean
            loading = false,
            noMoreData = false,
            adapterCreated = false,
            isHomeCollection = false;

    /**
     * Sent with each request and advanced only after a successful, non-empty page, so a failed or
     * empty page is requested again.
     */
    public int page = 1;
    /**
     * Number of categories between ad placeholders, derived from AppConfig.nativeAdInterval in
     * onCreateView.
     */
    public int adInterval = 0;

    /**
     * Set from string resources, and updateEmptyView compares it against those same resources to
     * choose the label on the empty view's button.
     */
    public String
            errorMessage = "",
            categoryId = "";

    public CategoryListFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_normal, container, false);

        // Initialize the API client
        api = new AdManager(getActivity(), new androidx.room.b0_2(this, 7));

        // If there are no arguments, getArguments() returns null and the call throws, so the catch
        // branch falls back to the paged category list with no id.
        try {
            categoryId = getArguments().getString("id");
            isHomeCollection = true;
        } catch (Exception e){
            categoryId = "";
            isHomeCollection = false;
            e.printStackTrace();
        }

        items = new ArrayList<>();
        // Progress View Bar
        progressBar = rootView.findViewById(R.id.pb);
        // Progress Empty
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        // Categories
        recyclerView = rootView.findViewById(R.id.rv);

        // The full-width span rule below depends on adapter and layoutManager, both read lazily at
        // layout time, so adapter must be set before the grid asks for span sizes.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad rows and the trailing row take the full width
                return (adapter.getItemViewType(position) == -2) ? layoutManager.getSpanCount() : (position == adapter.items.size()) ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        ViewUtils.setupRecyclerView(recyclerView);

        recyclerView.setHasFixedSize(true);

        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getActivity(), new ResultCallback(this, 17)));
        // Home collections are loaded once, so only the category list gets the endless scroll
        // listener.
        if (!isHomeCollection) {
            recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore() {
                    if (CategoryListFragment.this.getActivity() == null) {
                        return;
                    }
                    if (!noMoreData) {
                        if (!loading) {
                            // The flag is set before posting, so repeated scroll callbacks cannot
                            // start a second request. It is cleared when a result arrives or
                            // there is no network.
                            loading = true;
                            // Posting with no delay runs loadCategories on a later pass of the
                            // current looper instead of inside the scroll callback.
                            new Handler().postDelayed(() -> {
                                loadCategories();
                            }, 0);
                        }
                    } else {
                        try {
                            // When nothing more is coming, the footer spinner held statically by
                            // CategoryAdapter is hidden. Any exception, for example when no footer
                            // holder is bound yet, is printed and ignored.
                            CategoryAdapter.progressViewHolder.progressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        if (AppConfig.isNativeAd) {
            // Frequencies are rounded up to a multiple of the 3 columns: 4 and 5 become 6.
            // When ads are disabled, adInterval stays 0, and the modulo in loadCategories is never
            // evaluated.
            if (AppConfig.nativeAdInterval % 3 != 0) {
                // With 4: 4 + 3 - 1 = 6. With 5: 5 + 3 - 2 = 6. A multiple of 3 keeps each
                // full-width ad row after a complete row of three cells, so no row is left partly
                // empty.
                adInterval = AppConfig.nativeAdInterval + 3 - AppConfig.nativeAdInterval % 3;
            } else {
                adInterval = AppConfig.nativeAdInterval;
            }
        }
        // First page request. Later pages come only from the scroll listener.
        loadCategories();

        // Without this call, onCreateOptionsMenu is never invoked and the search item does not
        // appear.
        setHasOptionsMenu(true);

        return rootView;
    }

    // Method to load categories from the API
    public final void loadCategories() {
        // Without a connection, no task is started. The error goes to the empty view and loading
        // is cleared so a later scroll can try again.
        if (api.isNetworkConnected()) {
            String action = isHomeCollection ? "home_collections" : "cat_list";

            new CategorySearchTask(new CategorySearchCallback() {
                @Override
                public void onStart() {
                    // The full-screen spinner replaces the grid only on the first load. Later
                    // pages keep the existing list visible.
                    if (items.size() == 0) {
                        emptyContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String result, String errorType, String errorMessage, ArrayList<Category> arrayList) {
                    // The fragment may have been detached while the request ran, and getString and
                    // the views would then be unusable.
                    if (getActivity() == null) {
                        return;
                    }

                    // A result of "1" means the request succeeded. Inside it, an errorType of "-1"
                    // takes the unauthorized-access dialog branch instead of reading the list.
                    if (result.equals("1")) {
                        if (!errorType.equals("-1")) {
                            if (arrayList.size() == 0) {
                                noMoreData = true;
                                CategoryListFragment.this.errorMessage = getString(R.string.error_no_cat_found);
                                updateEmptyView();
                            } else {
                                // Update adapter data with loaded categories
                                for (int i = 0; i < arrayList.size(); i++) {
                                    items.add(arrayList.get(i));
                                    // Insert a null placeholder for a native ad every adInterval items
                                    if (AppConfig.isNativeAd) {
                                        // Counts the categories added since the last placeholder.
                                        // With adInterval 6 and no nulls yet, lastIndexOf returns
                                        // -1, so at size 6 it computes 6 - 0 = 6 and a null goes
                                        // in at index 6. At size 13 it computes 13 - 7 = 6 and the
                                        // next null follows.
                                        if ((items.size() - (items.lastIndexOf(null) + 1)) % adInterval == 0) {
                                            items.add(null);
                                        }
                                    }
                                }
                                page++;
                                if (!adapterCreated) {
                                    adapter = new CategoryAdapter(getActivity(), items);
                                    recyclerView.setAdapter(adapter);
                                    // At this point items is non-empty, so this call shows the
                                    // grid and hides both spinners.
                                    updateEmptyView();
                                    if (AppConfig.isNativeAd) {
                                        // The size check counts placeholders too, so ads are
                                        // requested only when the first page fills at least 10
                                        // slots, and only for networks other than the four listed.
                                        if ((!AppConfig.adNetwork.equals("applovins") && !AppConfig.adNetwork.equals("startapp") && !AppConfig.adNetwork.equals("wortise") && !AppConfig.adNetwork.equals("iron")) && items.size() >= 10) {
                                            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), AppConfig.nativeAdId);
                                            Bundle extras = new Bundle();
                                            // Unless consent is personalized, "npa" = "1" asks for
                                            // non-personalized ads.
                                            if (ConsentInformation.getInstance(getActivity()).getConsentStatus() != ConsentStatus.PERSONALIZED) {
                                                extras.putString("npa", "1");
                                            }
                                            AdRequest request;
                                            // For the admob network the consent extras go to the
                                            // AdMob adapter. Otherwise AdMob gets an empty bundle
                                            // and the extras go to the Facebook mediation adapter.
                                            if (AppConfig.adNetwork.equals("admob")) {
                                                request = new AdRequest.Builder()
                                                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                                        .build();
                                            } else {
                                                request = new AdRequest.Builder()
                                                        .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                                                        .addNetworkExtrasBundle(FacebookMediationAdapter.class, extras)
                                                        .build();
                                            }
                                            adLoader = builder.forNativeAd(new ActionHandler(CategoryListFragment.this, 10)).build();
                                            // Asks for up to 5 native ads in one load. Each loaded
                                            // ad is delivered to the ActionHandler given to
                                            // forNativeAd.
                                            adLoader.loadAds(request, 5);
                                        }
                                    }
                                    adapterCreated = true;
                                } else {
                                    // Later pages are already appended to the list the adapter
                                    // holds, so a refresh is enough.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            String title = getString(R.string.error_unauthorized_access);
                            Dialog dialog = new Dialog(getActivity());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_verify);
                            dialog.setCancelable(false);
                            TextView titleView = dialog.findViewById(R.id.tv_dialog_title);
                            TextView messageView = dialog.findViewById(R.id.tv_dialog_message);
                            titleView.setText(title);
                            messageView.setText(errorMessage);
                            // The dialog is not cancelable, so these two views are its only ways
                            // out.
                            dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogCloseListener(dialog, 2));
                            dialog.findViewById(R.id.tv_dialog_done).setOnClickListener(new DialogDoneListener(dialog, 1));
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            ViewUtils.showDialog(dialog, -1, -2);
                        }
                    } else {
                        try {
                            // Any failed result ends paging, and the message below is shown only
                            // if items is still empty.
                            noMoreData = true;
                            try {
                                CategoryAdapter.progressViewHolder.progressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        CategoryListFragment.this.errorMessage = getString(R.string.error_server);

                        updateEmptyView();
                    }
                    // Runs after every branch above, so the first-load spinner is cleared and the
                    // next page can be requested.
                    progressBar.setVisibility(View.GONE);
                    loading = false;
                }
            }, api.buildRequest(action, page, categoryId, "", "","", "", "", "", "", "", "", "", "", null)
            ).execute();
        } else {
            errorMessage = getString(R.string.error_internet_not_connected);

            updateEmptyView();
            loading = false;
        }
    }

    public final void updateEmptyView() {
        // With content, the grid is shown even when the last request failed, and the error then
        // only stops paging.
        if (items.size() > 0) {
            // Show the RecyclerView if the adapter has items
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            // Hide the RecyclerView if the adapter is empty
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

            // The empty view is rebuilt on every call, and clearing first stops repeated calls
            // from stacking copies.
            emptyContainer.removeAllViews();// Clear existing views
            // Inflate the emptyContainer view
            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyContainerView = inflater.inflate(R.layout.layout_empty, null);
            // Find and set up the views inside emptyContainerView
            TextView emptyTextView = emptyContainerView.findViewById(R.id.tv_empty);
            // The button label is chosen by matching errorMessage against the resource strings.
            // Any other message keeps the label from the layout.
            if (errorMessage.equals(getString(R.string.error_no_cat_found))) {
                emptyTextView.setText(getString(R.string.refresh));
            } else if (errorMessage.equals(getString(R.string.error_internet_not_connected)) || errorMessage.equals(getString(R.string.error_server))) {
                emptyTextView.setText(getString(R.string.retry));
            }
            TextView messageTextView = emptyContainerView.findViewById(R.id.tv_empty_msg);
            messageTextView.setText(errorMessage);
            View tryAgainButton = emptyContainerView.findViewById(R.id.ll_empty_try);
            // Each of the three empty-view controls gets a listener bound to this fragment.
            tryAgainButton.setOnClickListener(new ClickDispatcher(this, 19));
            View downloadsButton = emptyContainerView.findViewById(R.id.btn_empty_downloads);
            downloadsButton.setOnClickListener(new DownloadsClickListener(this, 13));
            View musicLibButton = emptyContainerView.findViewById(R.id.btn_empty_music_lib);
            musicLibButton.setOnClickListener(new androidx.lantevik.lk.view.c_2(this, 16));
            // Add the emptyContainerView to the parent layout
            emptyContainer.addView(emptyContainerView);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(queryListener);
    }

    public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            // Returning false leaves text changes to SearchView's default handling, so nothing
            // happens until submit.
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // The query goes into the shared AppConfig field with spaces encoded as %20, rather
            // than being passed as a fragment argument.
            AppConfig.searchQuery = query.replace(" ", "%20");
            CategorySearchFragment fragment = new CategorySearchFragment();
            FragmentManager fragmentManager = getParentFragmentManager();
            a_2 transaction = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
            // Fragment open transition
            transaction.f = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
            // Passes the fragment whose index in getFragments() equals the current back-stack
            // entry count.
            transaction.l(fragmentManager.getFragments().get(fragmentManager.getBackStackEntryCount()));
            // The search_categories string is used again in the next call.
            transaction.d(R.id.fragment, fragment, getString(R.string.search_categories), 1);
            transaction.c(getString(R.string.search_categories));
            transaction.g();
            // Returning true marks the submit as handled, so SearchView takes no default action of
            // its own.
            return true;
        }
    };
}
