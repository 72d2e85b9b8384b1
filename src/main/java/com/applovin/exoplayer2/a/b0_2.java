/*
 * Routes many unrelated callback interfaces through one small adapter class that holds an object
 * and an int, and forwards each callback to that object. The methods that switch on kind are
 * onItemClick, create and invoke; every other method ignores it and treats target as one fixed
 * type. Both fields are set once in the constructor and never change. The caller must pair each
 * instance with a target of the type its callback casts to, or the cast fails with
 * ClassCastException when the callback fires. Most methods pass straight to the target; the menu
 * handler builds its dialogs and intents in place.
 */
package com.applovin.exoplayer2.a;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.b1_2;

import app.audio.ArtistsFragment;
import app.audio.AudioFragment;
import config.AppConfig;
import app.dialogs.ReportDialog;
import app.dialogs.SubmitClickListener;
import app.dialogs.TimerCancelDialog;
import app.dialogs.TimerDialog;
import app.eventstore.ActionHandler;
import app.eventstore.EventStore;
import app.listeners.ActivityClickListener;
import app.listeners2.ActionClickListener;
import app.listeners2.BaseMusicActivity;
import model.Song;
import app.search.ArtistSearchFragment;
import app.ui.adapter.DialogClickListener;
import app.callback.AdCompletionCallback;
import app.ui2.ClickDispatcher;
import app.ui2.ClickDispatcher2;
import app.ui2.DownloadsClickListener;

import callbacks.ItemCallback;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar;
import com.shawnlin.numberpicker.NumberPicker;
import com.vmstudio.masstamilanpro.R;

import components.ComponentContainer;
import components.ComponentFactory;

import creation.MaybeCreate;

import deferred.Deferred;
import deferred.Provider;

import disposables.Disposable;
import disposal.DisposableHelper;

import emitters.EmitterHost;

import java.util.ArrayList;

import media.ListenerGroup;
import media.MediaCallback;

import metadata.Metadata;

import metrics.DroppedEvent;

import lantevik.tamilaudiopro.activity.AudioByDBPlaylistActivity;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import lantevik.tamilaudiopro.activity.DriveModeActivity;
import lantevik.tamilaudiopro.activity.EqualizerActivity;
import lantevik.tamilaudiopro.activity.OfflineSongByActivity;
import lantevik.tamilaudiopro.activity.PlayerService;

import playback.PlaybackState;
import playback.Player;
import playback.PlayerCore;

import providers.ProviderHolder;

import reactive.MaybeEmitter;
import reactive.MaybeObserver;
import reactive.MaybeOnSubscribe;

import recording.RecordWriter;

import scheduling.SyncRunner;

import single.operators.SingleFromTask;

import transport.Encoding;

import work.PendingTask;

