/*
 * Shows a paged list of online songs in a RecyclerView, loading one page at a time through a
 * background task and appending each page to the songs list. loadSongs checks connectivity, builds
 * a request from the stored user id and current page, and its listener switches between the
 * progress bar, the list and an error panel built by updateEmptyState. A scroll listener schedules
 * more loading, guarded by the endReached and loading flags. The fragment is registered on the
 * EventBus from onStart to onStop so it can redraw rows on AlbumItem events. Submitting a search
 * stores the encoded query and passes a new SearchFragment to a transaction on the parent fragment
 * manager.
 */
package app.ui;

import app.network.ApiRequest;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.SongAdapter;

import app.interfaces.SongsResponseListener;

import com.applovin.exoplayer2.h.m0_2;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import app.listeners.ActivityClickListener;
import app.listeners.ViewUtils;

import config.AppConfig;

import app.ui2.ClickDispatcher;

import java.util.ArrayList;

import app.listeners2.ActionClickListener;
import app.listeners2.DialogCloseListener;
import app.listeners2.DialogDoneListener;

import model.AlbumItem;
import model.Playlist;
import model.Song;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import runnables.LoadMoreRunnable;

import app.search.SearchFragment;

import utils.ContextInitializer;

import app.task.TrendingSongsFetchTask;

import app.ads3.AdManager;
import app.ads3.EndlessScrollListener;
import org.greenrobot.eventbus.EventBus;

public class OnlineSongsFragment extends Fragment {
	public static final int DEFAULT_INDEX = 0;
	public FrameLayout emptyContainer;
	/**
	 * Compared with AppConfig.queueSource during a refresh; when they match, the global play queue
	 * is rebuilt from this list.
	 */
	public final String category = "songs_all";
	public ArrayList<Song> songs;
	public SongAdapter adapter;
	public ProgressBar progressBar;
	public AdManager songLoader;
	public RecyclerView songList;
	/**
	 * One-based page number sent with each request; it advances only after a page returns at least
	 * one song.
	 */
	public int page = 1;
	/**
	 * Set once a page comes back empty; from then on onLoadMore schedules nothing.
	 */
	public Boolean endReached = false;
	/**
	 * When true, new results reuse the existing adapter and may resync the global queue; when
	 * false, each page creates a new adapter.
	 */
	public Boolean refreshing = false;
	/**
	 * Set by the scroll listener before a load is scheduled and cleared when a response arrives
	 * inside an attached activity or when there is no network, so at most one load runs at a time.
	 */
	public Boolean loading = false;

	/**
	 * Holds one of three error strings; updateEmptyState compares it against those resources to
	 * choose the action label.
	 */
	public String errorMessage;

	@Override
	public final void onStart() {
		super.onStart();
		// Registering here also delivers any pending sticky AlbumItem event at once.
		EventBus.getDefault().register(this);
	}

