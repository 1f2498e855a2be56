/*
 * Wraps one Android MediaPlayer for the player service and keeps it in step with
 * PlayerController's live data, the media session, the notification and the saved music
 * preferences. Track requests enter through initMediaPlayer, which either handles a same-track
 * request in place or resets the player and prepares the new source on an IO coroutine. onPrepared
 * then starts or positions playback, and onCompletion picks the next track from repeatMode,
 * skipCount and the playlist. A request made while a prepare is in flight is parked in
 * currentMusicData and replayed by applyPendingMusic once preparing ends, whether it succeeded or
 * failed. Most methods read mediaPlayer directly, so they need a player built by an earlier
 * initMediaPlayer.
 */
package app.player

import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.core.AppGlobals
import app.toast.LogUtils
import app.util.file.CoroutineUtils
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import com.obdator.play.music.db.repository.FavoritesRepository
import com.obdator.play.music.db.repository.PlayHistoryRepository
import com.obdator.play.music.models.Music
import com.obdator.play.music.player.PlayerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Registers itself as the prepared, completion and error listener of the one player it builds, so
 * the three callbacks below drive the playback flow.
 */
class MediaPlayerHolder(
    val playerService: PlayerService,
) : MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener {
    /**
     * Built on the first initMediaPlayer that reaches the loading step, then reused after reset;
     * reading it earlier throws, which is why several callers check hasMediaPlayer first.
     */
    lateinit var mediaPlayer: MediaPlayer
    @JvmField var progressExecutor: ScheduledExecutorService? = null
    var progressTask: Runnable? = null
    @JvmField var currentMusic: Music? = null
    @JvmField var playlist: List<Music>? = null
    /**
     * True once startForeground has posted the foreground notification; pause clears it, so the
     * next start posts the notification again rather than only updating it.
     */
    var isInitialized = false
    /**
     * One-shot flag: when set before a prepare, onPrepared seeks to pendingSeekPosition and leaves
     * the player paused instead of starting it, then clears the flag.
     */
    @JvmField var isSeekConfigured = false
    var pendingSeekPosition = 0
    /**
     * Set at the start of a load and cleared on every exit: the early returns, the null-track
     * branch, onPrepared and onError.
     */
    var isPreparing = false
    /**
     * Each completion with a positive count consumes one and skips forward instead of applying
     * repeatMode.
     */
    @JvmField var skipCount = 0
    /**
     * Holds only the latest request made while preparing; an earlier pending request is
     * overwritten.
     */
    var currentMusicData: Music? = null
    var repeatMode = AnyPlayApplication.musicPrefs.run { prefs.getInt(repeatModeKey, 0) }
    /**
     * Read once at construction, so a later change to this preference does not reach this holder.
     */
    val isSpeedConfigured = AnyPlayApplication.musicPrefs.run { prefs.getBoolean(latestSpeedKey, false) }
    @JvmField var playbackSpeed = AnyPlayApplication.musicPrefs.run { prefs.getFloat(speedKey, 1.0f) }
    @JvmField var playbackState = 2
    val scope = CoroutineUtils.createScope()
    val playlistObserver = PlaylistObserver(this)
    val currentMusicObserver = CurrentMusicObserver(this)
    val playbackStateObserver = StartupMusicObserver(this)
    val progressObserver = QueueInsertObserver(this)
    val queueObserver = PlaylistMergeObserver(this)
    val notificationController = NotificationController(this)
    @JvmField val sessionController = MediaSessionHelper(this)
    val audioFocusController = AudioFocusHelper(this)
    val favoriteRepository = FavoritesRepository.getInstance()

    /**
     * The observers hold this holder and are registered with observeForever, so they stay attached
     * for as long as these live data objects exist.
     */
    init {
        PlayerController.queueLiveData.observeForever(playlistObserver)
        PlayerController.currentMusicLiveData.observeForever(currentMusicObserver)
        PlayerController.lastMusicLiveData.observeForever(playbackStateObserver)
        PlayerController.musicLiveData.observeForever(progressObserver)
        PlayerController.playlistLiveData.observeForever(queueObserver)
    }

    // Plays the music that was requested while another one was still preparing
    fun applyPendingMusic() {
        val pendingMusic = currentMusicData
        currentMusicData = null
        if (pendingMusic != null && pendingMusic != currentMusic) {
            initMediaPlayer(pendingMusic)
        }
    }

    /**
     * Returns -1 when there is no playlist or the current track is not in it, because indexOf
     * returns -1.
     */
    val currentPlayIndex: Int
        get() {
            val playlist = playlist ?: return -1
            return playlist.indexOf(currentMusic)
        }

    fun initMediaPlayer(music: Music?) {
        // A second request during a prepare does not start loading; it waits in currentMusicData
        // until applyPendingMusic.
        if (isPreparing) {
            currentMusicData = music
            return
        }
        isPreparing = true
        val musicPath = music?.filePath
        val musicFile: File? = if (musicPath != null) CoroutineUtils.toFile(musicPath) else null
        // For a missing file the MediaStore row with that path is deleted and the file is
        // rescanned, so the library stops listing it; nothing is loaded and currentMusic is left
        // unchanged.
        if (musicFile != null) {
            if (!musicFile.exists()) {
                CoroutineUtils.showToast(R.string.error_file_not_found)
                if (music != null) {
                    val musicFilePath = music.filePath
                    if (musicFilePath != null) {
                        val musicFile = CoroutineUtils.toFile(musicFilePath)
                        val appContext = AppGlobals.appContext

                        if (!musicFile.exists()) {
                            val songPath = musicFile.absolutePath
                            val resolver = appContext.contentResolver
                            val artworkUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            if (resolver != null) {
                                resolver.delete(artworkUri, "_data=?", arrayOf(songPath))
                            }
                        }
                        val mediaScannerIntent = Intent(
                            "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                            Uri.fromFile(musicFile)
                        )
                        appContext.sendBroadcast(mediaScannerIntent)
                        val extension = CoroutineUtils.getExtension(musicFile)
                        val mimeType =
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                        MediaScannerConnection.scanFile(
                            appContext,
                            arrayOf(musicFile.absolutePath),
                            arrayOf(mimeType),
                            null
                        )
                    }
                }
                isPreparing = false
                return
            }
        }

        // metadataChanged compares with equals, detailsChanged with isSameAs. A track equal to the
        // current one whose details differ only refreshes session metadata and the saved last
        // song, without touching the player.
        val metadataChanged = currentMusic != music
        val detailsChanged = music != null && !music.isSameAs(currentMusic)
        currentMusic = music
        if (!metadataChanged && detailsChanged) {
            isPreparing = false
            PlayerController.setCurrentMusic(
                currentMusic,
                currentPlayIndex,
                true
            )
            sessionController.updateMetadata(currentMusic, playlist)
            val prefs = AnyPlayApplication.musicPrefs
            prefs.writeJson(prefs.lastSongKey, currentMusic)
            return
        }
        // Same track already playing: only republish. Same track stopped: start the already
        // prepared player instead of reloading it.
        if (isPlaying && !metadataChanged) {
            isPreparing = false
            PlayerController.setCurrentMusic(
                currentMusic,
                currentPlayIndex,
                true
            )
            return
        }
        if (!isPlaying && !metadataChanged) {
            startPlayback()
            isPreparing = false
            PlayerController.setCurrentMusic(
                currentMusic,
                currentPlayIndex,
                true
            )
            return
        }
        // Published and saved before loading, so observers see the new track while it prepares.
        PlayerController.setCurrentMusic(
            currentMusic,
            currentPlayIndex,
            false
        )
        val musicPrefs = AnyPlayApplication.musicPrefs
        musicPrefs.writeJson(musicPrefs.lastSongKey, currentMusic)
        // prepare() blocks, so reset and loading run on the IO dispatcher; the flow resumes in
        // onPrepared.
        scope.launch(Dispatchers.IO) {
            try {
                if (hasMediaPlayer()) {
                    mediaPlayer.reset()
                } else {
                    // Listeners, wake mode and audio attributes are set only when the player is
                    // first built; later loads call reset on the same object.
                    val player = MediaPlayer()
                    player.setOnPreparedListener(this@MediaPlayerHolder)
                    player.setOnCompletionListener(this@MediaPlayerHolder)
                    player.setOnErrorListener(this@MediaPlayerHolder)
                    player.setWakeMode(playerService, PowerManager.PARTIAL_WAKE_LOCK)
                    player.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    mediaPlayer = player
                }
                // A null request leaves the player reset and empty; isPreparing is cleared here
                // because onPrepared will not be called.
                if (music == null) {
                    withContext(Dispatchers.Main) {
                        PlayerController.setCurrentMusic(
                            currentMusic,
                            currentPlayIndex,
                            false
                        )
                    }
                    isPreparing = false
                    return@launch
                }
                // Tracks with an id other than -1 load through the content URI built from that id;
                // id -1 falls back to filePath.
                if (music.id != -1L) {
                    mediaPlayer.setDataSource(
                        playerService,
                        CoroutineUtils.getContentUri(music.id)
                    )
                } else {
                    mediaPlayer.setDataSource(music.filePath)
                }
                mediaPlayer.prepare()
            } catch (e2: Exception) {
                e2.printStackTrace()
                withContext(Dispatchers.Main) {
                    currentMusic = null
                    PlayerController.setCurrentMusic(currentMusic, currentPlayIndex, false)
                    if (hasMediaPlayer()) {
                        onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
                    } else {
                        isPreparing = false
                        applyPendingMusic()
                    }
                }
            }
        }
    }

    fun hasCurrentMusic(): Boolean {
        return currentMusic != null
    }

    /**
     * Returns false when nothing is current or the repository yields null.
     */
    suspend fun isFavorite(): Boolean {
        val currentMusic = currentMusic ?: return false
        return favoriteRepository.isFavorites(currentMusic.id) ?: false
    }

    fun hasMediaPlayer(): Boolean {
        return ::mediaPlayer.isInitialized
    }

    /**
     * Reports false before any player exists instead of throwing.
     */
    val isPlaying: Boolean
        get() {
            if (hasMediaPlayer()) {
                return mediaPlayer.isPlaying
            }
            return false
        }

    /**
     * stopForeground(false) keeps the notification visible; the position is saved so it can be
     * restored later.
     */
    fun pause() {
        mediaPlayer.pause()
        playerService.stopForeground(false)
        isInitialized = false
        playbackState = 2
        sessionController.updatePlaybackState(
            isPlaying,
            mediaPlayer.currentPosition,
            playbackSpeed
        )
        PlayerController.setPlayMode(playbackState)
        scope.launch {
            notificationController.prepareNotification()
            notificationController.updateNotification()
        }
        val speedPrefs = AnyPlayApplication.musicPrefs
        speedPrefs.saveLastPosition(mediaPlayer.currentPosition)
    }

    /**
     * Called from onPrepared; applyPlaybackSpeed is what actually starts the player here.
     */
    fun resumePlayback() {
        applyPlaybackSpeed()
        playbackState = 3
        sessionController.updatePlaybackState(
            isPlaying,
            mediaPlayer.currentPosition,
            playbackSpeed
        )
        PlayerController.setPlayMode(playbackState)
        startForeground()
    }

    /**
     * Cycles 0, 1, 2 and back: from 2, (2 + 1) % 3 = 0. The new mode is saved, pushed to the
     * session and announced to PlayerController.
     */
    fun cycleRepeatMode() {
        repeatMode = (repeatMode + 1) % 3
        val controller = PlayerController
        controller.notifyRepeatModeChanged(repeatMode)
        val songPrefs = AnyPlayApplication.musicPrefs
        val prefEditor = songPrefs.prefs.edit()
        prefEditor.putInt(songPrefs.repeatModeKey, repeatMode)
        prefEditor.apply()
        sessionController.updatePlaybackState(
            isPlaying,
            mediaPlayer.currentPosition,
            playbackSpeed
        )
        controller.notifyRepeatModeChanged(repeatMode)
    }

    fun seekToPosition(position: Int) {
        // Replaces any earlier seek-complete listener, so only the latest seek's listener runs.
        mediaPlayer.setOnSeekCompleteListener(AfterSeekListener(this))
        mediaPlayer.seekTo(position)
    }

    /**
     * Copies saved effect settings into the effects shared through PlayerController; an effect
     * that is null is skipped. A preset of -1 applies no preset. Band levels go by list position,
     * so the first saved level goes to band 0 and the second to band 1.
     */
    fun applyEqualizer() {
        // Throws when the player has not been created yet
        mediaPlayer
        val settings = AnyPlayApplication.musicPrefs.getSavedEqualizer()
        if (settings != null) {
            val isEnabled = settings.enabled
            val preset = settings.preset
            val bandLevels = settings.bandsSettings
            val bassBoostStrength = settings.bassBoost
            val virtualizerStrength = settings.virtualizer
            PlayerController.setEffectsEnabled(isEnabled)
            if (preset != -1) {
                val equalizer = PlayerController.equalizer
                equalizer?.usePreset(preset.toShort())
            }
            if (bandLevels != null) {
                bandLevels.forEachIndexed { index, band ->
                    val equalizer = PlayerController.equalizer
                    if (equalizer != null) {
                        equalizer.setBandLevel(index.toShort(), band)
                    }
                }
            }
            val bassBoost = PlayerController.bassBoost
            bassBoost?.setStrength(bassBoostStrength)
            val virtualizer = PlayerController.virtualizer
            virtualizer?.setStrength(virtualizerStrength)
        }
    }

    /**
     * Does nothing when already playing; otherwise requests audio focus, starts through
     * applyPlaybackSpeed and sets state 0.
     */
    fun startPlayback() {
        if (!isPlaying) {
            audioFocusController.requestFocus()
            applyPlaybackSpeed()
            playbackState = 0
            sessionController.updatePlaybackState(
                isPlaying,
                mediaPlayer.currentPosition,
                playbackSpeed
            )
            PlayerController.setPlayMode(playbackState)
            startForeground()
        }
    }

    fun togglePlayback() {
        if (isPlaying) {
            pause()
        } else {
            startPlayback()
        }
    }

    /**
     * Unlike seekToPosition it checks for a player first and passes shouldNotify to its listener.
     */
    fun seekAndNotify(position: Int, shouldNotify: Boolean) {
        if (hasMediaPlayer()) {
            mediaPlayer.setOnSeekCompleteListener(PlaybackSeekListener(this, shouldNotify))
            mediaPlayer.seekTo(position)
        }
    }

    /**
     * A wake lock of up to 25 seconds covers loading the next track; onPrepared releases it.
     * Order: pending skips first, then repeat mode 1 rewinds the current track, any mode other
     * than 2 moves forward, and mode 2 picks at random.
     */
    override fun onCompletion(player: MediaPlayer) {
        val wakeLock = playerService.mWakeLock
        if (wakeLock != null) {
            if (!wakeLock.isHeld) {
                wakeLock.acquire(25000)
            }
        }
        val listeners = PlayerController.listeners
        for (listener in listeners) {
            listener.onPrepared()
        }
        if (skipCount > 0) {
            skipCount--
            skipTrack(true)
            return
        }
        if (repeatMode == 1) {
            if (hasMediaPlayer()) {
                seekToPosition(0)
            }
            return
        }
        if (repeatMode != 2) {
            skipTrack(true)
            return
        }
        var nextTrack: Music? = null
        val playlist = playlist
        if (playlist != null && playlist.isNotEmpty()) {
            if (playlist.size == 1) {
                // A single-track playlist replays its only track.
                nextTrack = playlist[0]
            } else {
                // Draws until the index differs from the current one; for size 4 and current 2,
                // draws 2 then 0 give index 0. When the current track is absent, currentIndex is
                // -1 and the first draw is kept.
                val currentIndex = playlist.indexOf(currentMusic)
                var randomIndex = Random.nextInt(0, playlist.size)
                while (currentIndex == randomIndex) {
                    randomIndex = Random.nextInt(0, playlist.size)
                }
                nextTrack = playlist[randomIndex]
                // Can still match when the playlist holds equal entries at two indexes; the rewind
                // runs before initMediaPlayer takes its same-track path.
                if (nextTrack == currentMusic) {
                    seekAndNotify(0, true)
                }
            }
        }
        // A null or empty playlist gives null, which leaves the player reset with no track.
        initMediaPlayer(nextTrack)
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call
     * onCompletion; the player is reset and a pending request is tried.
     */
    override fun onError(player: MediaPlayer?, i: Int, i2: Int): Boolean {
        isPreparing = false
        val message = "MediaPlayer error: " + i
        CoroutineUtils.showToast(message)
        LogUtils.logDebug(this, message)
        mediaPlayer.reset()
        currentMusic = null
        applyPendingMusic()
        return true
    }

    override fun onPrepared(mp: MediaPlayer) {
        isPreparing = false
        // Without a saved speed each newly prepared track runs at 1.0.
        if (!isSpeedConfigured) {
            playbackSpeed = 1.0f
        }
        sessionController.updateMetadata(currentMusic, playlist)
        // Started only while no executor exists, so one timer serves every later track.
        if (progressExecutor == null) {
            startProgressTimer()
        }
        audioFocusController.createFocusRequest()
        if (isSeekConfigured) {
            mediaPlayer.seekTo(pendingSeekPosition)
            val controller = PlayerController
            controller.setPlaybackPosition(pendingSeekPosition)
            playbackState = 2
            sessionController.updatePlaybackState(
                isPlaying,
                mediaPlayer.currentPosition,
                playbackSpeed
            )
            controller.setPlayMode(playbackState)
            startForeground()
            isSeekConfigured = false
        } else {
            audioFocusController.requestFocus()
            resumePlayback()
        }
        playerService.releaseWakeLock()
        // Effects are built once, on the first prepare that finds none, and reused by later
        // tracks; a construction failure is printed and playback continues without them.
        if (mediaPlayer.audioSessionId != -4) {
            if (PlayerController.equalizer == null) {
                try {
                    PlayerController.bassBoost = BassBoost(0, mediaPlayer.audioSessionId)
                    PlayerController.virtualizer = Virtualizer(0, mediaPlayer.audioSessionId)
                    PlayerController.equalizer = Equalizer(0, mediaPlayer.audioSessionId)
                    applyEqualizer()
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
        // Each successful prepare adds the current track id to the play history.
        scope.launch {
            PlayHistoryRepository.Companion.getInstance().addToHistory(currentMusic?.id)
        }
        // Runs last, so a request made during this prepare replaces the track just prepared.
        applyPendingMusic()
    }

    fun setVolume(volLeft: Float, volRight: Float) {
        if (hasMediaPlayer()) {
            mediaPlayer.setVolume(volLeft, volRight)
        }
    }

    /**
     * Steps one index and wraps on IndexOutOfBoundsException: with 5 tracks, forward from index 4
     * asks for 5 and wraps to the first; backward from 0 asks for -1 and wraps to the last. A
     * single track wraps onto itself and is rewound. An empty or null playlist yields null.
     */
    fun skipTrack(forward: Boolean) {
        var nextTrack: Music? = null
        try {
            val playlist = playlist
            if (playlist != null) {
                val currentIndex = playlist.indexOf(currentMusic)
                nextTrack = playlist.get(if (forward) currentIndex + 1 else currentIndex - 1)
            }
        } catch (e1: IndexOutOfBoundsException) {
            e1.printStackTrace()
            val playlist = playlist
            if (playlist != null && playlist.isNotEmpty()) {
                val currentIndex = playlist.indexOf(currentMusic)
                nextTrack =
                    if (currentIndex != 0) playlist.first() else playlist.last()

                if (nextTrack == currentMusic) {
                    seekAndNotify(0, true)
                }
            }
        }
        initMediaPlayer(nextTrack)
    }

    /**
     * First start posts the foreground notification under id 101; after that the existing
     * notification is prepared, awaited and updated with the current track.
     */
    fun startForeground() {
        scope.launch {
            if (!isInitialized) {
                notificationController.showForegroundNotification(
                    currentMusic,
                    sessionController.mediaSession
                ) { notification ->
                    playerService.startForeground(101, notification)
                    isInitialized = true
                }
            } else {
                notificationController.prepareNotification()
                notificationController.awaitNotificationReady()
                notificationController.attachNotification(currentMusic) {
                    notificationController.updateNotification()
                }
            }

        }
    }

    /**
     * With a saved speed on API 23 and up, start() is not called; playback begins by setting the
     * playback params on the prepared player. Otherwise start() runs at the default speed.
     */
    fun applyPlaybackSpeed() {
        if (isSpeedConfigured && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val params = mediaPlayer.playbackParams.setSpeed(playbackSpeed)
            mediaPlayer.playbackParams = params
        } else {
            mediaPlayer.start()
        }
    }

    /**
     * Runs the position task every 1000 ms with no initial delay; the task object is kept and
     * reused if a new executor is created.
     */
    fun startProgressTimer() {
        if (progressTask == null) {
            progressTask = PositionTicker(this)
        }
        progressExecutor = Executors.newSingleThreadScheduledExecutor()
        progressExecutor?.scheduleAtFixedRate(
            progressTask!!
            , 0,
            1000,
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * stopForeground(true) also removes the notification; listeners are told through onClose after
     * the service is asked to stop.
     */
    fun release() {
        playerService.stopForeground(true)
        playerService.stopSelf()
        val listeners = PlayerController.listeners
        for (listener in listeners) {
            listener.onClose()
        }
    }
}
