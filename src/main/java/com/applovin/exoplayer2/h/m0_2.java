/*
 * Packs many unrelated callbacks into one class: the constructor stores a target object in d and a
 * kind number in c. Most listener methods cast d to the type they need and act on it. The two
 * onItemClick methods, invoke and onNativeAdLoaded switch on c and send every unlisted kind to
 * their default branch, while the other methods ignore c. Kind and target must therefore be paired
 * to match the callback the instance is registered as, or a cast throws ClassCastException.
 */
package com.applovin.exoplayer2.h;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.util.Log;

import com.applovin.exoplayer2.b.j0_2;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lantevik.tamilaudiopro.activity.AudioByDBPlaylistActivity;
import lantevik.tamilaudiopro.activity.NewsActivity;
import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity;
import lantevik.tamilaudiopro.activity.PlayerService;

import app.ui.adapter.AsyncFileTask;
import app.callback.AdCompletionCallback;
import analytics.AnalyticsEventListener;
import analytics.IdSuccessListener;
import app.audio.ArtistsFragment;
import campaigns.Campaign;
import config.AppConfig;
import eventstore.EventStore;
import eventstore.StoreOperation;
import functions.Action;
import functions.Predicate;
import inappmessaging.DisplayTask;
import inappmessaging.ListenerManager;
import inappmessaging.MetricsLogger;
import app.util.CoreUtils;
import messages.BannerMessage;
import messages.CardMessage;
import messages.ImageOnlyMessage;
import messages.InAppMessage;
import messages.ModalMessage;
import model.Song;
import app.listeners2.BaseMusicActivity;
import musicplayer.MusicActivityHolder;
import palette.ColorPalette;
import palette.PaletteTarget;
import player.PlayerEvents;
import player.PlayerState;
import reactive.CreateOperation;
import app.ads3.RecyclerTapListener;
import app.search.ArtistSearchFragment;
import app.ui.OnlineSongsFragment;
import app.ui.RecentSongsFragment;
import sync.SyncGuard;
import theme.ColorResolver;
import triggers.Trigger;
import util.ListenerList;

/**
 * Shared callback whose behaviour is selected by {@link #c}; {@link #d} is the captured object.
 */
