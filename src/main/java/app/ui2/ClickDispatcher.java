/*
 * Routes clicks from many screens through one listener class: the constructor stores a target
 * object and a kind number, and onClick casts the target to the type that kind expects and runs
 * that screen's action. Actions include clearing a text field, replacing or extending the shared
 * play queue held in AppConfig, requesting image permissions before opening an image picker,
 * starting Google sign-in, pushing a search fragment, cancelling a scheduled sleep timer, building
 * an add-playlist dialog, reloading lists and navigating back. A target of the wrong type for its
 * kind fails with ClassCastException, and any kind outside 0 to 23 falls to the back-navigation
 * default.
 */
package app.ui2;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads3.SleepTimerReceiver;
import app.audio.PlaylistsFragment;
import config.AppConfig;
import app.dialog.SleepTimerDialog;
import org.greenrobot.eventbus.EventBus;
import app.listeners.CommonUtils;
import app.listeners2.AddToQueueListener;
import app.listeners2.BaseMusicActivity;
import app.listeners2.CancelDialogListener;
import model.Playlist;
import app.search.CategorySearchFragment;
import app.search.SearchSongsFragment;
import app.ui.CategoryListFragment;
import app.ui.CollectionFragment;
import app.ui.OnlineSongsFragment;
import app.ui.TrendingSongsFragment;
import app.ui.adapter.DialogClickListener;
import app.ui.adapter.SearchAdapter;
import app.ui.library.HomeFragment;

import com.applovin.exoplayer2.d.c0;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.MainActivity;
import lantevik.tamilaudiopro.activity.NewsActivity;
import lantevik.tamilaudiopro.activity.NotificationActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;
import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity;
import lantevik.tamilaudiopro.activity.ProfileActivity;
import lantevik.tamilaudiopro.activity.ProfileEditActivity;
import lantevik.tamilaudiopro.activity.SettingActivity;
import lantevik.tamilaudiopro.activity.SettingDriveModeActivity;
import lantevik.tamilaudiopro.activity.SettingQualityActivity;
import lantevik.tamilaudiopro.activity.SignInActivity;
import lantevik.tamilaudiopro.view.BackNavigationFragment;

