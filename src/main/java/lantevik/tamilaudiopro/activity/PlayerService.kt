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
import android.os.Looper
import android.os.PowerManager
import android.provider.MediaStore
import android.support.v4.media.session.MediaSessionCompat
import android.telephony.TelephonyManager
import android.widget.Toast
import bus.GlobalBus
import com.vmstudio.masstamilanpro.R
import config.AppConfig
import d7.d_2
import e7.j_2
import e7.p_2
import e7.r_2
import e7.v_2
import f7.t_2
import app.ads3.AdManager
import app.ads3.AudioDatabase
import helpers.EncryptedDataSourceFactory
import app.ads3.LabeledToggle
import items.AlbumItem
import items.Song
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.Random
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.HttpsURLConnection
import app.eventstore.n_2
import kotlin.jvm.internal.i_2
import lantevik.tamilaudiopro.utils.MediaButtonIntentReceiver
import o5.d1_2
import o5.e0_2
import o5.e1_2
import o5.g1_2
import o5.j0_2
import o5.m_2
import o5.o0_2
import o5.r0_2
import o5.r1_2
import o5.s0_2
import o5.u_2
import o5.y0_2
import playback.ArtworkTask
import app.listeners2.AudioFocusListener
import q6.o_2
import q6.x_2
import s5.c_2
import s5.h_2

class PlayerService : IntentService(null), e1_2.c_2 {

    // region Player
    lateinit var networkHelper: AdManager
    lateinit var databaseHelper: AudioDatabase
    var artwork: Bitmap? = null
    lateinit var mediaButtonReceiver: ComponentName
    lateinit var audioManager: AudioManager
    lateinit var wakeLock: PowerManager.WakeLock
    var notificationManager: d_2? = null
    var artworkTarget: d_2.a_2? = null
    var isPreparing = false
    val emptyListener = EmptyListener()
    val notificationCallbacks = NotificationCallbacks()
    val phoneStateReceiver = PhoneStateReceiver()
    val noisyReceiver = BecomingNoisyReceiver()
    val audioFocusListener = AudioFocusListener(this)
    // endregion

    @Deprecated("Deprecated in Java")
    override fun onCreate() {
        networkHelper = AdManager(applicationContext)
        databaseHelper = AudioDatabase(applicationContext)

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        mediaButtonReceiver = ComponentName(packageName, MediaButtonIntentReceiver::class.java.name)
        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver)

