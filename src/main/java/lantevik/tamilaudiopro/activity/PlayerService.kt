/*
 * Runs music playback as an Android service: one ExoPlayer gets the whole AppConfig.songs list as
 * a queue, and AppConfig.playPos is the shared index into both that list and the player's windows.
 * Commands arrive from three places: start intents in onStartCommand, notification broadcasts in
 * ExoActionReceiver, and phone or noisy broadcasts. Each command either moves playPos and then
 * reaches startPlayback or the player, or flips playWhenReady. Player callbacks post sticky bus
 * events for buffering, the play icon and the current song. They also build the media notification
 * on the first ready state and hold the wake lock while sound plays. The player, data source
 * factory and instance sit in the companion object for static callers. They exist only after
 * onCreate has run, and stopPlayback or onDestroy releases them.
 */
package lantevik.tamilaudiopro.activity

import android.app.IntentService
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.MediaStore
import android.support.v4.media.session.MediaSessionCompat
import android.telephony.TelephonyManager
import android.widget.Toast
import bus.GlobalBus
import com.vmstudio.masstamilanpro.R
import config.AppConfig
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.NotificationUtil
import androidx.core.app.NotificationCompat
import app.ads3.AdManager
import app.ads3.AudioDatabase
import helpers.EncryptedDataSourceFactory
import app.ads3.LabeledToggle
import model.AlbumItem
import model.Song
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.Random
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.HttpsURLConnection
import lantevik.tamilaudiopro.utils.MediaButtonIntentReceiver
import playback.ArtworkTask
import app.listeners2.AudioFocusListener

/**
 * An IntentService with a null worker name that does all its work in onStartCommand and the player
 * callbacks, on the service's main thread.
 */
class PlayerService : IntentService(null), Player.Listener {

    // region Player
    lateinit var networkHelper: AdManager
    lateinit var databaseHelper: AudioDatabase
    /**
     * Bitmap written by loadArtwork and returned by getCurrentLargeIcon; it stays null until the
     * first load finishes.
     */
    var artwork: Bitmap? = null
    lateinit var mediaButtonReceiver: ComponentName
    lateinit var audioManager: AudioManager
    lateinit var wakeLock: PowerManager.WakeLock
    var notificationManager: PlayerNotificationManager? = null
    /**
     * Callback last handed over by the notification in getCurrentLargeIcon; loadArtwork pushes the
     * new bitmap through it so the notification updates after a late load.
     */
    var artworkTarget: PlayerNotificationManager.BitmapCallback? = null
    /**
     * Set by startPlayback, playNext and playPrevious, and cleared by the next STATE_READY, so the
     * per-track work there runs once per start rather than after every rebuffer.
     */
    var isPreparing = false
    val emptyListener = EmptyListener()
    val notificationCallbacks = NotificationCallbacks()
    val phoneStateReceiver = PhoneStateReceiver()
    val noisyReceiver = BecomingNoisyReceiver()
    val audioFocusListener = AudioFocusListener(this)
    // endregion

    @Deprecated("Deprecated in Java")
    override fun onCreate() {
        // Set first so getInstance and the static helpers can see the service while the rest of
        // setup runs.
        instance = this
        networkHelper = AdManager(applicationContext)
        databaseHelper = AudioDatabase(applicationContext)

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The same listener object must be passed to abandonAudioFocus in stopPlayback and
        // onDestroy for the release to match this request.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        mediaButtonReceiver = ComponentName(packageName, MediaButtonIntentReceiver::class.java.name)
        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver)

