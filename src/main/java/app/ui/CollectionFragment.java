/*
 * Shows the songs of one collection, chosen by the "id" argument, in a vertical RecyclerView.
 * onCreateView finds the views and calls loadCollection. When the network is up, loadCollection
 * sends one "home_collections" request through TrendingSongsFetchTask. The listener's onStart
 * shows the progress bar, and its onResponse fills songs, builds the SongAdapter and may turn on
 * native ads. updateEmptyState switches between the list and an empty panel whose try area calls
 * loadCollection again. The fragment is registered with EventBus only between onStart and onStop,
 * so sticky AlbumItem events refresh the rows, and a submitted search replaces this fragment with
 * SearchFragment.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads3.AdManager;
import config.AppConfig;
import app.interfaces.SongsResponseListener;
import model.AlbumItem;
import model.Song;
import app.search.SearchFragment;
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

public class CollectionFragment extends Fragment {

    /**
     * Created empty in onCreateView and appended on each non-empty response; updateEmptyState
     * decides what to show from its size.
     */
    public ArrayList<Song> songs;
    private String collectionId = "", errorMessage;
    /**
     * Gets the collection id appended in onCreateView, so id "12" turns it into "homesec12".
     */
    public String sectionKey = "homesec";
    public static final int INITIAL_PAGE_INDEX = 0;
    private ProgressBar progressBar;
    /**
     * Used by loadCollection for the connectivity check and to build the request, so it must exist
     * before the first load.
     */
    public AdManager api;

    private RecyclerView recyclerView;
    private FrameLayout emptyContainer;
    public SongAdapter adapter;

    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers any sticky AlbumItem still pending to onPlaybackChange, and
        // unregistering in onStop keeps stopped fragments from receiving events.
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
        api = new AdManager(getActivity(), new androidx.room.b0_2(this, 8));

        Bundle bundle = getArguments();
        // The fragment must be created with an arguments bundle; a null bundle throws here.
        collectionId = bundle.getString("id");
        sectionKey = sectionKey.concat(collectionId);
        songs = new ArrayList<>();

        emptyContainer = rootView.findViewById(R.id.fl_empty);
        progressBar = rootView.findViewById(R.id.pb_audio);
        recyclerView = rootView.findViewById(R.id.rv_audio);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        // Runs after the views are looked up, because the listener callbacks and updateEmptyState
        // change their visibility.
        loadCollection();

        // Without this, onCreateOptionsMenu is not called and the search action does not appear.
        setHasOptionsMenu(true);

        return rootView;
    }

    /**
     * Only a submitted query does anything; typing changes nothing.
     */
    private final SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Spaces are encoded before the query is stored in the shared AppConfig field, so "old
            // songs" becomes "old%20songs"; other characters are left as typed.
            AppConfig.searchQuery = query.replace(" ", "%20");
            Fragment mFragment = new SearchFragment();
            FragmentTransaction mFragmentTransaction = getParentFragmentManager().beginTransaction();
            // The fragment removed is the one at the index equal to the back-stack entry count,
            // e.g. index 0 when the stack is empty.
            Fragment prev = getParentFragmentManager().getFragments().get(getParentFragmentManager().getBackStackEntryCount());
            mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            mFragmentTransaction.remove(prev);
            mFragmentTransaction.add(R.id.fragment, mFragment, getString(R.string.search));
            // Because the transaction is on the back stack, pressing back reverses it:
            // SearchFragment is removed and the removed fragment is added again.
            mFragmentTransaction.addToBackStack(getString(R.string.search));
            mFragmentTransaction.commit();
            // Returning false lets the SearchView also run its default submit action.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            return true;
        }
    };

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        // The search view collapses into the toolbar icon and expands when tapped.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW | MenuItem.SHOW_AS_ACTION_IF_ROOM);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(searchListener);
    }

    @Override
    public void onDestroyView() {
        // The adapter exists only after a non-empty response, so it can still be null here.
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

    // Load the songs of the collection
    public void loadCollection() {

        // Offline, no request is made; the message goes straight to the empty panel.
        if (api.isNetworkConnected()) {

            SongsResponseListener listener = new SongsResponseListener() {
                @Override
                public void onStart() {
                    // The spinner replaces the list only while nothing is shown yet.
                    if (songs.size() == 0) {
                        emptyContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResponse(String Status, String msg, String package_name, ArrayList<Song> arrayList) {
                    // The response can arrive after the fragment has left its activity; then
                    // nothing is touched, not even the progress bar.
                    if(getActivity() != null) {
                        // Any Status other than "1" is shown as a server error.
                        if (Status.equals("1")) {
                            // A msg of "-1" opens a non-cancelable dialog titled as unauthorized
                            // access, with package_name as its text; songs and the adapter stay
                            // unchanged.
                            if (msg.equals("-1")) {
                                String title = getString(R.string.error_unauthorized_access);
                                Dialog dialog = new Dialog(getActivity());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_verify);
                                // Back and outside taps are ignored, so only the close icon or the
                                // done button dismisses it.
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
                                // Sets the width to match the screen once the dialog is shown.
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            } else {
                                // An accepted but empty result shows the no-songs panel with its
                                // refresh label.
                                if(arrayList.size() == 0){
                                    errorMessage = getString(R.string.error_no_songs_found);
                                    updateEmptyState();
                                } else {
                                    songs.addAll(arrayList);
                                    // A new adapter is built over the whole songs list on each
                                    // non-empty response.
                                    adapter = new SongAdapter(getActivity(), songs, new CollectionClickListener(CollectionFragment.this), "online");
                                    recyclerView.setAdapter(adapter);
                                    updateEmptyState();
                                    // Native ads only for lists of at least 10 songs
                                    if (AppConfig.isNativeAd && songs.size() >= 10) {
                                        // The network string picks the path: "applovins", "iron"
                                        // and "wortise" only set the adapter flag; "admob"
                                        // requests up to 5 ads and passes each loaded ad to
                                        // addNativeAd; "startapp" asks for 3 and hands them to
                                        // NativeAdLoadListener. Any other value shows no native
                                        // ads.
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
                                                // The load listener receives both this fragment and
                                                // the ad object.
                                                startAppNativeAd.loadAd(new NativeAdPreferences()
                                                                .setAdsNumber(3)
                                                                .setAutoBitmapDownload(true)
                                                                .setPrimaryImageSize(2),
                                                        new NativeAdLoadListener(CollectionFragment.this, startAppNativeAd));
                                                break;
                                            }
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                        } else {
                            errorMessage = getString(R.string.error_server);
                            updateEmptyState();
                        }
                        // Runs after every branch while the activity is present, including the
                        // dialog case, so the spinner never stays up.
                        progressBar.setVisibility(View.GONE);
                    }
                }
            };

            // loadCollection is called from onCreateView or the try click, both while the fragment
            // is attached, so the activity is present here.
            Context context = getActivity();
            ContextInitializer initializer = new ContextInitializer(context);
            SharedPreferences sharedPreferences = context.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
            sharedPreferences.edit();
            // Page is always 0, and the collection id is the filter. The stored uid is decrypted and is an
            // empty string when absent.
            new TrendingSongsFetchTask(listener, api.buildRequest("home_collections", 0, collectionId, "", "", "",
                    initializer.decrypt(sharedPreferences.getString("uid", "")), "", "",
                    "", "", "", "", "", null)).execute();

        } else {
            // Sets the message before updateEmptyState, which needs a non-null errorMessage
            // whenever songs is empty.
            errorMessage = getString(R.string.error_internet_not_connected);
            updateEmptyState();
        }
    }

    private void updateEmptyState() {
        // With songs present the list is shown and errorMessage is not read.
        if (songs.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

            // The panel is rebuilt on each call; clearing it first keeps repeated failures from
            // stacking several empty layouts.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_empty, null);
            TextView textView = view.findViewById(R.id.tv_empty);
            // The button text is "refresh" for no songs and "retry" for no internet or a server
            // error; any other message leaves the layout's own text.
            if (errorMessage.equals(getString(R.string.error_no_songs_found))) {
                textView.setText(getString(R.string.refresh));
            } else if (errorMessage.equals(getString(R.string.error_internet_not_connected))) {
                textView.setText(getString(R.string.retry));
            } else if (errorMessage.equals(getString(R.string.error_server))) {
                textView.setText(getString(R.string.retry));
            }
            TextView textViewMsg = view.findViewById(R.id.tv_empty_msg);
            textViewMsg.setText(errorMessage);
            // The try area reloads; the downloads and music-library buttons get listeners that do
            // nothing.
            view.findViewById(R.id.ll_empty_try).setOnClickListener(v -> loadCollection());
            view.findViewById(R.id.btn_empty_downloads).setOnClickListener(v -> { });
            view.findViewById(R.id.btn_empty_music_lib).setOnClickListener(v -> { });
            emptyContainer.addView(view);
        }
    }
}