	@Override
	public final void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	public final void loadSongs() {
		if (songLoader.isNetworkConnected()) {
			SongsResponseListener songsResponseListener =
					new SongsResponseListener() {

						@Override
						public final void onStart() {
							// Only the first load hides the list; later pages keep the loaded rows
							// visible while fetching.
							if (songs.size() == 0) {
								emptyContainer.setVisibility(View.GONE);
								songList.setVisibility(View.GONE);
								progressBar.setVisibility(View.VISIBLE);
							}
						}

						@Override
						public final void onResponse(String success, String code,
								String msg, ArrayList<Song> fetched) {
							// Nothing below runs when getActivity() returns null, including clearing the
							// loading flag.
							if (getActivity() != null) {
								// success "1" with code "-1" or "-2" shows the verification
								// dialog; any other success value is treated as a server error.
								if (success.equals("1")) {
									if (code.equals("-1") ||
											code.equals("-2")) {
										String title = getString(
												com.vmstudio.masstamilanpro.R
														.string
														.error_unauthorized_access);
										// Shows the verification dialog with the server's message
										Dialog dialog = new Dialog(getActivity());
										dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
										dialog.setContentView(
												com.vmstudio.masstamilanpro.R.layout.dialog_verify);
										// Not cancelable, so the back key and outside touches do
										// not dismiss it; only the two wired views react.
										dialog.setCancelable(false);
										TextView tvDialogTitle = (TextView) dialog.findViewById(
												com.vmstudio.masstamilanpro.R.id.tv_dialog_title);
										TextView tvDialogMessage = (TextView) dialog.findViewById(
												com.vmstudio.masstamilanpro.R.id.tv_dialog_message);
										tvDialogTitle.setText(title);
										tvDialogMessage.setText(msg);
										dialog.findViewById(
												com.vmstudio.masstamilanpro.R.id.iv_dialog_close)
												.setOnClickListener(new DialogCloseListener(dialog, 2));
										dialog.findViewById(
												com.vmstudio.masstamilanpro.R.id.tv_dialog_done)
												.setOnClickListener(new DialogDoneListener(dialog, 1));
										dialog.getWindow().setBackgroundDrawableResource(
												android.R.color.transparent);
										dialog.getWindow().getAttributes().windowAnimations =
												com.vmstudio.masstamilanpro.R.style.DialogAnimation;
										ViewUtils.showDialog(dialog, -1, -2);
									} else {
										// An empty page marks the end of the data, so scrolling
										// stops requesting more.
										if (fetched.size() == 0) {
											endReached = true;
											errorMessage = getString(
													com.vmstudio.masstamilanpro
															.R.string
															.error_no_songs_found);
											updateEmptyState();
										} else {
											songs.addAll(fetched);

											// For example, with refreshing true and queueSource
											// equal to "songs_all", AppConfig.songs is cleared and
											// refilled with every loaded song, then a sticky
											// Playlist event is posted.
											if (refreshing &&
													AppConfig.queueSource.equals(category)) {
												AppConfig.songs.clear();
												AppConfig.songs.addAll(songs);
												try {
													EventBus.getDefault()
															.postSticky(
																	new Playlist(
																			"", "",
																			null));
												} catch (Exception e) {
													e.printStackTrace();
												}
											}

											// After page 1 returns songs, page becomes 2, so the
											// next request asks for the following page.
											page++;

											// Outside a refresh, each successful page sets a new
											// adapter over the whole songs list rather than
											// notifying the current one.
											if (!refreshing) {
												adapter = new SongAdapter(
														getActivity(),
														songs, new SongClickListener(OnlineSongsFragment.this),
														"online");
												songList.setAdapter(
														adapter);
												updateEmptyState();
												// Native ads are requested only once at least 10
												// songs are loaded; with 9 songs none of the
												// branches below runs.
												if (AppConfig.isNativeAd &&
														songs.size() >= 10) {
													switch (AppConfig.adNetwork) {
														case "startapp": {
															StartAppNativeAd nativeAd =
																	new StartAppNativeAd(
																			getActivity());
															// Asks for 3 native ads with images downloaded
															// automatically.
															nativeAd.loadAd(
																	new NativeAdPreferences()
																			.setAdsNumber(3)
																			.setAutoBitmapDownload(
																					true)
																			.setPrimaryImageSize(
																					2),
																	new NativeAdLoadListener(OnlineSongsFragment.this, nativeAd));
															break;
														}
														case "applovins":
														case "iron":
														case "wortise":
															// For these networks the adapter is only flagged; no
															// ad is loaded here.
															adapter.nativeAdEnabled =
																	true;
															break;
														// Loads up to 5 native ads with the configured ad
														// unit id.
														case "admob":
															(new AdLoader.Builder(
																	getActivity(),
																	AppConfig.nativeAdId))
																	.forNativeAd(
																			new androidx.room.f_2(
																					OnlineSongsFragment.this, 6)
																			).build()
																	.loadAds(
																			new AdRequest.Builder()
																					.build(),
																			5);
															break;
													}
												}
											} else {
												adapter.notifyDataSetChanged();
											}
										}
									}
								} else {
									errorMessage =
											getString(com.vmstudio.masstamilanpro
													.R.string
													.error_server);
									updateEmptyState();
								}
								// Runs after every branch above, so the spinner is hidden and
								// another load can start.
								progressBar.setVisibility(View.GONE);
								loading = false;
							}
						}
					};

			// The user id is stored encrypted under "uid" in the "setting_app" preferences and
			// decrypted before being sent.
			ContextInitializer mcrypt = new ContextInitializer(getActivity());
			SharedPreferences preferences =
					getActivity().getSharedPreferences("setting_app", Context.MODE_PRIVATE);
			preferences.edit();
			String uid = mcrypt.decrypt(preferences.getString("uid", ""));
			// Requests the "all_songs" action for the current page; the other fields are left
			// blank.
			ApiRequest request = songLoader.buildRequest("all_songs", page,
							"", "", "", "",
							uid, "", "", "",
							"", "", "", "",
							null);
			// The request runs in the task and results come back through the listener above.
			new TrendingSongsFetchTask(songsResponseListener, request).execute(new String[0]);
		} else {
			// Without a connection no request is made; clearing loading lets a later scroll try
			// again.
			errorMessage =
					getString(com.vmstudio.masstamilanpro
							.R.string
							.error_internet_not_connected);
			updateEmptyState();
			loading = false;
		}
	}