        // A failed registration is only logged; the service then runs without the call and
        // headphone pause triggers.
        try {
            registerReceiver(phoneStateReceiver, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
            registerReceiver(noisyReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Used as the transfer listener of both data source factories that startPlayback can
        // build.
        bandwidthMeter = DefaultBandwidthMeter.Builder(applicationContext).build()

        val exoPlayer = ExoPlayer.Builder(applicationContext).build()
        player = exoPlayer
        exoPlayer.addListener(this)
        // Runs only once player is set; before that, the null-safe assignments in updatePlayModes
        // would do nothing.
        updatePlayModes()

        wakeLock = (getSystemService(POWER_SERVICE) as PowerManager).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, javaClass.name)
        // Not reference counted, so one release undoes any number of acquire calls made by
        // onIsPlayingChanged.
        wakeLock.setReferenceCounted(false)

        // apply the audio attributes and let the player handle audio focus
        val audioAttributes = AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setUsage(C.USAGE_MEDIA).build()
        // The second argument lets ExoPlayer itself request and give up focus for these music
        // attributes.
        exoPlayer.setAudioAttributes(audioAttributes, true)

        mediaSession = MediaSessionCompat(this, resources.getString(R.string.app_name))
        mediaSession!!.isActive = true
        val connector = MediaSessionConnector(mediaSession!!)
        mediaSessionConnector = connector

        // connect the player to the media session
        connector.setPlayer(player)

        // register the queue navigator with the media session connector
        val mediaNavigator = MediaQueueNavigator(mediaSession!!)
        connector.setQueueNavigator(mediaNavigator)
        // Queue ids are the song indices, which match the player's window indices because
        // preparePlaylist adds songs in list order; setQueue is called only here, so the queue
        // reflects the list at creation.
        val items: MutableList<MediaSessionCompat.QueueItem> = ArrayList()
        for (i in AppConfig.songs.indices) {
            val desc = mediaNavigator.getMediaDescription(i)
            items.add(MediaSessionCompat.QueueItem(desc, i.toLong()))
        }
        mediaSession!!.setQueue(items)

        // the notification's previous, next and stop actions
        actionReceiver = ExoActionReceiver()
        val actionFilters = IntentFilter()
        actionFilters.addAction("com.google.android.exoplayer.prev")
        actionFilters.addAction("com.google.android.exoplayer.next")
        actionFilters.addAction("com.google.android.exoplayer.stop")
        // From API 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(actionReceiver, actionFilters, RECEIVER_NOT_EXPORTED)
        else registerReceiver(actionReceiver, actionFilters)

        super.onCreate()
    }

    /**
     * Advances playPos with wrap-around: with 5 songs, position 4 becomes 0. Shuffle may pick the
     * current index again, and Random.nextInt throws on an empty list.
     */
    fun playNext() {
        isPreparing = true
        sendBufferingState(true)
        if (AppConfig.isShuffle) {
            AppConfig.playPos = Random().nextInt(AppConfig.songs.size)
        } else {
            if (AppConfig.playPos < AppConfig.songs.size - 1) {
                AppConfig.playPos++
            } else {
                AppConfig.playPos = 0
            }
        }

        // A loaded timeline only gets playWhenReady here, so seeking to the new playPos is the
        // caller's job, as onStartCommand does; an empty timeline, such as the first play, goes
        // through startPlayback, which builds and seeks itself.
        if (player!!.currentTimeline.windowCount != 0) {
            player!!.playWhenReady = true
        } else startPlayback()
    }

    /**
     * Mirror of playNext with backward wrap-around: with 5 songs, position 0 becomes 4.
     */
    fun playPrevious() {
        isPreparing = true
        sendBufferingState(true)
        if (AppConfig.isShuffle) {
            AppConfig.playPos = Random().nextInt(AppConfig.songs.size)
        } else {
            if (AppConfig.playPos > 0) {
                AppConfig.playPos--
            } else {
                AppConfig.playPos = AppConfig.songs.size - 1
            }
        }

        if (player!!.currentTimeline.windowCount != 0) {
            player!!.playWhenReady = true
        } else startPlayback()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            // Only the first ready state after a start or skip is acted on; later ready states,
            // such as after buffering, change nothing here.
            if (isPreparing) {
                isPreparing = false
                AppConfig.isPlayed = true
                sendBufferingState(false)

                // Posted sticky so that subscribers registering later still get the current Song.
                GlobalBus.getBus().postSticky(AppConfig.songs[AppConfig.playPos])
                // The notification manager is built lazily on the first ready track; later tracks
                // only rerun ArtworkTask.
                if (notificationManager == null) {
                    val appName = resources.getString(R.string.app_name)
                    NotificationUtil.createNotificationChannel(this, appName, R.string.app_name, R.string.app_name, NotificationUtil.IMPORTANCE_HIGH)
                    // The channel id passed here is the app name, matching the channel created on
                    // the line above.
                    val manager = PlayerNotificationManager.Builder(this, 111111, appName)
                        .setMediaDescriptionAdapter(notificationCallbacks)
                        .setNotificationListener(emptyListener)
                        .setSmallIconResourceId(R.drawable.ic_notification)
                        .setPlayActionIconResourceId(R.drawable.ic_play)
                        .setPauseActionIconResourceId(R.drawable.ic_pause)
                        .setStopActionIconResourceId(com.google.android.exoplayer2.ui.R.drawable.exo_notification_stop)
                        .setRewindActionIconResourceId(com.google.android.exoplayer2.ui.R.drawable.exo_notification_rewind)
                        .setFastForwardActionIconResourceId(com.google.android.exoplayer2.ui.R.drawable.exo_notification_fastforward)
                        .setPreviousActionIconResourceId(R.drawable.ic_skip_previous)
                        .setNextActionIconResourceId(R.drawable.ic_skip_next)
                        .build()
                    notificationManager = manager

                    // attach the player to the notification manager
                    manager.setPlayer(player)

                    // Previous and next are enabled and rewind and fast forward are off; the
                    // compact-view flags choose which of the enabled actions fit the collapsed
                    // notification.
                    manager.setPriority(NotificationCompat.PRIORITY_MAX)
                    manager.setUseRewindActionInCompactView(true)
                    manager.setUseFastForwardAction(false)
                    manager.setUseRewindAction(false)
                    manager.setUseNextAction(true)
                    manager.setUsePreviousAction(true)
                    manager.setUseFastForwardActionInCompactView(true)
                    manager.setUseNextActionInCompactView(true)
                    manager.setUsePreviousActionInCompactView(true)
                    // The session token ties the notification to the media session for system
                    // media controls.
                    manager.setMediaSessionToken(mediaSession!!.sessionToken)
                    ArtworkTask(this).execute()
                } else {
                    ArtworkTask(this).execute()
                }
            }
        } else if (playbackState == Player.STATE_ENDED) {
            // At the end of a track, repeat seeks back to the current item's start, shuffle draws
            // a random playPos, and otherwise playNext advances. Every branch then falls through
            // to startPlayback, which seeks to playPos and prepares again.
            if (AppConfig.isRepeat) {
                player!!.seekTo(player!!.currentMediaItemIndex, 0L)
            } else if (AppConfig.isShuffle) {
                AppConfig.playPos = Random().nextInt(AppConfig.songs.size)
            } else {
                playNext()
            }
            startPlayback()
        }
    }