        try {
            registerReceiver(phoneStateReceiver, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
            registerReceiver(noisyReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        streamConfig = p_2(null, com.google.common.collect.d0_2.i, 2000, f7.b_2.a, false)

        val playerBuilder = u_2(applicationContext)
        i_2.k(!playerBuilder.t)
        playerBuilder.t = true
        val exoPlayer = e0_2(playerBuilder)
        player = exoPlayer
        exoPlayer.l.a(this)

        wakeLock = (getSystemService(POWER_SERVICE) as PowerManager).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, javaClass.name)
        wakeLock.setReferenceCounted(false)

        // apply the audio attributes and let the player handle audio focus
        val audioAttributes = q5.d_2(2, 0, 1, 1, 0)
        exoPlayer.l0()
        if (!exoPlayer.b0) {
            val listeners = exoPlayer.l
            if (!f7.d0_2.a(exoPlayer.W, audioAttributes)) {
                exoPlayer.W = audioAttributes
                exoPlayer.d0(1, 3, audioAttributes)
                val streamType = f7.d0_2.r(1)
                exoPlayer.B.b(streamType)
                listeners.c(20, j5.g(audioAttributes, 2))
            }
            val focusManager = exoPlayer.A
            focusManager.c(audioAttributes)
            exoPlayer.h.d(audioAttributes)
            val playWhenReady = exoPlayer.g()
            val playerCommand = focusManager.e(exoPlayer.r(), playWhenReady)
            exoPlayer.i0(playerCommand, if (!playWhenReady || playerCommand == 1) 1 else 2, playWhenReady)
            listeners.b()
        }

        mediaSession = MediaSessionCompat(this, resources.getString(R.string.app_name))
        mediaSession!!.a.a.setActive(true)
        for (activeListener in mediaSession!!.c) {
            activeListener.a()
        }
        val connector = t5.a_2(mediaSession)
        mediaSessionConnector = connector

        // connect the player to the media session
        val connectedPlayer = player
        var sameLooper = true
        if (connectedPlayer != null && connectedPlayer.s != connector.b) {
            sameLooper = false
        }
        i_2.g(sameLooper)
        val previousPlayer = connector.i
        val componentListener = connector.c
        if (previousPlayer != null) {
            previousPlayer.a(componentListener)
        }
        connector.i = connectedPlayer
        if (connectedPlayer != null) {
            connectedPlayer.l.a(componentListener)
        }
        connector.d()
        connector.c()

        // register the queue navigator with the media session connector
        val mediaNavigator = MediaQueueNavigator(mediaSession!!)
        val currentNavigator = connector.j
        if (currentNavigator != mediaNavigator) {
            val commandReceivers = connector.d
            if (currentNavigator != null) {
                commandReceivers.remove(currentNavigator)
            }
            connector.j = mediaNavigator
            if (!commandReceivers.contains(mediaNavigator)) {
                commandReceivers.add(mediaNavigator)
            }
        }
        val items: MutableList<MediaSessionCompat.QueueItem> = ArrayList()
        for (i in AppConfig.songs.indices) {
            val desc = mediaNavigator.getMediaDescription(i)
            items.add(MediaSessionCompat.QueueItem(null, desc, i.toLong()))
        }
        mediaSession!!.d(items)

        // ExoNoti Actions
        actionReceiver = ExoActionReceiver()
        val actionFilters = IntentFilter()
        actionFilters.addAction("com.google.android.exoplayer.prev")
        actionFilters.addAction("com.google.android.exoplayer.next")
        actionFilters.addAction("com.google.android.exoplayer.next")
        actionFilters.addAction("com.google.android.exoplayer.stop")
        registerReceiver(actionReceiver, actionFilters)

        super.onCreate()
    }

    fun playNext() {
        isPreparing = true
        sendBufferingState(true)
        if (AppConfig.isShuffle) {
            AppConfig.playPos = Random().nextInt(AppConfig.songs.size - 1 + 1)
        } else {
            if (AppConfig.playPos < AppConfig.songs.size - 1) {
                AppConfig.playPos++
            } else {
                AppConfig.playPos = 0
            }
        }

        if (player!!.G().o() != 0) {
            player!!.e0(true)
        } else startPlayback()
    }

    fun playPrevious() {
        isPreparing = true
        sendBufferingState(true)
        if (AppConfig.isShuffle) {
            AppConfig.playPos = Random().nextInt(AppConfig.songs.size - 1 + 1)
        } else {
            if (AppConfig.playPos > 0) {
                AppConfig.playPos--
            } else {
                AppConfig.playPos = AppConfig.songs.size - 1
            }
        }

        if (player!!.G().o() != 0) {
            player!!.e0(true)
        } else startPlayback()
    }

    override fun B(i: Int) {}

    override fun D(c: s6.c_2) {}

    override fun F(i: Int) {}

    override fun G(a: e1_2.a_2) {}

    override fun H(i: Int, d: e1_2.d_2, d1: e1_2.d_2) {}

    override fun J(z: Boolean) {}

    override fun L(i: Int, z: Boolean) {}

    override fun N(s: s0_2) {}

    override fun O(i: Int) {
        // 3: ready
        if (i == 3) {
            player!!.t()
            if (isPreparing) {
                isPreparing = false
                AppConfig.isPlayed = true
                sendBufferingState(false)

                GlobalBus.getBus().g(AppConfig.songs[AppConfig.playPos])
                if (notificationManager == null) {
                    val appName = resources.getString(R.string.app_name)
                    t_2.a(this, appName, R.string.app_name, R.string.app_name, 4)
                    val manager = d_2(
                        this,
                        appName,
                        111111,
                        notificationCallbacks,
                        emptyListener,
                        R.drawable.ic_notification,
                        R.drawable.ic_play,
                        R.drawable.ic_pause,
                        com.wortise.ads.R.drawable.exo_notification_stop,
                        com.wortise.ads.R.drawable.exo_notification_rewind,
                        com.wortise.ads.R.drawable.exo_notification_fastforward,
                        R.drawable.ic_skip_previous,
                        R.drawable.ic_skip_next
                    )
                    notificationManager = manager

                    // attach the player to the notification manager
                    val exoPlayer = player
                    i_2.k(Looper.myLooper() == Looper.getMainLooper())
                    val onMainLooper: Boolean
                    if (exoPlayer != null) {
                        onMainLooper = exoPlayer.s == Looper.getMainLooper()
                    } else {
                        onMainLooper = true
                    }
                    i_2.g(onMainLooper)
                    val previousPlayer = manager.q
                    if (previousPlayer != exoPlayer) {
                        val playerListener = manager.i
                        if (previousPlayer != null) {
                            previousPlayer.a(playerListener)
                            if (exoPlayer == null) {
                                manager.d()
                            }
                        }
                        manager.q = exoPlayer
                        if (exoPlayer != null) {
                            exoPlayer.l.a(playerListener)
                            val handler = manager.f
                            if (!handler.hasMessages(0)) {
                                handler.sendEmptyMessage(0)
                            }
                        }
                    }

                    if (manager.G != 2) {
                        manager.G = 2
                        manager.b()
                    }
                    if (!manager.A) {
                        manager.A = true
                        manager.b()
                    }
                    if (manager.z) {
                        manager.z = false
                        manager.b()
                    }
                    if (manager.y) {
                        manager.y = false
                        manager.b()
                    }
                    if (!manager.v) {
                        manager.v = true
                        manager.b()
                    }
                    if (!manager.u) {
                        manager.u = true
                        manager.b()
                    }
                    if (!manager.B) {
                        manager.B = true
                        manager.b()
                    }
                    if (!manager.x) {
                        manager.x = true
                        manager.b()
                    }
                    if (!manager.w) {
                        manager.w = true
                        manager.b()
                    }
                    val sessionToken = mediaSession!!.a.b
                    if (!f7.d0_2.a(manager.t, sessionToken)) {
                        manager.t = sessionToken
                        manager.b()
                    }
                    ArtworkTask(this).execute()
                } else {
                    ArtworkTask(this).execute()
                }
            }
        } else if (i == 4) {
            // 4: ended
            if (AppConfig.isRepeat) {
                val exoPlayer = player!!
                exoPlayer.f(exoPlayer.B(), 0L)
            } else if (AppConfig.isShuffle) {
                AppConfig.playPos = Random().nextInt(AppConfig.songs.size - 1 + 1)
            } else {
                playNext()
            }
            startPlayback()
        }
    }

    override fun Q(r: r1_2) {}

    override fun S(z: Boolean) {}

    override fun T(n: o5.n_2) {}

    override fun W(i: Int, z: Boolean) {}

    override fun X(n: o5.n_2) {
        player!!.e0(false)
        sendBufferingState(false)
        updatePlayIcon(false)
    }

    override fun Z(i: Int) {}

    override fun b(o: g7.o_2) {}

    override fun c0(d: q5.d_2) {}

    override fun e0(i: Int, z: Boolean) {}

    override fun f() {}

    override fun h(a: h6.a_2) {}

    override fun i0(r: r0_2, i: Int) {}

    override fun j0(e: e1_2, b: e1_2.b_2) {}

    override fun k0(i: Int, i1: Int) {}

    override fun l0(m: m_2) {}

    override fun m() {}

    override fun m0(d: d1_2) {}

    override fun n0(z: Boolean) {
        updatePlayIcon(z)
        if (z) {
            if (!wakeLock.isHeld) wakeLock.acquire(60000L)
        } else if (wakeLock.isHeld) wakeLock.release()
    }

    override fun o() {}

    override fun p(z: Boolean) {}

    override fun r(list: List<*>) {}

    override fun u() {}

    fun startPlayback() {
        isPreparing = true
        sendBufferingState(true)
        try {
            dataSourceFactory = if (AppConfig.isOnline || !AppConfig.isDownloaded) {
                r_2(applicationContext, f7.d0_2.u(applicationContext), streamConfig)
            } else {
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
                    streamConfig
                )
            }

            if (!AppConfig.isNewPlaylist) {
                if (player!!.G().o() != 0) {
                    if (AppConfig.playPos >= player!!.G().o()) {
                        preparePlaylist()
                    }
                } else {
                    preparePlaylist()
                }
            } else {
                preparePlaylist()
            }

            player!!.s(AppConfig.playPos)
            player!!.n()
            player!!.e0(true)

            // insert database
            if (!AppConfig.isDownloaded) {
                databaseHelper.addRecent(AppConfig.songs[AppConfig.playPos], AppConfig.isOnline)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopPlayback(intent: Intent) {
        try {
            AppConfig.isPlayed = false
            player!!.e0(false)
            updatePlayIcon(false)
            player!!.stop()
            player!!.b0()
            player = null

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

    override fun onDestroy() {
        try {
            AppConfig.isPlayed = false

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
        try {
            unregisterReceiver(actionReceiver)

            if (wakeLock.isHeld) {
                wakeLock.release()
            }

            databaseHelper.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            when (intent!!.action) {
                "action.ACTION_PLAY" -> startPlayback()
                "action.ACTION_TOGGLE" -> togglePlayPause()
                "action.ACTION_SEEKTO" -> {
                    val tempSeek = intent.extras!!.getLong("seekto")
                    player!!.f(player!!.B(), tempSeek.toInt().toLong())
                }
                "action.ACTION_STOP" -> stopPlayback(intent)
                "action.ACTION_PREVIOUS" -> {
                    if (AppConfig.isOnline && !networkHelper.isNetworkAvailable()) {
                        Toast.makeText(
                            applicationContext,
                            resources.getString(R.string.error_internet_not_connected),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        playPrevious()
                        player!!.s(AppConfig.playPos)
                    }
                }
                "action.ACTION_NEXT" -> {
                    if (AppConfig.isOnline && !networkHelper.isNetworkAvailable()) {
                        Toast.makeText(
                            applicationContext,
                            resources.getString(R.string.error_internet_not_connected),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        playNext()
                        player!!.s(AppConfig.playPos)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return START_STICKY
    }

    override fun onHandleIntent(intent: Intent?) {}

    inner class EmptyListener : d_2.d_3

    inner class NotificationCallbacks : d_2.b_2 {
        override fun e() {}

        override fun c(player: e1_2?): CharSequence? {
            if (player != null) {
                val idx = player.p()
                if (idx != AppConfig.playPos) {
                    try {
                        AppConfig.playPos = idx
                        GlobalBus.getBus().g(AppConfig.songs[AppConfig.playPos])
                        if (notificationManager != null) {
                            ArtworkTask(this@PlayerService).execute()
                        }

                        val almodSend = AlbumItem("", "", "", "")
                        GlobalBus.getBus().g(almodSend)

                        // insert database
                        if (!AppConfig.isDownloaded) {
                            databaseHelper.addRecent(AppConfig.songs[AppConfig.playPos], AppConfig.isOnline)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return AppConfig.songs[AppConfig.playPos].title
        }

        override fun d(player: e1_2?): CharSequence? {
            return AppConfig.songs[AppConfig.playPos].artist
        }

        override fun a(player: e1_2, callback: d_2.a_2): Bitmap? {
            artworkTarget = callback
            return artwork
        }

        override fun b(): PendingIntent {
            val notificationIntent = Intent(this@PlayerService, SplashActivity::class.java)
            notificationIntent.action = Intent.ACTION_MAIN
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            notificationIntent.putExtra("isnoti", true)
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
                if (player!!.g()) togglePlayPause()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    inner class BecomingNoisyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (player!!.g()) togglePlayPause()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    var mediaSession: MediaSessionCompat? = null
    var streamConfig: p_2? = null
    var cipher: Cipher? = null
    var secretKey: SecretKeySpec? = null
    val keyBytes: ByteArray = "YOUR_AES_KEY_16B".toByteArray()
    val ivBytes: ByteArray = "YOUR_AES_IV_16BY".toByteArray()
    var mediaSessionConnector: t5.a_2? = null
    var actionReceiver: ExoActionReceiver? = null

    inner class ExoActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.google.android.exoplayer.next" -> {
                    val exoPlayer = player
                    playNext()
                }
                "com.google.android.exoplayer.prev" -> {
                    val exoPlayer = player
                    playPrevious()
                }
                "com.google.android.exoplayer.stop" -> {
                    val exoPlayer = player
                    stopPlayback(intent)
                }
            }
        }
    }

    companion object {
        @JvmField
        var dataSourceFactory: j_2.a_2? = null

        @JvmField
        var player: e0_2? = null

        @JvmField
        var instance: PlayerService? = null

        @JvmStatic
        fun isPlaying(): Boolean = player?.g() == true

        @JvmStatic
        fun togglePlayPause() {
            player!!.e0(!player!!.g())
            updatePlayIcon(player!!.g())
        }

        @JvmStatic
        fun sendBufferingState(sendBuff: Boolean) {
            if (!sendBuff) {
                val almodSend = AlbumItem("", "", "", "")
                GlobalBus.getBus().g(almodSend)
            }
            val bufferSend = LabeledToggle("buffer", sendBuff)
            GlobalBus.getBus().g(bufferSend)
        }

        @JvmStatic
        fun updatePlayIcon(isPlaying: Boolean) {
            try {
                val almodSend = AlbumItem("", "", "", "")
                GlobalBus.getBus().g(almodSend)
                val bufferSend = LabeledToggle("playicon", isPlaying)
                GlobalBus.getBus().g(bufferSend)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun loadArtwork(service: PlayerService, album_art: String) {
            try {
                service.artwork = if (AppConfig.isOnline) {
                    val url = URL(album_art)
                    val bmp: Bitmap?
                    bmp = if (album_art.contains("https://")) {
                        val connection = url.openConnection() as HttpsURLConnection
                        connection.doInput = true
                        connection.connect()
                        val input = connection.inputStream
                        BitmapFactory.decodeStream(input)
                    } else {
                        val connection = url.openConnection() as HttpURLConnection
                        connection.doInput = true
                        connection.connect()
                        val input = connection.inputStream
                        BitmapFactory.decodeStream(input)
                    }
                    bmp
                } else {
                    try {
                        MediaStore.Images.Media.getBitmap(
                            service.contentResolver,
                            Uri.parse(album_art)
                        )
                    } catch (e: Exception) {
                        BitmapFactory.decodeResource(
                            service.resources,
                            R.drawable.placeholder_song_light
                        )
                    }
                }
                service.artworkTarget?.let {
                    service.artwork?.let { bitmap ->
                        it.`this$0`.f
                            .obtainMessage(1, it.a, -1, bitmap)
                            .sendToTarget()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun getDuration(): Long {
            return player?.duration ?: 0L
        }

        // picks the stream url for the selected quality, falling back to the next available one
        private fun streamUriChange(song: Song): Uri =
            if (AppConfig.streamQuality != 2) {
                if (AppConfig.streamQuality != 3) {
                    Uri.parse(song.url)
                } else if (song.mediumUrl.isNotEmpty()) {
                    Uri.parse(song.mediumUrl)
                } else {
                    Uri.parse(song.url)
                }
            } else if (song.highUrl.isNotEmpty()) {
                Uri.parse(song.highUrl)
            } else if (song.mediumUrl.isNotEmpty()) {
                Uri.parse(song.mediumUrl)
            } else {
                Uri.parse(song.url)
            }

        @JvmStatic
        fun preparePlaylist() {
            val mediaSources: MutableList<o_2> = ArrayList<o_2>()
            for (song in AppConfig.songs) {
                val factory = dataSourceFactory
                val extractorsFactory = n_2(u5.f_2(), 3)
                val drmLock = Any()
                val loadErrorPolicy = v_2()
                val itemBuilder = r0_2.a_2()
                itemBuilder.b = streamUriChange(song)
                val mediaItem = itemBuilder.a()
                val drmConfiguration = mediaItem.d.c
                val drmSessionManager: h_2
                if (drmConfiguration != null && f7.d0_2.a >= 18) {
                    drmSessionManager = synchronized(drmLock) {
                        var manager: h_2? = null
                        if (!f7.d0_2.a(drmConfiguration, null)) {
                            manager = c_2.a(drmConfiguration)
                        }
                        manager!!
                    }
                } else {
                    drmSessionManager = h_2.a
                }
                mediaSources.add(
                    x_2(
                        mediaItem,
                        factory, extractorsFactory,
                        drmSessionManager, loadErrorPolicy,
                        1048576
                    )
                )
            }

            // replace the player's media sources with the new list
            val exoPlayer = player!!
            exoPlayer.l0()
            exoPlayer.l0()
            exoPlayer.W()
            exoPlayer.currentPosition
            exoPlayer.H++
            val holderSnapshots = exoPlayer.o
            if (!holderSnapshots.isEmpty()) {
                val size = holderSnapshots.size
                for (index in size - 1 downTo 0) {
                    exoPlayer.o.removeAt(index)
                }
                exoPlayer.M = exoPlayer.M.b(size)
            }
            val holders = ArrayList<y0_2.c_2>()
            for (index in mediaSources.indices) {
                val mediaSource = mediaSources[index]
                val holder = y0_2.c_2(mediaSource, exoPlayer.p)
                holders.add(holder)
                holderSnapshots.add(index + 0, e0_2.d_2(holder.a.o, holder.b))
            }
            exoPlayer.M = exoPlayer.M.e(holders.size)
            val timeline = g1_2(exoPlayer.o, exoPlayer.M)
            if (!timeline.p() && -1 >= timeline.h) {
                throw o0_2()
            }
            val startWindowIndex = timeline.a(exoPlayer.G)
            val playbackInfo = exoPlayer.Z(
                exoPlayer.e0, timeline,
                exoPlayer.a0(timeline, startWindowIndex, -9223372036854775807L)
            )
            var playbackState = 2
            val maskedState = playbackInfo.e
            if (startWindowIndex != -1 && maskedState != 1) {
                if (timeline.p() || startWindowIndex >= timeline.h) {
                    playbackState = 4
                }
            } else {
                playbackState = maskedState
            }
            val newPlaybackInfo = playbackInfo.f(playbackState)
            val startPositionUs = f7.d0_2.z(-9223372036854775807L)
            val shuffleOrder = exoPlayer.M
            val internalPlayer = exoPlayer.k
            val message = j0_2.a_2(holders, shuffleOrder, startWindowIndex, startPositionUs)
            internalPlayer.j.j(17, message).a()
            exoPlayer.j0(
                newPlaybackInfo, 0, 1, false,
                !exoPlayer.e0.b.a.equals(newPlaybackInfo.b.a) && !exoPlayer.e0.a.p(),
                4, exoPlayer.V(newPlaybackInfo), -1
            )
        }

        @JvmStatic
        fun getInstance(): PlayerService {
            if (instance == null) instance = PlayerService()
            return instance!!
        }

    }
}