	/**
	 * Shows the list when any songs are loaded; otherwise it rebuilds the empty panel from
	 * errorMessage, which must already be set.
	 */
	public final void updateEmptyState() {
		if (songs.size() > 0) {
			songList.setVisibility(View.VISIBLE);
			emptyContainer.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		} else {
			songList.setVisibility(View.GONE);
			emptyContainer.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			// Clearing first keeps repeated calls from stacking several empty panels.
			emptyContainer.removeAllViews();

			LayoutInflater inflater = (LayoutInflater)
					requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(
					com.vmstudio.masstamilanpro.R.layout
							.layout_empty, null);
			TextView tvTitle = (TextView) view.findViewById(
					com.vmstudio.masstamilanpro.R.id.tv_empty);
			// A "no songs" message gets the refresh label, no internet or a server error gets the
			// retry label, and any other message keeps the layout's own text.
			if (errorMessage.equals(
					getString(com.vmstudio.masstamilanpro.R.string
							.error_no_songs_found))) {
				tvTitle.setText(
						getString(com.vmstudio.masstamilanpro.R.string.refresh));
			} else if (errorMessage.equals(getString(
					com.vmstudio.masstamilanpro.R.string
							.error_internet_not_connected))) {
				tvTitle.setText(
						getString(com.vmstudio.masstamilanpro.R.string.retry));
			} else if (errorMessage.equals(
					getString(com.vmstudio.masstamilanpro.R.string
							.error_server))) {
				tvTitle.setText(
						getString(com.vmstudio.masstamilanpro.R.string.retry));
			}

			TextView tvMessage = (TextView) view.findViewById(
					com.vmstudio.masstamilanpro.R.id.tv_empty_msg);
			tvMessage.setText(errorMessage);

			View llEmptyTry = view.findViewById(
					com.vmstudio.masstamilanpro.R.id.ll_empty_try);
			llEmptyTry.setOnClickListener(new ActivityClickListener(this, 14));


			View btnEmptyDownloads =
					view.findViewById(com.vmstudio.masstamilanpro
							.R.id.btn_empty_downloads);
			btnEmptyDownloads.setOnClickListener(new ActionClickListener(this, 14));



			View btnEmptyMusicLibrary =
					view.findViewById(com.vmstudio.masstamilanpro
							.R.id.btn_empty_music_lib);
			btnEmptyMusicLibrary.setOnClickListener(new ClickDispatcher(OnlineSongsFragment.this, 18));

			emptyContainer.addView(view);
		}
	}

