/*
 * Gathers many unrelated callbacks into one class that implements several listener, mapper and
 * task interfaces at once. Each instance holds a kind, a target and a payload, set once by a
 * constructor; the interface method a caller invokes decides which behaviour runs, and inside
 * apply and invoke the kind picks a branch. Every method casts target and payload to the types its
 * branch expects, so an instance must be built with values that fit the method that will call it,
 * or a ClassCastException follows.
 */
package com.applovin.exoplayer2.a

import app.home.ArtistAdapter
import android.app.SearchManager
import android.content.Intent
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.b1_2
import androidx.appcompat.widget.s1_2
import androidx.recyclerview.widget.RecyclerView
import androidx.room.k_2
import org.greenrobot.eventbus.EventBus
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.l.p_2
import com.vmstudio.masstamilanpro.R
import completable.CallableCompletable
import completable.PeekCompletable
import events.ChannelEvent
import events.EventChannel
import functions.DefaultFunctions
import app.ads3.RecyclerTapListener
import impressions.Impression
import impressions.ImpressionList
import limits.RateLimit
import listeners.PlayerListener
import mapping.Mapper
import maybe.FilterMaybe
import maybe.FlatMapCompletableMaybe
import maybe.JustMaybe
import maybe.MapMaybe
import maybe.SwitchIfEmptyMaybe
import mediautil.ListenerRegistry
import model.Playlist
import messaging.Counter
import messaging.CounterMap
import messaging.ImpressionStore
import messaging.ProtoWriteTask
import messaging.RateLimitStore
import lantevik.tamilaudiopro.activity.DownloadService
import playback.PlaybackSettings
import config.AppConfig
import safety.CrashGuard
import sdkcore.SdkCore
import sdkcore.UserSettings
import app.ui.adapter.SongAdapter
import sync.SyncGuard
import tracking.AppSettingsLoader
import tracking.TrackingManager
import transport.TransportTarget
import upload.SwitchFunction
import upload.UploadScheduler