public final class b0_2
        implements p_2.a_2, EventStore.Transform, ListenerGroup.Event, MediaCallback, SyncRunner.Work,
        OnSuccessListener,
        Deferred.Handler, MaybeOnSubscribe,
        ItemCallback, b1_2.a_2, AdCompletionCallback,
        ComponentFactory {

    /**
     * Selects the branch in onItemClick, create and invoke; any value without a case of its own
     * takes each switch's default branch.
     */
    public final int kind;

    /**
     * Cast on every call to the type the called method needs: for example EmitterHost in
     * onConfigured, Cursor-reading EventStore in apply, BaseMusicActivity in onMenuItemClick.
     */
    public final Object target;

    /**
     * Stores the pair unchanged; no check ties kind to the runtime type of obj.
     */
    public b0_2(Object obj, int i2) {
        kind = i2;
        target = obj;
    }

    @Override
    public final void onConfigured(MaybeCreate.Emitter emitter) {
        // Calling getClass() on the delegate throws NullPointerException when the delegate is
        // null, so this callback fails fast in that case and otherwise has no effect.
        EmitterHost host = (EmitterHost) target;
        host.delegate.getClass();
    }

    @Override
    public final void accept(Object obj) {
        // The failure travels the other way from most callbacks here: the stored Exception is the
        // payload and the argument is the PendingTask.Listener that receives it.
        Exception exception = (Exception) target;
        ((PendingTask.Listener) obj).onFailure(exception);
    }

    @Override
    public final Object apply(Object obj) {
        // Marks every row of the cursor as dropped for age: column 0 is the count and column 1 the
        // identifying string. For a row (3, "q") it calls recordDropped(3, MESSAGE_TOO_OLD, "q").
        // It always returns null.
        EventStore eventStore = (EventStore) target;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        // getClass() throws NullPointerException on a null store before any row is read.
        eventStore.getClass();
        // A fresh cursor sits before its first row, so moveToNext() both advances and tests; an
        // empty cursor records nothing.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String string = cursor.getString(1);
            eventStore.recordDropped(count, DroppedEvent.Reason.MESSAGE_TOO_OLD, string);
        }
        return null;
    }

    @Override
    public final void onItemClick(int i, String s) {
        // The position i indexes the list owned by the target; a position outside that list makes
        // get(i) fail before any activity starts.
        switch (kind) {
            default:
                // Reached for every kind other than 11, 14 and 15; opens the artist's detail
                // screen using the search fragment's own item list.
                ArtistSearchFragment artistSearchFragment = (ArtistSearchFragment) target;
                int initialPage = ArtistSearchFragment.INITIAL_PAGE;
                artistSearchFragment.getClass();
                Intent intent = new Intent(artistSearchFragment.getActivity(), AudioByIDActivity.class);
                // The extras are read in pairs from the same entry, so id and name always describe
                // the same artist; the type extra is the localized artist label.
                intent.putExtra("type", artistSearchFragment.getString(R.string.artist));
                intent.putExtra("id", artistSearchFragment.items.get(i).id);
                intent.putExtra("name", artistSearchFragment.items.get(i).name);
                artistSearchFragment.startActivity(intent);
                return;
            case 11:
                // Ignores both the position and the string and only sends the play action to
                // PlayerService, which then plays whatever it already holds.
                AudioByDBPlaylistActivity audioByDBPlaylistActivity = (AudioByDBPlaylistActivity) target;
                int playlistIndex = AudioByDBPlaylistActivity.DEFAULT_INDEX;
                audioByDBPlaylistActivity.getClass();
                Intent intent2 = new Intent(audioByDBPlaylistActivity, PlayerService.class);
                intent2.setAction("action.ACTION_PLAY");
                audioByDBPlaylistActivity.startService(intent2);
                return;
            case 14:
                // Same intent shape as the default branch, but the list comes from the fragment's
                // adapter and the target screen is the offline song list.
                ArtistsFragment artistsFragment = (ArtistsFragment) target;
                int artistsIndex = ArtistsFragment.DEFAULT_INDEX;
                artistsFragment.getClass();
                Intent intent4 = new Intent(artistsFragment.getActivity(), OfflineSongByActivity.class);
                intent4.putExtra("type", artistsFragment.getString(R.string.artist));
                intent4.putExtra("id", artistsFragment.adapter.items.get(i).id);
                intent4.putExtra("name", artistsFragment.adapter.items.get(i).name);
                artistsFragment.startActivity(intent4);
                return;
            case 15:
                AudioFragment audioFragment = (AudioFragment) target;
                int audioIndex = AudioFragment.DEFAULT_INT;
                audioFragment.getClass();
                // Wrapped because getActivity() returns null when the fragment is detached; the
                // resulting exception is printed and the click is dropped instead of crashing.
                try {
                    Intent serviceMode = new Intent(audioFragment.getActivity(), PlayerService.class);
                    serviceMode.setAction("action.ACTION_PLAY");
                    audioFragment.getActivity().startService(serviceMode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override
    public final void onResult(Provider provider) {
        // Calling getClass() on the holder makes a null holder fail before provider.get() runs, so
        // the provider is never queried without a place to store its value.
        ProviderHolder holder = (ProviderHolder) target;
        holder.getClass();
        holder.value = provider.get();
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Kind 0 hands back the stored object itself as the built component; every other kind
        // delegates to the registrar's static factory with the container.
        switch (kind) {
            default:
                return FirebaseInAppMessagingDisplayRegistrar.a((FirebaseInAppMessagingDisplayRegistrar) target, container);
            case 0:
                return target;
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 1 has no case and falls into the default, which treats the argument as a
        // RecordWriter.
        switch (kind) {
            default:
                ((RecordWriter) obj).release();
                return;
            case 0:
                a_2.P((b_2.a_2) target, (b_2) obj);
                return;
            case 2:
                // Here the stored object is the event and the argument is the listener, so one
                // instance can be passed to each listener in turn with the same state.
                PlaybackState playbackState = (PlaybackState) target;
                Player.Listener listener = (Player.Listener) obj;
                int defaultIndex = PlayerCore.DEFAULT_INDEX;
                listener.onStateChanged(playbackState);
                return;
            case 3:
                ((Player.Listener) obj).onMetadata((Metadata) this.target);
                return;
        }
    }

    @Override
    public final void onMenuItemClick(MenuItem menuItem) {
        // Every branch reads the shared song list in AppConfig and, for the current song, the
        // activity's viewPager position; menu ids without a case do nothing.
        BaseMusicActivity baseMusicActivity = (BaseMusicActivity) target;
        int activityIndex = BaseMusicActivity.DEFAULT_INDEX;
        baseMusicActivity.getClass();
        switch (menuItem.getItemId()) {
            case R.id.popup_drive_mode:
                // Drive mode needs at least one queued song; otherwise only the no-songs toast is
                // shown.
                if (AppConfig.songs.size() > 0) {
                    baseMusicActivity.startActivity(new Intent(baseMusicActivity, DriveModeActivity.class));
                    return;
                } else {
                    Toast.makeText(baseMusicActivity, baseMusicActivity.getString(R.string.error_no_songs_selected), android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.popup_equalizer:
                // Both conditions must hold: the service must exist and a song must have been
                // played; otherwise a toast asks the user to play one.
                if (PlayerService.instance == null || !AppConfig.isPlayed) {
                    Toast.makeText(baseMusicActivity, "play a song", android.widget.Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    baseMusicActivity.startActivity(new Intent(baseMusicActivity, EqualizerActivity.class));
                    return;
                }
            case R.id.popup_sleep_timer:
                // The timer flag is read with a default of false, so a missing preference opens
                // the picker dialog rather than the cancel dialog.
                if (Boolean.valueOf(baseMusicActivity.sharedPref.sharedPreferences.getBoolean("isTimerOn", false)).booleanValue()) {
                    // The dialog is built here, not inside TimerCancelDialog; its three buttons
                    // get their own listeners bound to this dialog object.
                    TimerCancelDialog cancelDialog = new TimerCancelDialog(baseMusicActivity, new com.applovin.exoplayer2.e.b.c_2(baseMusicActivity, 9));
                    cancelDialog.dialog = new Dialog(baseMusicActivity);
                    cancelDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    cancelDialog.dialog.setContentView(R.layout.dialog_time_cancel);
                    cancelDialog.dialog.findViewById(R.id.iv_close_timer).setOnClickListener(new ActivityClickListener(cancelDialog, 10));
                    cancelDialog.dialog.findViewById(R.id.tv_cancel_timer).setOnClickListener(new ActionClickListener(cancelDialog, 11));
                    cancelDialog.dialog.findViewById(R.id.tv_stop_timer).setOnClickListener(new ClickDispatcher(cancelDialog, 15));
                    cancelDialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    cancelDialog.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    // setLayout runs after show(), so the full-width, content-height size is
                    // applied to the window that is already on screen.
                    cancelDialog.dialog.show();
                    cancelDialog.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                } else {
                    TimerDialog timerDialog = new TimerDialog(baseMusicActivity, new ActionHandler(baseMusicActivity, 5));
                    timerDialog.dialog = new Dialog(baseMusicActivity);
                    timerDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    timerDialog.dialog.setContentView(R.layout.dialog_time_pickers);
                    // Both pickers are looked up once and handed to the start button's listener,
                    // which reads the hours and minutes chosen when it is clicked.
                    NumberPicker numberPicker = (NumberPicker) timerDialog.dialog.findViewById(R.id.hours_picker);
                    NumberPicker numberPicker2 = (NumberPicker) timerDialog.dialog.findViewById(R.id.minute_picker);
                    timerDialog.dialog.findViewById(R.id.iv_close_timer).setOnClickListener(new DownloadsClickListener(timerDialog, 9));
                    timerDialog.dialog.findViewById(R.id.tv_cancel_timer).setOnClickListener(new androidx.lantevik.lk.view.c_2(timerDialog, 13));
                    timerDialog.dialog.findViewById(R.id.tv_start_timer).setOnClickListener(new DialogClickListener(timerDialog, numberPicker, numberPicker2, 1));
                    timerDialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    timerDialog.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    timerDialog.dialog.show();
                    timerDialog.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                return;
            case R.id.popup_report:
                if (AppConfig.songs.size() > 0) {
                    ReportDialog reportDialog = new ReportDialog(baseMusicActivity);
                    // Id and title are captured when the menu item is tapped, so a later page
                    // change does not alter which song the submitted report names.
                    String str = AppConfig.songs.get(baseMusicActivity.viewPager.getCurrentItem()).id;
                    String str2 = AppConfig.songs.get(baseMusicActivity.viewPager.getCurrentItem()).title;
                    reportDialog.dialog = new Dialog(baseMusicActivity);
                    reportDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    reportDialog.dialog.setContentView(R.layout.dialog_feed_back);
                    EditText editText = (EditText) reportDialog.dialog.findViewById(R.id.et_messages);
                    reportDialog.dialog.findViewById(R.id.tv_cancel).setOnClickListener(new androidx.lantevik.lk.view.c_2(reportDialog, 12));
                    reportDialog.dialog.findViewById(R.id.iv_close).setOnClickListener(new ClickDispatcher2(reportDialog, 11));
                    // The submit listener receives the message field, not its text, so it reads
                    // whatever the user typed at the moment of submitting.
                    reportDialog.dialog.findViewById(R.id.tv_submit).setOnClickListener(new SubmitClickListener(reportDialog, editText, str, str2));
                    reportDialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    reportDialog.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    reportDialog.dialog.show();
                    reportDialog.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    return;
                }
                Toast.makeText(baseMusicActivity, baseMusicActivity.getString(R.string.error_no_songs_selected), android.widget.Toast.LENGTH_SHORT).show();
                return;
            case R.id.popup_share:
                ArrayList arrayList = AppConfig.songs;
                if (arrayList.size() > 0) {
                    // Online or remote songs are shared as text only: the listening label, the
                    // title, the app name and the store listing address ending with this package
                    // name.
                    if (AppConfig.isOnline || AppConfig.isRemote) {
                        Intent intent4 = new Intent("android.intent.action.SEND");
                        intent4.setType("text/plain");
                        intent4.putExtra("android.intent.extra.SUBJECT", baseMusicActivity.getResources().getString(R.string.share_song));
                        StringBuilder sb = new StringBuilder();
                        sb.append(baseMusicActivity.getResources().getString(R.string.listening));
                        sb.append(" - ");
                        sb.append(((Song) arrayList.get(baseMusicActivity.viewPager.getCurrentItem())).title);
                        sb.append("\n\nvia ");
                        sb.append(baseMusicActivity.getResources().getString(R.string.app_name));
                        sb.append(" - http://play.google.com/store/apps/details?id=");
                        sb.append(baseMusicActivity.getPackageName());
                        intent4.putExtra("android.intent.extra.TEXT", sb.toString());
                        baseMusicActivity.startActivity(Intent.createChooser(intent4, baseMusicActivity.getResources().getString(R.string.share_song)));
                        return;
                    } else if (baseMusicActivity.checkPermission()) {
                        Intent intent5 = new Intent("android.intent.action.SEND");
                        intent5.setType("audio/mp3");
                        // The song's url field is parsed as the stream Uri, so for a local song it
                        // must already be a usable Uri string.
                        intent5.putExtra("android.intent.extra.STREAM", Uri.parse(((Song) arrayList.get(baseMusicActivity.viewPager.getCurrentItem())).url));
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(baseMusicActivity.getResources().getString(R.string.listening));
                        sb2.append(" - ");
                        sb2.append(((Song) arrayList.get(baseMusicActivity.viewPager.getCurrentItem())).title);
                        sb2.append("\n\nvia ");
                        sb2.append(baseMusicActivity.getResources().getString(R.string.app_name));
                        sb2.append(" - http://play.google.com/store/apps/details?id=");
                        sb2.append(baseMusicActivity.getPackageName());
                        intent5.putExtra("android.intent.extra.TEXT", sb2.toString());
                        baseMusicActivity.startActivity(Intent.createChooser(intent5, baseMusicActivity.getResources().getString(R.string.share_song)));
                        return;
                    } else {
                        return;
                    }
                } else {
                    Toast.makeText(baseMusicActivity, baseMusicActivity.getResources().getString(R.string.error_no_songs_selected), android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Delivers a task result at most once. For example, if the emitter is already DISPOSED,
        // nothing reaches downstream and only onComplete() below runs.
        SingleFromTask.TaskEmitter emitter = (SingleFromTask.TaskEmitter) (MaybeEmitter) target;
        Object current = emitter.get();
        DisposableHelper disposed = DisposableHelper.DISPOSED;
        // A cheap read first, so an already finished emitter skips the atomic swap.
        if (current != disposed) {
            // getAndSet installs DISPOSED and returns the prior value; of two racing signals only
            // the one that sees a non-DISPOSED prior value continues.
            Disposable andSet = (Disposable) emitter.getAndSet(disposed);
            if (andSet != disposed) {
                MaybeObserver downstream = emitter.downstream;
                try {
                    // A null result becomes a NullPointerException sent through onError, because
                    // downstream observers do not accept null values.
                    if (obj == null) {
                        downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                    } else {
                        downstream.onSuccess(obj);
                    }
                } finally {
                    // In a finally block, so the previous disposable is released even when the
                    // downstream callback throws.
                    if (andSet != null) {
                        andSet.dispose();
                    }
                }
            }
        }
        // Runs on every path, including after a success and when the emitter was already disposed.
        emitter.onComplete();
    }
}