	/**
	 * Delivered on the main thread, so the adapter can be touched directly.
	 */
	@Subscribe(
			sticky = true, threadMode = ThreadMode.MAIN)
	public void onPlaybackChange(AlbumItem event) {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// Removing the sticky event stops it being delivered again on the next register in
		// onStart.
		EventBus.getDefault().removeStickyEvent(event);
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu,
			MenuInflater menuInflater) {
		menuInflater.inflate(com.vmstudio.masstamilanpro.R.menu.menu_search, menu);
		// Text changes are ignored; only a submitted query leaves this screen.
		SearchView searchView = (SearchView) menu.findItem(com.vmstudio.masstamilanpro.R.id.menu_search).getActionView();
		searchView.setOnQueryTextListener(
			searchListener);
	}

	@Override
	public final View onCreateView(
			LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(com.vmstudio.masstamilanpro
				.R.layout.fragment_audio, container,
				false);

		// songLoader provides the connectivity check and request building used by loadSongs.
		songLoader = new AdManager(getActivity(), new m0_2(this, 17));
		songs = new ArrayList<>();

		emptyContainer = (FrameLayout) v.findViewById(
				com.vmstudio.masstamilanpro.R.id.fl_empty);
		progressBar = (ProgressBar) v.findViewById(com.vmstudio.masstamilanpro
				.R.id.pb_audio);
		songList = (RecyclerView) v.findViewById(com.vmstudio.masstamilanpro
				.R.id.rv_audio);

		// Vertical, not reversed, which EndlessScrollListener receives to track the scroll
		// position.
		LinearLayoutManager layoutManager =
				new LinearLayoutManager(getActivity(), RecyclerView
						.VERTICAL, false);
		songList.setLayoutManager(layoutManager);
		ViewUtils.setupRecyclerView(songList);
		songList.setHasFixedSize(true);

		songList.addOnScrollListener(
				new EndlessScrollListener(layoutManager) {
					@Override
					public final void onLoadMore() {
						// Both flags must be false, so fast scrolling cannot queue duplicate loads
						// for the same page.
						if (!endReached && !loading) {
							loading = true;
							final Handler handler = new Handler();
							// With zero delay the runnable still runs later on this thread's
							// queue, after the current scroll callback returns.
							handler.postDelayed(
									new LoadMoreRunnable(OnlineSongsFragment.this, 10), 0L
							);
						}
					}
				});

		// The first page loads as soon as the views exist; the fields above must be assigned first
		// because the response listener uses them.
		loadSongs();
		setHasOptionsMenu(true);

		return v;
	}

	@Override
	public final void onDestroyView() {
		// Null when no page has loaded yet, for example after a network or server error.
		if (adapter != null) {
			adapter.release();
		}
		super.onDestroyView();
	}

	public final SearchView.OnQueryTextListener
			searchListener = new SearchView.OnQueryTextListener() {
		@Override
		public final boolean onQueryTextChange(String query) {
			// Returning true marks typing as handled, with no filtering.
			return true;
		}

		@Override
		public final boolean onQueryTextSubmit(String query) {
			// Only spaces are encoded: "old songs" becomes "old%20songs"; other characters pass
			// through unchanged.
			query = query.replace(" ", "%20");
			AppConfig.searchQuery = query;
			SearchFragment fragment = new SearchFragment();
			FragmentManager fragmentManager = getParentFragmentManager();
			androidx.fragment.app.a_2 fragmentTransaction =
					new androidx.fragment.app.a_2(fragmentManager);
			fragmentTransaction.f = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
			// Takes the fragment at the index equal to the back stack entry count; with an empty
			// back stack that is index 0.
			fragmentTransaction
					.l(fragmentManager.getFragments()
							.get(fragmentManager.getBackStackEntryCount()));
			fragmentTransaction
					.d(
							com.vmstudio.masstamilanpro.R.id
									.fragment, fragment,
									getString(com.vmstudio.masstamilanpro
													.R.string
													.search),
									1);
			fragmentTransaction
					.c(getString(
							com.vmstudio.masstamilanpro.R.string
									.search));
			fragmentTransaction.g();
			// Returning false leaves the SearchView's default submit handling in place.
			return false;
		}
	};
}