/**
 * Click listener that runs the action selected by {@code kind} on its {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Fixed in the constructor, so one instance always runs the same branch of onClick.
     */
    public final int kind;
    /**
     * Held as Object; its runtime type must match the cast in the branch selected by kind.
     */
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ClearTextEndIconDelegate that = (ClearTextEndIconDelegate) this.target;
                EditText editText = that.editText;
                // With no edit text attached the click does nothing, not even a refresh; a null
                // Editable skips the clear but the icon state is still refreshed.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    that.refreshIconState();
                    return;
                }
                return;

            case 1:
                AlbumsByCatActivity albumsByCatActivity = (AlbumsByCatActivity) this.target;
                albumsByCatActivity.adManager.showInterstitialAd(0, "all");
                return;

            case 2:
                final AudioByIDActivity audioByIDActivity = (AudioByIDActivity) this.target;
                // playRequested is reset to FALSE on every tap, whether or not the queue is
                // replaced.
                audioByIDActivity.playRequested = Boolean.FALSE;
                // queueSource must be non-null here; a second tap on the same list only shows
                // the already-added toast, because queueSource is set to audioId before playback
                // starts.
                if (!AppConfig.queueSource.equals(audioByIDActivity.audioId)) {
                    AppConfig.isOnline = Boolean.TRUE;
                    if (!AppConfig.songs.isEmpty()) {
                        AppConfig.songs.clear();
                    }
                    // The queue is replaced, not appended, and playPos 0 matches the item 0
                    // started next.
                    AppConfig.songs.addAll(audioByIDActivity.songList);
                    AppConfig.queueSource = audioByIDActivity.audioId;
                    AppConfig.isNewPlaylist = true;
                    // isOnline was set to TRUE just above, so isOnlinePlaying is always TRUE after
                    // this branch.
                    AppConfig.isOnlinePlaying = AppConfig.isOnline;
                    AppConfig.playPos = 0;
                    Toast.makeText(audioByIDActivity, "Add to play all", Toast.LENGTH_SHORT).show();
                    audioByIDActivity.adManager.showInterstitialAd(0, "");
                } else {
                    Toast.makeText(audioByIDActivity, audioByIDActivity.getString(R.string.already_added), Toast.LENGTH_SHORT).show();
                }
                return;

            case 3:
                MainActivity mainActivity = (MainActivity) this.target;
                int defaultTab = MainActivity.DEFAULT_TAB_INDEX;
                boolean isInactive = !mainActivity.categoriesTab.isActive();
                // The category list fragment is pushed only when its tab is not already active,
                // but updateBadgeState(1) runs on every tap.
                if (isInactive) {
                    mainActivity.showFragment(new CategoryListFragment(), mainActivity.getString(R.string.categories), mainActivity.fragmentManager);
                }
                mainActivity.updateBadgeState(1);
                return;

            case 4:
                NewsActivity newsActivity = (NewsActivity) this.target;
                int newsDefault = NewsActivity.DEFAULT_VALUE;
                // Kinds 4 and 7 hand the click to the activity's back handling, while kind 5
                // refetches notifications.
                newsActivity.onBackPressed();
                return;

            case 5:
                NotificationActivity notificationActivity = (NotificationActivity) this.target;
                int zeroValue = NotificationActivity.ZERO_VALUE;
                notificationActivity.fetchNotifications();
                return;

            case 6:
                final OfflinePlaylistBySongActivity offlinePlaylistActivity = (OfflinePlaylistBySongActivity) this.target;
                // An empty song list falls through to the no-songs toast. A nonempty list is
                // appended to the queue, not replacing it, only when AppConfig.isOnline and
                // isDownloaded are both false; otherwise the user must confirm in a dialog whose
                // Add button uses AddToQueueListener kind 0.
                if (offlinePlaylistActivity.songList.size() > 0) {
                    if (!AppConfig.isOnline && !AppConfig.isDownloaded) {
                        AppConfig.songs.addAll(offlinePlaylistActivity.songList);
                        // After the append, a Playlist built from two empty strings and null is
                        // posted on the default EventBus.
                        EventBus.getDefault().post(new Playlist("", "", null));
                        Toast.makeText(offlinePlaylistActivity, offlinePlaylistActivity.getString(R.string.queue_updated), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(offlinePlaylistActivity, R.style.ThemeDialog);
                        builder.setTitle(offlinePlaylistActivity.getString(R.string.add_to_queue));
                        String message = offlinePlaylistActivity.getString(R.string.off_add_qeue_alert);
                        builder.setMessage(message);
                        String addText = offlinePlaylistActivity.getString(R.string.add);
                        AddToQueueListener addToQueueListener = new AddToQueueListener(offlinePlaylistActivity, 0);
                        builder.setPositiveButton(addText, addToQueueListener);
                        String cancelText = offlinePlaylistActivity.getString(R.string.cancel);
                        CancelDialogListener cancelDialogListener = new CancelDialogListener();
                        builder.setNegativeButton(cancelText, cancelDialogListener);
                        builder.show();
                        return;
                    }
                }
                Toast.makeText(offlinePlaylistActivity, offlinePlaylistActivity.getString(R.string.no_songs_to_add_queue), Toast.LENGTH_SHORT).show();
                return;

            case 7:
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                int profileDefault = ProfileActivity.DEFAULT_INT;
                profileActivity.onBackPressed();
                return;

            case 8:
                ProfileEditActivity profileEditActivity = (ProfileEditActivity) this.target;
                int profileEditDefault = ProfileEditActivity.DEFAULT_INT;
                profileEditActivity.getClass();
                int sdkInt = Build.VERSION.SDK_INT;
                // canPickImage stays 0 unless the permission checked for this API level is already
                // granted (checkSelfPermission returns 0 for granted). When a request is made
                // instead, the picker is not opened on this tap, and the permission result arrives
                // under request code 102.
                int canPickImage = 0;
                if (sdkInt >= 33) {
                    if (ContextCompat.checkSelfPermission(profileEditActivity, "android.permission.READ_MEDIA_IMAGES") != 0) {
                        profileEditActivity.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, 102);
                    } else {
                        canPickImage = 1;
                    }
                } else if (sdkInt >= 29) {
                    if (ContextCompat.checkSelfPermission(profileEditActivity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                        profileEditActivity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 102);
                    } else {
                        canPickImage = 1;
                    }
                } else {
                    // Below API 29 a missing WRITE_EXTERNAL_STORAGE is requested only from API 23
                    // up, where runtime permissions exist. On older versions the condition fails
                    // and the picker opens directly.
                    if (ContextCompat.checkSelfPermission(profileEditActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 && sdkInt >= 23) {
                        profileEditActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
                    } else {
                        canPickImage = 1;
                    }
                }
                if (canPickImage != 0) {
                    Intent pickIntent = new Intent();
                    pickIntent.setType("image/*");
                    pickIntent.setAction("android.intent.action.GET_CONTENT");
                    profileEditActivity.startActivityForResult(Intent.createChooser(pickIntent, profileEditActivity.getResources().getString(R.string.select_image)), 1);
                    return;
                }
                return;

            case 9:
                SettingActivity settingActivity = (SettingActivity) this.target;
                int settingDefault = SettingActivity.DEFAULT_INT;
                settingActivity.getClass();
                // Kind 9 opens drive mode settings from the settings screen.
                settingActivity.startActivity(new Intent(settingActivity, SettingDriveModeActivity.class));
                return;

            case 10:
                AtomicReference atomicReference = (AtomicReference) this.target;
                int languageDefault = SettingActivity.DEFAULT_INT;
                // The target is a holder shared with the code that built this listener; the click
                // only writes "en" into it.
                atomicReference.set("en");
                return;

            case 11:
                AtomicInteger atomicInteger = (AtomicInteger) this.target;
                int qualityDefault = SettingQualityActivity.defaultValue;
                // As with kind 10, the click only writes the value 1 into the shared AtomicInteger
                // holder.
                atomicInteger.set(1);
                return;

            case 12:
                final SignInActivity signInActivity = (SignInActivity) this.target;
                // Without a network connection sign-in is not started, and an error toast is shown
                // instead.
                if (signInActivity.appHelper.isNetworkConnected()) {
                    // Builds sign-in options with the web client id; the sign-in result comes back
                    // to the activity under request code 112.
                    final GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(signInActivity.getString(R.string.default_web_client_id))
                            .requestEmail()
                            .build();
                    signInActivity.startActivityForResult(GoogleSignIn.getClient(signInActivity, signInOptions).getSignInIntent(), 112);
                    return;
                }
                Toast.makeText(signInActivity, signInActivity.getString(R.string.error_internet_not_connected), Toast.LENGTH_SHORT).show();
                return;

            case 13:
                SearchAdapter searchHeaderAdapter = (SearchAdapter) this.target;
                SearchSongsFragment searchFragment = new SearchSongsFragment();
                Context context = searchHeaderAdapter.context;
                // The adapter's context must be an AppCompatActivity, or this cast throws.
                FragmentActivity fragmentActivity = (AppCompatActivity) context;
                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
                transaction.f = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
                // The fragment passed to transaction.l is read from the manager's fragment list at
                // the index equal to the back stack entry count, for example index 2 after two
                // entries. The new search fragment goes into R.id.fragment with the search_songs
                // string as both tag and name.
                transaction.l((Fragment) fragmentActivity.getSupportFragmentManager().getFragments().get(fragmentActivity.getSupportFragmentManager().getBackStackEntryCount()));
                transaction.d(R.id.fragment, searchFragment, context.getString(R.string.search_songs), 1);
                transaction.c(context.getString(R.string.search_songs));
                transaction.g();
                return;

            case 14:
                ((Dialog) this.target).dismiss();
                return;

            case 15:
                final SleepTimerDialog sleepTimerDialog = (SleepTimerDialog) this.target;
                // The activity is reached through the dialog's callback field, which must hold the
                // cast type; its d field must be a BaseMusicActivity.
                final BaseMusicActivity baseMusicActivity = (BaseMusicActivity) ((com.applovin.exoplayer2.e.b.c_2) sleepTimerDialog.callback).d;
                baseMusicActivity.sleepTimerView.setVisibility(View.GONE);
                final Intent timerIntent = new Intent(baseMusicActivity, SleepTimerReceiver.class);
                // The request code read from sleepTimeID and the same receiver intent make this
                // match the PendingIntent the timer was scheduled with; API 31 and up require
                // FLAG_IMMUTABLE.
                final PendingIntent broadcast = PendingIntent.getBroadcast(baseMusicActivity, baseMusicActivity.sharedPref.sharedPreferences.getInt("sleepTimeID", 0), timerIntent, PendingIntent.FLAG_IMMUTABLE);
                final AlarmManager alarmManager = (AlarmManager) baseMusicActivity.getSystemService(Context.ALARM_SERVICE);
                // The PendingIntent and the alarm are both cancelled, and the stored sleep timer
                // is reset to FALSE with zero values. The timer therefore ends even when the
                // dialog is no longer showing.
                broadcast.cancel();
                alarmManager.cancel(broadcast);
                baseMusicActivity.sharedPref.setSleepTimer(Boolean.FALSE, 0L, 0);
                Toast.makeText(baseMusicActivity, baseMusicActivity.getString(R.string.stop_timer), Toast.LENGTH_SHORT).show();
                final Dialog timerDialog = sleepTimerDialog.dialog;
                // Only a dialog that is non-null and still showing is dismissed; otherwise the
                // click ends after the toast.
                if (timerDialog != null && timerDialog.isShowing()) {
                    sleepTimerDialog.dialog.dismiss();
                    return;
                }
                return;

            case 16:
                final HomeFragment homeFragment = (HomeFragment) this.target;
                int homeDefault = HomeFragment.DEFAULT_INDEX;
                homeFragment.getClass();
                // Kinds 16, 18 and 23 each start an activity using the fragment's host activity as
                // the intent's context.
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), DownloadActivity.class));
                return;

            case 17:
                final PlaylistsFragment playlistsFragment = (PlaylistsFragment) this.target;
                int playlistsDefault = PlaylistsFragment.DEFAULT_INT;
                final InputMethodManager inputMethodManager = (InputMethodManager) playlistsFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                final Dialog dialog = new Dialog(playlistsFragment.getActivity());
                // FEATURE_NO_TITLE must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_add_playlist);
                final EditText playlistNameText = (EditText) dialog.findViewById(R.id.et_dialog_addplay);
                // The cancel text uses DownloadsClickListener kind 12, while the close icon uses
                // kind 14 of this class, which dismisses this same dialog. The submit button
                // passes the fragment, the name field and the dialog to DialogClickListener kind
                // 2.
                dialog.findViewById(R.id.tv_cancel).setOnClickListener(new DownloadsClickListener(dialog, 12));
                dialog.findViewById(R.id.iv_close).setOnClickListener(new ClickDispatcher(dialog, 14));
                dialog.findViewById(R.id.tv_submit).setOnClickListener(new DialogClickListener(playlistsFragment, playlistNameText, dialog, 2));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog.show();
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // The runnable, holding the name field and the input method manager, is posted to
                // a Handler on the current thread, so it runs only after this click handler
                // returns and the dialog has been shown.
                new Handler().post(new c0(playlistNameText, 7, inputMethodManager));
                return;

            case 18:
                final OnlineSongsFragment onlineSongsFragment = (OnlineSongsFragment) this.target;
                int onlineDefault = OnlineSongsFragment.DEFAULT_INDEX;
                onlineSongsFragment.getClass();
                onlineSongsFragment.startActivity(new Intent(onlineSongsFragment.getActivity(), OfflineMusicActivity.class));
                return;

            case 19:
                CategoryListFragment categoryListFragment = (CategoryListFragment) this.target;
                // Kinds 19 to 22 each rerun their fragment's load method; only kind 19 clears a
                // flag first, so the category reload starts with noMoreData false.
                categoryListFragment.noMoreData = false;
                categoryListFragment.loadCategories();
                return;

            case 20:
                CollectionFragment collectionFragment = (CollectionFragment) this.target;
                collectionFragment.loadCollection();
                return;

            case 21:
                TrendingSongsFragment trendingSongsFragment = (TrendingSongsFragment) this.target;
                int startIndex = TrendingSongsFragment.START_INDEX;
                trendingSongsFragment.loadTrendingSongs();
                return;

            case 22:
                CategorySearchFragment categorySearchFragment = (CategorySearchFragment) this.target;
                int initialPage = CategorySearchFragment.INITIAL_PAGE;
                categorySearchFragment.loadCategories();
                return;

            case 23:
                final SearchSongsFragment searchSongsFragment = (SearchSongsFragment) this.target;
                int searchDefault = SearchSongsFragment.DEFAULT_INT;
                searchSongsFragment.getClass();
                searchSongsFragment.startActivity(new Intent(searchSongsFragment.getActivity(), DownloadActivity.class));
                return;

            default:
                // Every kind not matched above lands here, so the target must be a
                // BackNavigationFragment.
                final BackNavigationFragment backFragment = (BackNavigationFragment) this.target;
                int backDefault = BackNavigationFragment.DEFAULT_INT;
                // Does nothing when getActivity() returns null.
                if (backFragment.getActivity() != null) {
                    backFragment.getActivity().onBackPressed();
                    return;
                }
        }
    }
}
