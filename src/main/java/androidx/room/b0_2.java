/*
 * Bundles many callback interfaces into one object that holds a target and an integer kind. Each
 * interface method casts the target to the type it expects and acts on it. accept and onItemClick
 * switch on the kind to choose the cast and the action, while the other methods ignore it and
 * assume one fixed target type. Whoever builds an instance must pair the target with the kind and
 * interface that match, or the cast fails with a ClassCastException when the callback fires.
 */
package androidx.room;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.widget.RelativeLayout;

import androidx.nemosofts.lk.view.SwitchButton;

import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.callback.AdCompletionCallback;
import colors.ColorScheme;
import colors.ColorTarget;
import config.AppConfig;
import database.TaskResult;
import eventstore.EventRepository;
import androidx.arch.core.util.Function;
import guard.SyncGuard;
import holders.ValueHolder;
import inappcore.MessagingCore;
import inappdisplay.CallbackComponents;
import inappdisplay.DisplayCallbacks;
import inappdisplay.ImpressionExpiryFilter;
import inappdisplay.TimedImpressionKey;
import inappmodel.MessagePayload;
import inappmodel.TriggeredMessage;
import model.Category;
import model.Song;
import reactive.ValueConsumer;
import reviewtasks.ReviewFlowListener;
import reviewtasks.ReviewTask;
import app.search.CategorySearchFragment;
import app.ads3.AppSettings;
import app.ui.CategoryListFragment;
import app.ui.CollectionFragment;

import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.MainActivity;
import lantevik.tamilaudiopro.activity.PlayerService;
import lantevik.tamilaudiopro.activity.SettingDriveModeActivity;