public final class m0_2 implements s_2.a_2, SyncGuard.Section, EventStore.Function,
        ListenerList.Event, Action, Predicate, OnFailureListener, OnUserEarnedRewardListener,
        NativeAd.OnNativeAdLoadedListener, ColorPalette.PaletteListener, AdCompletionCallback,
        RecyclerTapListener.ItemClickListener {

    /**
     * Kind number, read only by the switching methods; any value they don't list falls to the
     * default branch, so kind 3 in onNativeAdLoaded takes the fragment branch.
     */
    public final int c;
    /**
     * Target object; the type it must have depends on which callback is invoked and, for the
     * switching ones, on c.
     */
    public final Object d;

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public m0_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final void onPaletteGenerated(ColorPalette palette) {
        MusicActivityHolder holder = (MusicActivityHolder) d;

        BaseMusicActivity baseActivity = holder.activity;
        if (palette != null) {
            // Only the muted swatch is used; when the palette or that swatch is missing, the
            // buttons keep their current colours.
            ColorPalette.ColorSwatch swatch =
                    (ColorPalette.ColorSwatch) palette.swatches.getOrDefault(PaletteTarget.MUTED, null);
            if (swatch != null) {
                try {
                    // Both buttons get the same tint and the resolver's text colour; any exception
                    // here is printed and swallowed.
                    int color = swatch.color;
                    baseActivity.primaryButton.setBackgroundTintList(ColorStateList.valueOf(color));
                    baseActivity.secondaryButton.setBackgroundTintList(ColorStateList.valueOf(color));
                    baseActivity.primaryButton.setTextColor(ColorResolver.getTextColor(baseActivity));
                    baseActivity.secondaryButton.setTextColor(ColorResolver.getTextColor(baseActivity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final Object apply(Object o) {
        // Groups cursor rows into d by the long in column 0, adding a KeyValue of columns 1 and 2
        // to that id's set: rows (7,a,x) and (7,b,y) give d the entry 7 -> {(a,x),(b,y)}. The
        // cursor is read to its end and null is returned.
        Map map = (Map) d;
        Cursor cursor = (Cursor) o;

        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) map.get(id);
            // The id is boxed to Long for both get and put, so d's keys are Long; a set is created
            // the first time an id appears.
            if (set == null) {
                set = new HashSet();
                map.put(id, set);
            }
            set.add(new EventStore.KeyValue(cursor.getString(1), cursor.getString(2)));
        }

        return null;
    }

    @Override
    public final void onItemClick(int position, String type) {
        switch (c) {
            // Kind 15 starts playback without touching the queue, and the tapped position is not
            // used.
            case 15: {
                OfflinePlaylistBySongActivity activity = (OfflinePlaylistBySongActivity) d;
                Intent intent = new Intent(activity, PlayerService.class);
                intent.setAction("action.ACTION_PLAY");
                activity.startService(intent);
                break;
            }
            default: {
                OnlineSongsFragment fragment = (OnlineSongsFragment) d;
                // In the default kind, the tapped position always becomes playPos, but the shared
                // queue is replaced only when the fragment's category differs from queueSource.
                AppConfig.isOnline = Boolean.TRUE;
                String source = fragment.category;
                // With queueSource "top", tapping item 3 in category "new" copies that fragment's
                // songs, sets queueSource to "new", flags a new playlist and sets playPos to 3; a
                // second tap in "new" only changes playPos.
                if (!AppConfig.queueSource.equals(source)) {
                    ArrayList<Song> queue = AppConfig.songs;
                    // The shared list is cleared and refilled in place, so anything holding
                    // AppConfig.songs sees the new queue.
                    queue.clear();
                    queue.addAll(fragment.songs);
                    AppConfig.queueSource = source;
                    AppConfig.isNewPlaylist = Boolean.TRUE;
                }
                AppConfig.playPos = position;
                Intent intent = new Intent(fragment.getActivity(), PlayerService.class);
                intent.setAction("action.ACTION_PLAY");
                fragment.getActivity().startService(intent);
                break;
            }
        }
    }

    @Override
    public final s_2 createProgressiveMediaExtractor() {
        return u_2.a_2.b((com.applovin.exoplayer2.e.l_2) d);
    }

    @Override
    public final void onItemClick(int position) {
        switch (c) {
            // Kind 16 expects an ArtistsFragment in d; every other kind expects an
            // ArtistSearchFragment, and both pass an empty string with the position.
            case 16: {
                ArtistsFragment fragment = (ArtistsFragment) d;
                fragment.helper.showInterstitialAd(position, "");
                break;
            }
            default: {
                ArtistSearchFragment fragment = (ArtistSearchFragment) d;
                fragment.apiClient.showInterstitialAd(position, "");
                break;
            }
        }
    }

    @Override
    public final Object execute() {
        return ((StoreOperation) d).perform();
    }

    @Override
    public final void invoke(Object o) {
        switch (c) {
            // Kind 4 reports loading in two calls, first the one without arguments, then the one
            // with the state's isLoading value.
            case 4: {
                PlayerState state = (PlayerState) d;
                PlayerEvents.Listener listener = (PlayerEvents.Listener) o;
                listener.onLoadingStateChanged();
                listener.onLoadingChanged(state.isLoading);
                break;
            }
            case 5: {
                List list = (List) d;
                PlayerEvents.Listener listener = (PlayerEvents.Listener) o;
                listener.onListUpdated(list);
                break;
            }
            // Any kind other than 4 or 5 ignores d and casts only the argument.
            default: {
                AnalyticsEventListener eventListener = (AnalyticsEventListener) o;
                eventListener.onEvent();
                break;
            }
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        CreateOperation.Emitter emitter = (CreateOperation.Emitter) d;
        // One failure both reports the error and completes the emitter, in that order.
        emitter.onError(exception);
        emitter.onComplete();
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        switch (c) {
            // Each branch catches and prints any exception, so a failure to attach an ad never
            // propagates to the caller.
            case 12: {
                AudioByDBPlaylistActivity activity = (AudioByDBPlaylistActivity) d;
                try {
                    activity.nativeAdHolder.setNativeAd(nativeAd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 14: {
                NewsActivity activity = (NewsActivity) d;
                try {
                    // While the loader is still loading, ads only collect in the activity's list;
                    // the ad that arrives after loading has ended is added, and then the whole
                    // collected list is handed to the adapter.
                    if (activity.adLoader.isLoading()) {
                        activity.nativeAds.add(nativeAd);
                    } else {
                        ArrayList<NativeAd> nativeAds = activity.nativeAds;
                        nativeAds.add(nativeAd);
                        AsyncFileTask adapter = activity.adapter;
                        adapter.adsLoaded = Boolean.TRUE;
                        adapter.nativeAds.addAll(nativeAds);
                        // Empty slots in the list are ad placeholders.
                        for (int i = 0; i < adapter.items.size(); i++) {
                            // With items [song, null, song, null], only positions 1 and 3 are
                            // redrawn.
                            if (adapter.items.get(i) == null) {
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                RecentSongsFragment fragment = (RecentSongsFragment) d;
                try {
                    fragment.adapter.addNativeAd(nativeAd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        com.wortise.ads.rewarded.modules.a_2.a(
                (com.wortise.ads.rewarded.modules.a_2) d, rewardItem);
    }

    @Override
    public final boolean test(Object o) {
        String eventName = (String) d;
        Campaign campaign = (Campaign) o;
        // A test campaign matches the foreground event without its triggers being checked.
        if (eventName.equals("ON_FOREGROUND") && campaign.isTestCampaign()) {
            return true;
        }
        for (Trigger trigger : (com.google.protobuf.y_2.c_2<Trigger>) campaign.getTriggers()) {
            // A trigger matches on its type's string form or on its event's name, and the first
            // match ends the search; for d "ON_FOREGROUND" and a non-test campaign with a trigger
            // of that type, the method returns true here.
            if (trigger.getTriggerType().toString().equals(eventName)
                    || trigger.getEvent().getName().equals(eventName)) {
                CoreUtils.logDebug(String.format("The event %s is contained in the list of triggers", eventName));
                return true;
            }
        }
        return false;
    }

    @Override
    public final void run() {
        DisplayTask displayTask = (DisplayTask) d;
        MetricsLogger metricsLogger = displayTask.metricsLogger;
        InAppMessage inAppMessage = displayTask.message;
        // Test messages skip the installation-id request and the impression log, but the
        // impression listeners below are still notified.
        if (!inAppMessage.campaignMetadata.testMessage) {
            Task installationIdTask = metricsLogger.installations.getId();
            IdSuccessListener idSuccessListener = new IdSuccessListener(metricsLogger, inAppMessage);
            // The id listener runs on the logger's executor if the id request succeeds.
            installationIdTask.addOnSuccessListener(metricsLogger.executor, idSuccessListener);
            // An impression counts as a conversion only when the message has no valid action to
            // act on.
            boolean shouldCountImpressionAsConversion = true;
            switch (inAppMessage.messageType) {
                case CARD: {
                    CardMessage cardMessage = (CardMessage) inAppMessage;
                    boolean primaryInvalid = !MetricsLogger.isValidAction(cardMessage.primaryAction);
                    boolean secondaryInvalid = !MetricsLogger.isValidAction(cardMessage.secondaryAction);
                    // A card needs both actions invalid; one valid action makes this false.
                    shouldCountImpressionAsConversion = primaryInvalid && secondaryInvalid;
                    break;
                }
                case MODAL:
                    shouldCountImpressionAsConversion =
                            !MetricsLogger.isValidAction(((ModalMessage) inAppMessage).action);
                    break;
                case BANNER:
                    shouldCountImpressionAsConversion =
                            !MetricsLogger.isValidAction(((BannerMessage) inAppMessage).action);
                    break;
                case IMAGE_ONLY:
                    shouldCountImpressionAsConversion =
                            !MetricsLogger.isValidAction(((ImageOnlyMessage) inAppMessage).action);
                    break;
                // An unknown message type is logged and never counted as a conversion.
                default:
                    Log.e("FIAM.Headless", "Unable to determine if impression should be counted as conversion.");
                    shouldCountImpressionAsConversion = false;
                    break;
            }
            // Logs the impression with the conversion flag decided above.
            metricsLogger.logEvent(inAppMessage, "fiam_impression", shouldCountImpressionAsConversion);
        }
        ListenerManager listenerManager = metricsLogger.listenerManager;
        // Runs for every message, test or not, posting one j0_2 of kind 5 per registered
        // impression entry to the manager's executor.
        for (ListenerManager.ListenerEntry listenerEntry
                : (Collection<ListenerManager.ListenerEntry>) listenerManager.impressionListeners.values()) {
            j0_2 impressionTask = new j0_2(listenerEntry, 5, inAppMessage);
            listenerManager.executor.execute(impressionTask);
        }
    }
}