    /**
     * There is no retry: playback stops wanting to play, and the buffering and play-icon events
     * are cleared.
     */
    override fun onPlayerError(error: PlaybackException) {
        player!!.playWhenReady = false
        sendBufferingState(false)
        updatePlayIcon(false)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        updatePlayIcon(isPlaying)
        if (isPlaying) {
            // The wake lock follows actual sound output; it is acquired without a timeout and
            // released whenever playing stops.
            if (!wakeLock.isHeld) wakeLock.acquire()
        } else if (wakeLock.isHeld) wakeLock.release()
    }

    fun startPlayback() {
        isPreparing = true
        sendBufferingState(true)
        try {
            // Streaming, and songs that are not downloaded, use a plain DefaultDataSource;
            // downloaded songs played offline are read through EncryptedDataSourceFactory, with an
            // AES/CTR cipher in decrypt mode.
            dataSourceFactory = if (AppConfig.isOnline || !AppConfig.isDownloaded) {
                DefaultDataSource.Factory(applicationContext).setTransferListener(bandwidthMeter)
            } else {
                // The cipher is built only on first offline use and cached in the field. If
                // building it throws, the error is logged and the factory is still created with
                // whatever cipher holds.
                if (cipher == null) {
                    secretKey = SecretKeySpec(keyBytes, "AES")
                    try {
                        cipher = Cipher.getInstance("AES/CTR/NoPadding")
                        cipher!!.init(
                            Cipher.DECRYPT_MODE, secretKey,
                            IvParameterSpec(ivBytes)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                EncryptedDataSourceFactory(
                    cipher, secretKey,
                    IvParameterSpec(ivBytes),
                    bandwidthMeter
                )
            }

            // Rebuild rules: a new playlist always rebuilds, and so does an empty timeline. An
            // existing timeline is rebuilt only when playPos is past its end; for example, with 10
            // windows, playPos 12 rebuilds and playPos 3 just seeks. The factory chosen above
            // takes effect only on a rebuild.
            if (!AppConfig.isNewPlaylist) {
                if (player!!.currentTimeline.windowCount != 0) {
                    if (AppConfig.playPos >= player!!.currentTimeline.windowCount) {
                        preparePlaylist()
                    }
                } else {
                    preparePlaylist()
                }
            } else {
                preparePlaylist()
            }

            // The window index equals the song index because preparePlaylist adds one source per
            // song in order.
            player!!.seekToDefaultPosition(AppConfig.playPos)
            player!!.prepare()
            player!!.playWhenReady = true

            // insert database
            if (!AppConfig.isDownloaded) {
                // Downloaded songs are not passed to addRecentSong; the online flag goes along
                // with the song.
                databaseHelper.addRecentSong(AppConfig.songs[AppConfig.playPos], AppConfig.isOnline)
            }
        } catch (e: Exception) {
            // Clearing the flags keeps the buffering indicator from staying on after a failed
            // start.
            e.printStackTrace()
            isPreparing = false
            sendBufferingState(false)
        }
    }

    fun stopPlayback(intent: Intent) {
        try {
            AppConfig.isPlayed = false
            player!!.playWhenReady = false
            updatePlayIcon(false)
            // The notification is detached before the player is released; afterwards isPlaying
            // returns false and getDuration returns 0 through their null checks.
            notificationManager?.setPlayer(null)
            player!!.stop()
            player!!.release()
            player = null

            // The inner try lets onDestroy repeat these calls: a second unregisterReceiver throws
            // IllegalArgumentException, which is only logged.
            try {
                audioManager.abandonAudioFocus(audioFocusListener)
                audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver)
                unregisterReceiver(phoneStateReceiver)
                unregisterReceiver(noisyReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            stopService(intent)
            stopForeground(true)
            stopSelf()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Performs the same teardown as stopPlayback, plus the media session, action receiver, wake
     * lock and database; every step tolerates work that stopPlayback has already done.
     */
    override fun onDestroy() {
        try {
            AppConfig.isPlayed = false
            notificationManager?.setPlayer(null)
            player?.release()
            player = null
            mediaSession?.release()

            try {
                audioManager.abandonAudioFocus(audioFocusListener)
                audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver)
                unregisterReceiver(phoneStateReceiver)
                unregisterReceiver(noisyReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            stopForeground(true)
            stopSelf()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is a separate try, so the action receiver, wake lock and database are still handled
        // if the first block failed.
        try {
            unregisterReceiver(actionReceiver)

            if (wakeLock.isHeld) {
                wakeLock.release()
            }

            databaseHelper.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cleared last, so getInstance returns null only once teardown is finished.
        instance = null
        super.onDestroy()
    }

    /**
     * After a START_STICKY restart the system may pass a null intent; intent!! then throws, and
     * the catch only logs it, so nothing plays.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            when (intent!!.action) {
                "action.ACTION_PLAY" -> startPlayback()
                "action.ACTION_TOGGLE" -> togglePlayPause()
                "action.ACTION_SEEKTO" -> player!!.seekTo(player!!.currentMediaItemIndex, intent.extras!!.getLong("seekto"))
                "action.ACTION_STOP" -> stopPlayback(intent)
                "action.ACTION_PREVIOUS" -> {
                    // Streaming without a connection only shows a toast and leaves playPos
                    // unchanged.
                    if (AppConfig.isOnline && !networkHelper.isNetworkConnected()) {
                        Toast.makeText(
                            applicationContext,
                            resources.getString(R.string.error_internet_not_connected),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        playPrevious()
                        // This moves an already loaded playlist to the new index, which playNext
                        // and playPrevious leave to their caller.
                        player!!.seekToDefaultPosition(AppConfig.playPos)
                    }
                }
                "action.ACTION_NEXT" -> {
                    if (AppConfig.isOnline && !networkHelper.isNetworkConnected()) {
                        Toast.makeText(
                            applicationContext,
                            resources.getString(R.string.error_internet_not_connected),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        playNext()
                        player!!.seekToDefaultPosition(AppConfig.playPos)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    /**
     * onStartCommand is overridden without calling super, so IntentService never hands intents to
     * this method.
     */
    override fun onHandleIntent(intent: Intent?) {}

    /**
     * Relies entirely on the interface's default methods.
     */
    inner class EmptyListener : PlayerNotificationManager.NotificationListener

    inner class NotificationCallbacks : PlayerNotificationManager.MediaDescriptionAdapter {
        /**
         * The notification calls this whenever it rebuilds, so it also detects the player moving
         * to another item on its own.
         */
        override fun getCurrentContentTitle(player: Player): CharSequence {
            val idx = player.currentMediaItemIndex
            // follow the player only while it holds the queue (a tapped list waits for its ad)
            if (idx != AppConfig.playPos && player.currentMediaItem?.mediaId == AppConfig.songs.getOrNull(idx)?.id) {
                try {
                    // Example: playPos is 2 and the player reached window 3, whose mediaId equals
                    // songs[3].id, so playPos becomes 3 and the song event, artwork and
                    // addRecentSong follow. If the ids differ, playPos is kept.
                    AppConfig.playPos = idx
                    GlobalBus.getBus().postSticky(AppConfig.songs[AppConfig.playPos])
                    if (notificationManager != null) {
                        ArtworkTask(this@PlayerService).execute()
                    }

                    GlobalBus.getBus().postSticky(AlbumItem("", "", "", ""))

                    // insert database
                    if (!AppConfig.isDownloaded) {
                        databaseHelper.addRecentSong(AppConfig.songs[AppConfig.playPos], AppConfig.isOnline)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The title comes from AppConfig.songs at playPos, not from the player's media
            // metadata.
            return AppConfig.songs[AppConfig.playPos].title
        }

        override fun getCurrentContentText(player: Player): CharSequence? {
            return AppConfig.songs[AppConfig.playPos].artist
        }

        /**
         * Returns the cached bitmap at once, which may be null or the previous track's, and keeps
         * the callback so loadArtwork can deliver the new one.
         */
        override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
            artworkTarget = callback
            return artwork
        }

        override fun createCurrentContentIntent(player: Player): PendingIntent? {
            val notificationIntent = Intent(this@PlayerService, SplashActivity::class.java)
            notificationIntent.action = Intent.ACTION_MAIN
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            notificationIntent.putExtra("isnoti", true)
            // FLAG_IMMUTABLE satisfies the mutability flag that Android 12 and later require; the
            // isnoti extra marks the launch as coming from the notification.
            return PendingIntent.getActivity(
                this@PlayerService,
                0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    inner class PhoneStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Any phone state change only pauses, and only while playing, so the end of a call
                // never resumes playback.
                if (player!!.playWhenReady) togglePlayPause()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    inner class BecomingNoisyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Audio-becoming-noisy arrives when output moves off headphones; like the phone
                // receiver, it can only pause.
                if (player!!.playWhenReady) togglePlayPause()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    var mediaSession: MediaSessionCompat? = null
    var bandwidthMeter: DefaultBandwidthMeter? = null
    /**
     * Cached across startPlayback calls and handed to the encrypted factory together with the key
     * and IV.
     */
    var cipher: Cipher? = null
    var secretKey: SecretKeySpec? = null
    var mediaSessionConnector: MediaSessionConnector? = null
    var actionReceiver: ExoActionReceiver? = null

    inner class ExoActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Unlike the ACTION_NEXT and ACTION_PREVIOUS intents, these branches do not check the
            // network or seek after playPos changes.
            when (intent.action) {
                "com.google.android.exoplayer.next" -> {
                    playNext()
                }
                "com.google.android.exoplayer.prev" -> {
                    playPrevious()
                }
                "com.google.android.exoplayer.stop" -> {
                    // The broadcast intent itself is what stopPlayback passes to stopService.
                    stopPlayback(intent)
                }
            }
        }
    }

    companion object {
        /**
         * Read only in startPlayback's offline branch, together with ivBytes.
         */
        @JvmField
        val keyBytes: ByteArray = "YOUR_AES_KEY_16B".toByteArray()

        @JvmField
        val ivBytes: ByteArray = "YOUR_AES_IV_16BY".toByteArray()

        /**
         * Set by startPlayback and read by preparePlaylist, so a factory must be chosen before a
         * playlist is built; otherwise the !! there throws.
         */
        @JvmField
        var dataSourceFactory: DataSource.Factory? = null

        /**
         * Null before onCreate and after stopPlayback or onDestroy.
         */
        @JvmField
        var player: ExoPlayer? = null

        @JvmField
        var instance: PlayerService? = null

        @JvmStatic
        fun isPlaying(): Boolean = player?.playWhenReady == true

        @JvmStatic
        fun togglePlayPause() {
            // Throws if the player is null; the receivers calling this catch the exception.
            player!!.playWhenReady = !player!!.playWhenReady
            updatePlayIcon(player!!.playWhenReady)
        }

        @JvmStatic
        fun sendBufferingState(isBuffering: Boolean) {
            // Clearing the buffering state also posts the empty AlbumItem, as updatePlayIcon does.
            if (!isBuffering) {
                GlobalBus.getBus().postSticky(AlbumItem("", "", "", ""))
            }
            GlobalBus.getBus().postSticky(LabeledToggle("buffer", isBuffering))
        }

        @JvmStatic
        fun updatePlayIcon(isPlaying: Boolean) {
            try {
                // Both posts are sticky, so a screen subscribing later receives the latest play
                // state.
                GlobalBus.getBus().postSticky(AlbumItem("", "", "", ""))
                GlobalBus.getBus().postSticky(LabeledToggle("playicon", isPlaying))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun loadArtwork(service: PlayerService, albumArt: String) {
            try {
                service.artwork = if (AppConfig.isOnline) {
                    val url = URL(albumArt)
                    // The https substring decides which connection class the connection is cast
                    // to.
                    if (albumArt.contains("https://")) {
                        val connection = url.openConnection() as HttpsURLConnection
                        connection.doInput = true
                        connection.connect()
                        connection.inputStream.use { BitmapFactory.decodeStream(it) }
                    } else {
                        val connection = url.openConnection() as HttpURLConnection
                        connection.doInput = true
                        connection.connect()
                        connection.inputStream.use { BitmapFactory.decodeStream(it) }
                    }
                } else {
                    try {
                        // Offline artwork is read as a content Uri; any failure there falls back
                        // to the bundled placeholder drawable.
                        MediaStore.Images.Media.getBitmap(
                            service.contentResolver,
                            Uri.parse(albumArt)
                        )
                    } catch (e: Exception) {
                        BitmapFactory.decodeResource(
                            service.resources,
                            R.drawable.placeholder_song_light
                        )
                    }
                }
                // This runs only if the notification has already asked for an icon and a bitmap
                // was produced.
                service.artworkTarget?.let {
                    service.artwork?.let { bitmap ->
                        it.onBitmap(bitmap)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // every song's end follows the panel's modes: repeat plays it again, shuffle picks the next at random
        @JvmStatic
        fun updatePlayModes() {
            // REPEAT_MODE_ONE makes the player loop the current item itself.
            player?.repeatMode = if (AppConfig.isRepeat) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
            player?.shuffleModeEnabled = AppConfig.isShuffle
        }

        @JvmStatic
        fun getDuration(): Long {
            // ExoPlayer reports C.TIME_UNSET when the duration is not yet known, and that value is
            // passed through unchanged.
            return player?.duration ?: 0L
        }

        // picks the stream url for the selected quality, falling back to the next available one
        private fun streamUriChange(song: Song): Uri =
            if (AppConfig.streamQuality != 2) {
                if (AppConfig.streamQuality != 3) {
                    Uri.parse(song.url)
                } else if (song.urlLow.isNotEmpty()) {
                    Uri.parse(song.urlLow)
                } else {
                    Uri.parse(song.url)
                }
            } else if (song.urlHigh.isNotEmpty()) {
                // Example: quality 2 with an empty urlHigh and a non-empty urlLow yields urlLow.
                // Quality 3 tries only urlLow, and any other quality goes straight to url.
                Uri.parse(song.urlHigh)
            } else if (song.urlLow.isNotEmpty()) {
                Uri.parse(song.urlLow)
            } else {
                Uri.parse(song.url)
            }

        @JvmStatic
        fun preparePlaylist() {
            val mediaSources: MutableList<MediaSource> = ArrayList<MediaSource>()
            // One ProgressiveMediaSource is built per song, in list order, with the song id as
            // mediaId; getCurrentContentTitle relies on that id to tell whether the player still
            // holds this list.
            for (song in AppConfig.songs) {
                val factory = dataSourceFactory!!
                // A fresh extractor factory is created for each source.
                val extractorsFactory = DefaultExtractorsFactory()
                val mediaItem = MediaItem.Builder().setUri(streamUriChange(song)).setMediaId(song.id)
                    .setMediaMetadata(MediaMetadata.Builder().setTitle(song.title).setArtist(song.artist).build()).build()
                mediaSources.add(
                    ProgressiveMediaSource.Factory(factory, extractorsFactory).createMediaSource(mediaItem)
                )
            }

            // replace the player's media sources with the new list
            player!!.setMediaSources(mediaSources)
        }

        @JvmStatic
        fun getInstance(): PlayerService? {
            return instance
        }

    }
}