public final class b0_2
        implements Function, SyncGuard.Section, AdCompletionCallback, ReviewFlowListener, ColorScheme.Listener, SwitchButton.c_2, ValueConsumer {
    /**
     * Branch selector read only by accept and onItemClick; every other method ignores it.
     */
    public final int c;
    /**
     * Object each callback acts on; its runtime type must match what the invoked method casts it
     * to.
     */
    public final Object d;

    /**
     * The target comes first and the kind second; both fields are final, so the pairing cannot
     * change after construction.
     */
    public b0_2(final Object target, final int kind) {
        this.c = kind;
        this.d = target;
    }

    /**
     * Passes the stored target and the incoming TaskResult to c0.a and returns its result
     * unchanged; the kind plays no part.
     */
    @Override
    public Object apply(final Object o) {
        return c0.a((c0)this.d, (TaskResult)o);
    }

    /**
     * Tints the target RelativeLayout's background with the swatch stored under
     * ColorTarget.TINT_TARGET. A null scheme or a missing swatch leaves the current tint as it
     * was.
     */
    @Override
    public void applyPaletteTint(final ColorScheme scheme) {
        final RelativeLayout relativeLayout = (RelativeLayout)this.d;
        if (scheme != null) {
            final ColorTarget tintTarget = ColorTarget.TINT_TARGET;
            final ColorScheme.Sample sample = (ColorScheme.Sample)scheme.swatches.getOrDefault(tintTarget, null);
            if (sample != null) {
                relativeLayout.setBackgroundTintList(ColorStateList.valueOf(sample.rgb));
            }
        }
    }

    /**
     * Kind 0 forwards a triggered in-app message to the display, and every other kind stores the
     * received key in an ImpressionExpiryFilter.
     */
    @Override
    public void accept(final Object o) {
        final int kind = this.c;
        final Object target = this.d;
        switch (kind) {
            case 0: {
                final MessagingCore messagingCore = (MessagingCore)target;
                final TriggeredMessage triggeredMessage = (TriggeredMessage)o;
                final FirebaseInAppMessagingDisplay display = messagingCore.display;
                // With no display set, the message is dropped here and nothing is queued for
                // later.
                if (display != null) {
                    final MessagePayload message = triggeredMessage.message;
                    final String trigger = triggeredMessage.trigger;
                    final CallbackComponents components = messagingCore.components;
                    // A fresh DisplayCallbacks is built for each message so the shared components
                    // are tied to this message and its trigger string.
                    display.displayMessage(message, new DisplayCallbacks(components.storage, components.clock,
                            components.scheduler, components.limiter, components.cache, components.limit,
                            components.logger, message, trigger));
                    break;
                }
                break;
            }
            default: {
                final ImpressionExpiryFilter filter = (ImpressionExpiryFilter)target;
                final TimedImpressionKey emptyKey = ImpressionExpiryFilter.EMPTY_KEY;
                // Overwrites any key cached earlier with the one just received.
                filter.cached = ValueHolder.of((TimedImpressionKey)o);
                break;
            }
        }
    }

    /**
     * Saves the drive-mode switch state under switch_color_drive. SharedPreferences apply updates
     * the in-memory values at once and writes them to disk in the background.
     */
    @Override
    public void g(final boolean b) {
        final SettingDriveModeActivity settingDriveModeActivity = (SettingDriveModeActivity)this.d;
        final AppSettings appSettings = settingDriveModeActivity.settings;
        final SharedPreferences.Editor edit = appSettings.editor;
        edit.putBoolean("switch_color_drive", b);
        edit.apply();
    }

    /**
     * Kind picks the caller: 2 is the album list, 3 downloads, 7 the category list, 8 a song
     * collection, and any other kind the category search results. n is the clicked position, and
     * only kind 2 reads s_text.
     */
    @Override
    public void onItemClick(final int n, final String s_text) {
        final int kind = this.c;
        final Object target = this.d;
        switch (kind) {
            default: {
                final CategorySearchFragment categorySearchFragment = (CategorySearchFragment)target;
                final int initial_PAGE = CategorySearchFragment.INITIAL_PAGE;
                categorySearchFragment.getClass();
                // Opens AudioByIDActivity for the clicked search result, passing the localized
                // categories label as type along with the item's id and name.
                final Intent intent = new Intent(categorySearchFragment.getActivity(), AudioByIDActivity.class);
                intent.putExtra("type", categorySearchFragment.getString(R.string.categories));
                intent.putExtra("id", categorySearchFragment.adapter.items.get(n).id);
                intent.putExtra("name", categorySearchFragment.adapter.items.get(n).name);
                categorySearchFragment.startActivity(intent);
                break;
            }
            case 8: {
                final CollectionFragment collectionFragment = (CollectionFragment)target;
                collectionFragment.getClass();
                // The same TRUE value is reused below as the new-playlist flag.
                final Boolean started = AppConfig.playStarted = Boolean.TRUE;
                // The shared queue is rebuilt only when this section did not fill it last. For
                // example, if queueSource already equals sectionKey, tapping index 4 only sets
                // playPos to 4 before the service starts.
                if (!AppConfig.queueSource.equals(collectionFragment.sectionKey)) {
                    final ArrayList<Song> queue = AppConfig.songs;
                    queue.clear();
                    queue.addAll(collectionFragment.songs);
                    AppConfig.queueSource = collectionFragment.sectionKey;
                    AppConfig.isNewPlaylist = started;
                }
                AppConfig.playPos = n;
                final Intent intent2 = new Intent(collectionFragment.getActivity(), PlayerService.class);
                intent2.setAction("action.ACTION_PLAY");
                collectionFragment.getActivity().startService(intent2);
                break;
            }
            case 7: {
                final CategoryListFragment categoryListFragment = (CategoryListFragment)target;
                // Clicking a null entry at this position does nothing.
                if ((Category)categoryListFragment.adapter.items.get(n) != null) {
                    final Intent intent3 = new Intent(categoryListFragment.getActivity(), AlbumsByCatActivity.class);
                    intent3.putExtra("type", categoryListFragment.getString(R.string.categories));
                    intent3.putExtra("id", categoryListFragment.adapter.items.get(n).id);
                    intent3.putExtra("name", categoryListFragment.adapter.items.get(n).name);
                    categoryListFragment.startActivity(intent3);
                    break;
                }
                break;
            }
            case 3: {
                // Starts the player service with the play action; this branch reads neither n nor
                // s_text.
                final DownloadActivity downloadActivity = (DownloadActivity)target;
                final int default_flag = DownloadActivity.defaultFlag;
                downloadActivity.getClass();
                final Intent intent4 = new Intent((Context)downloadActivity, PlayerService.class);
                intent4.setAction("action.ACTION_PLAY");
                downloadActivity.startService(intent4);
                break;
            }
            case 2: {
                final AlbumsByCatActivity albumsByCatActivity = (AlbumsByCatActivity)target;
                final int default_VALUE = AlbumsByCatActivity.DEFAULT_VALUE;
                albumsByCatActivity.getClass();
                final Intent intent5 = new Intent((Context)albumsByCatActivity, AudioByIDActivity.class);
                // An empty tag marks an album row, so the id and name are taken from albums at
                // position n.
                final boolean equals = s_text.equals("");
                if (equals) {
                    intent5.putExtra("type", (String)albumsByCatActivity.getString(R.string.albums));
                    intent5.putExtra("id", albumsByCatActivity.albums.get(n).id);
                    intent5.putExtra("name", albumsByCatActivity.albums.get(n).name);
                }
                else if (s_text.equals("all")) {
                    // The all tag opens every track for the item this activity shows. type is the
                    // categories label when itemType equals it, and artist otherwise.
                    if (albumsByCatActivity.itemType.equals(albumsByCatActivity.getString(R.string.categories))) {
                        intent5.putExtra("type", (String)albumsByCatActivity.getString(R.string.categories));
                    }
                    else {
                        intent5.putExtra("type", (String)albumsByCatActivity.getString(R.string.artist));
                    }
                    intent5.putExtra("id", albumsByCatActivity.itemId);
                    intent5.putExtra("name", albumsByCatActivity.itemName);
                }
                // Any tag other than empty or all still starts AudioByIDActivity, but with no
                // extras.
                albumsByCatActivity.startActivity(intent5);
                break;
            }
        }
    }

    /**
     * Keeps the ReviewInfo from a successful review request on the activity; after a failed task
     * the stored value stays as it was.
     */
    @Override
    public void onReviewFlowComplete(final ReviewTask reviewTask) {
        final MainActivity mainActivity = (MainActivity)this.d;
        final int default_TAB_INDEX = MainActivity.DEFAULT_TAB_INDEX;
        mainActivity.getClass();
        if (reviewTask.isSuccessful()) {
            mainActivity.reviewInfo = (ReviewInfo)reviewTask.getResult();
        }
    }

    /**
     * Loads the items directly from the EventRepository target and returns them untyped.
     */
    @Override
    public Object getItems() {
        return ((EventRepository)this.d).loadItems();
    }
}