// Shared callback whose behaviour is selected by kind; target and payload are the captured values.
class i0_2 : p_2.a_2<Any?>, AppSettingsLoader.Listener, ListenerRegistry.Event<Any?>, EventChannel.Listener,
    Mapper<Any?, Any?>, RecyclerTapListener.ItemClickListener, SyncGuard.Section<Any?>, b1_2.a_2 {

    /**
     * Picks the branch in apply and invoke, gives the attempt source in execute and serves as the
     * song list index in onMenuItemClick.
     */
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?
    @JvmField
    val payload: Any?

    constructor(uploader: UploadScheduler, transportTarget: TransportTarget, index: Int) {
        // Built for execute: uploader becomes target, transport target becomes payload and index
        // becomes kind.
        target = uploader
        payload = transportTarget
        kind = index
    }

    constructor(target: Any?, kind: Int, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    // Starts tracking once, when the fetched settings and the user settings both allow automatic logging.
    override fun onLoaded() {
        // Target may be null, and a null settings object counts as automatic logging being off.
        val appSettings = target as com.facebook.internal.o_2?
        val appId = payload as String
        // Each guarded block is skipped while CrashGuard reports its class as crashing, and any
        // throwable inside goes to CrashGuard instead of the caller.
        if (!CrashGuard.isCrashing(TrackingManager::class.java)) {
            try {
                var userEnabled = false
                val settingsEnabled = appSettings != null && appSettings.h
                if (!CrashGuard.isCrashing(UserSettings::class.java)) {
                    try {
                        UserSettings.instance.initializeIfNeeded()
                        userEnabled = UserSettings.autoLoggingSetting.isEnabled()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(UserSettings::class.java, e)
                    }
                }
                if (settingsEnabled && userEnabled) {
                    val manager = TrackingManager.instance
                    if (!CrashGuard.isCrashing(manager)) {
                        try {
                            // The flag is set before work goes to the executor, so a later
                            // onLoaded call does not schedule it again.
                            if (!TrackingManager.isStarted) {
                                TrackingManager.isStarted = true
                                SdkCore.getExecutor().execute(s1_2(appId, 4))
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(manager, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(TrackingManager::class.java, e)
            }
        }
    }

    /**
     * Kind 7 adds the payload impression to the incoming list and returns a completable that
     * writes the new list; any other kind returns a completable built around the payload rate
     * limit's counter.
     */
    override fun apply(t: Any?): Any? {
        return when (kind) {
            7 -> {
                val store = target as ImpressionStore
                val impression = payload as Impression
                val current = t as ImpressionList
                val builder = ImpressionList.newBuilder(current)
                builder.k()
                ImpressionList.addImpression(impression, builder.d as ImpressionList)
                val updated = builder.i() as ImpressionList
                val storage = store.storage
                val writeTask = ProtoWriteTask(storage, updated)
                val write = CallableCompletable(writeTask)
                val onComplete = androidx.room.g(store, 4, updated)
                val consumer = DefaultFunctions.noOpConsumer
                PeekCompletable(write, consumer, onComplete)
            }
            else -> {
                val limitStore = target as RateLimitStore
                val item = payload as RateLimit
                val other = t as CounterMap
                // Uses the counter stored under the limit's key, or a fresh one from the store
                // when the key is absent; a null result, possible only if the map holds null or
                // newCounter returns null, ends in a NullPointerException.
                val counter: Counter? = other.getOrDefault(item.key(), limitStore.newCounter())
                if (counter == null) {
                    throw NullPointerException("The item is null")
                }
                val just = JustMaybe(counter)
                val predicate = k_2(limitStore, 8, item)
                // The counter is tested by a predicate built from the store and the limit, and if
                // it is filtered out a second fresh counter takes its place.
                val filtered = FilterMaybe(just, predicate)
                val freshCounter = limitStore.newCounter()
                val freshJust = JustMaybe(freshCounter)
                val withFallback = SwitchIfEmptyMaybe(filtered, freshJust)
                val mapper = c_2(other, 8, item)
                val mapped = MapMaybe(withFallback, mapper)
                val function = SwitchFunction(limitStore, 7)
                FlatMapCompletableMaybe(mapped, function)
            }
        }
    }

    /**
     * Sends each event to both listeners in order; the second runs only when the first returns
     * without throwing.
     */
    override fun onEvent(cause: ChannelEvent) {
        val originalHandler = target as EventChannel.Listener
        val defaultExceptionHandler = payload as EventChannel.Listener
        originalHandler.onEvent(cause)
        defaultExceptionHandler.onEvent(cause)
    }

    /**
     * Reads the holder's adapter position when the click happens, then reports the clicked value c
     * together with the albums title.
     */
    override fun onItemClick(c: Int) {
        val adapter = target as ArtistAdapter
        val viewHolder = payload as RecyclerView.ViewHolder
        adapter.selectedPosition = viewHolder.adapterPosition
        val title = adapter.context.getString(R.string.albums)
        adapter.listener.onItemSelected(
            c, title
        )
    }

    /**
     * Records an attempt for the payload transport target with source kind + 1, so kind 0 records
     * source 1; the result is always null.
     */
    override fun execute(): Any? {
        val scheduler = target as UploadScheduler
        val clientSource = payload as TransportTarget
        val source = kind + 1
        scheduler.store.recordAttempt(clientSource, source)
        return null
    }

    /**
     * Kinds 0 and 1 pass target, payload and the argument to a_2; kinds 3 and 4 notify a
     * PlayerListener argument; kind 2 and any other value fall through to onReleased.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> a_2.o(
                target as b_2.a_2,
                payload as Exception,
                p1 as b_2
            )
            1 -> a_2.k(
                target as b_2.a_2,
                payload as am, p1 as b_2
            )
            3 -> (p1 as PlayerListener).onDrained()
            4 -> {
                val settings = payload as PlaybackSettings
                (p1 as PlayerListener).onSettingsChanged(settings)
            }
            else -> (p1 as PlayerListener).onReleased()
        }
    }

    /**
     * Every branch uses kind as the index into the adapter's songs, and payload is the image
     * updated after a download.
     */
    override fun onMenuItemClick(menuItem: MenuItem) {

        val thisArt = target as SongAdapter
        val button = payload as ImageView
        val position = kind

        if (menuItem.itemId == R.id.popup_share){
            thisArt.songActions.shareSong(thisArt.songs[position], true)
        } else if (menuItem.itemId == R.id.popup_youtube){
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
            // activity.
            val downIntent = Intent(Intent.ACTION_SEARCH)
            downIntent.setPackage("com.google.android.youtube")
            downIntent.putExtra(SearchManager.QUERY, thisArt.songs[position].title)
            downIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            thisArt.context.startActivity(downIntent)
        } else if (menuItem.itemId == R.id.popup_download){
            // A download starts only while the service count is 0 to 4 inclusive; a count of 5 or
            // more, or a negative one, shows the wait message instead.
            if (DownloadService.count in 0..4) {
                try {
                    // If downloadSong throws, the song is not marked downloaded; a failure in the
                    // icon update alone is logged and leaves the mark in place.
                    thisArt.songActions.downloadSong(thisArt.songs[position])
                    thisArt.songs[position].downloaded = true
                    try {
                        button.setImageResource(R.drawable.download_on)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Toast.makeText(thisArt.context, thisArt.context.resources.getString(R.string.please_wait_a_minutes), Toast.LENGTH_SHORT).show()
            }
        } else if (menuItem.itemId == R.id.popup_add_queue){
            AppConfig.songs.add(thisArt.songs[position])
            EventBus.getDefault().post(Playlist("", "", null))
            Toast.makeText(thisArt.context, thisArt.context.getString(R.string.add_to_queue), Toast.LENGTH_SHORT).show()
        } else if (menuItem.itemId == R.id.popup_add_song){
            // On a playlist page this item removes the song from the database and the list; on any
            // other page it opens the playlist dialog.
            if ("playlist" == thisArt.pageType) {
                thisArt.dbHelper.removePlaylistSong(thisArt.songs[position].id, true)
                // The data is removed before notifyItemRemoved so the adapter and its list agree,
                // and removing the last song calls the listener's onEmpty.
                thisArt.songs.removeAt(position)
                thisArt.notifyItemRemoved(position)
                Toast.makeText(thisArt.context, thisArt.context.getString(R.string.remove_from_playlist), Toast.LENGTH_SHORT).show()
                if (thisArt.songs.size ==0){
                    thisArt.listener.onEmpty()
                }
            } else {
                thisArt.songActions.showPlaylistDialog(thisArt.songs[position], true)
            }
        }
    }
}
