/*
 * Acts as a process-wide hub between screens and PlayerService: it holds the current track, queue
 * and position, notifies registered PlayerListener objects of each change, and publishes queue and
 * track state through LiveData. Commands such as next, previous, repeat, favorite and seek go out
 * as intent actions through startService, each after ensureServiceRunning. On a cold start, that
 * check reloads the saved queue and last song from musicPrefs. The audio effect objects are kept
 * here so they can be switched on and off together, and a main-looper handler drives the sleep
 * timer.
 */
package app.player

import app.toast.LogUtils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.media.audiofx.AudioEffect
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.player.prefs.MusicListTypeToken
import com.obdator.play.AnyPlayApplication
import com.obdator.play.music.models.Music
import com.obdator.play.music.player.PlayerService
import java.util.concurrent.TimeUnit

object PlayerController {
    @JvmField val context: Context = AnyPlayApplication.appContext
    /**
     * Notified in insertion order; addListener keeps entries unique.
     */
    val listeners = mutableListOf<PlayerListener>()
    /**
     * Stays null until setCurrentMusic runs; getCurrentMusic falls back to the last saved song
     * while it is null.
     */
    private var currentMusic: Music? = null

    val queueLiveData = MutableLiveData<List<Music>>()
    val currentMusicLiveData = MutableLiveData<Music>()
    val lastMusicLiveData = MutableLiveData<Music>()
    val musicLiveData = MutableLiveData<Music>()
    val playlistLiveData = MutableLiveData<List<Music>>()

    // 音频效果器
    var equalizer: Equalizer? = null
    var bassBoost: BassBoost? = null
    var virtualizer: Virtualizer? = null


    /**
     * Starts at 2 and changes only through setPlayMode; it is not loaded from prefs, unlike
     * getStoredPlayMode, which reads repeatModeKey with a default of 0.
     */
    var playMode = 2
        private set

    /**
     * Read once from the saved lastPositionKey (default 0) when the object is first touched;
     * setPlaybackPosition updates it in memory only and does not write it back.
     */
    var playbackPosition = AnyPlayApplication.musicPrefs.prefs.getInt(AnyPlayApplication.musicPrefs.lastPositionKey, 0)
        private set

    fun setPlayMode(playMode: Int) {
        this.playMode = playMode
        // Listeners receive the new mode through onPlayStateChanged, not onRepeatModeChanged.
        listeners.forEach { it.onPlayStateChanged(playMode) }
    }

    fun getStoredPlayMode(): Int {
        return AnyPlayApplication.musicPrefs.prefs.getInt(AnyPlayApplication.musicPrefs.repeatModeKey, 0)
    }

    fun notifyPlaylistChanged(queue: List<Music>?) {
        listeners.forEach { it.onPlaylistChanged(queue) }
    }

    fun setPlaybackPosition(playbackPosition: Int) {
        this.playbackPosition = playbackPosition
        listeners.forEach {
            it.onPositionChanged(playbackPosition)
        }
    }

    fun notifyRepeatModeChanged(mode: Int) {
        listeners.forEach { it.onRepeatModeChanged(mode) }
    }

    fun setCurrentMusic(music: Music?, currentPosition: Int, isStopped: Boolean) {
        currentMusic = music
        // The isStopped flag reaches listeners as their stateChanged argument.
        listeners.forEach { it.onMusicChanged(music, currentPosition, isStopped) }
    }

    fun addListener(listener: PlayerListener) {
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    fun createServiceIntent(action: String?): Intent {
        return Intent(context, PlayerService::class.java).apply {
            this.action = action
        }
    }

    /**
     * Finds PlayerService by class name among the running services. It returns true when it had to
     * start the service and false when the service was already running. Because it sets LiveData
     * values directly, callers must be on the main thread.
     */
    fun ensureServiceRunning(): Boolean {
        val manager = ContextCompat.getSystemService(context, ActivityManager::class.java)
        val isRunning = manager!!.getRunningServices(Integer.MAX_VALUE).any {
            it.service.className == PlayerService::class.java.name
        }
        if (!isRunning) {
            val serviceIntent = Intent(context, PlayerService::class.java)
            try {
                context.startService(serviceIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The restore runs even if startService threw, because that exception is only printed.
            queueLiveData.value = AnyPlayApplication.musicPrefs.readJson(AnyPlayApplication.musicPrefs.lastListKey, MusicListTypeToken().getType())
            lastMusicLiveData.value = AnyPlayApplication.musicPrefs.readJson(AnyPlayApplication.musicPrefs.lastSongKey, Music::class.java)
            notifyPlaylistChanged(queueLiveData.value)
            return true // 服务已启动
        }
        return false // 服务已在运行
    }

    fun getCurrentMusic(): Music? {
        // Returns null only when nothing is in memory and prefs have no saved song.
        return currentMusic ?: AnyPlayApplication.musicPrefs.readJson(AnyPlayApplication.musicPrefs.lastSongKey, Music::class.java)
    }

    /**
     * Sends no intent itself; it only sets currentMusicLiveData after the service check.
     */
    fun playMusic(music: Music) {
        ensureServiceRunning()
        currentMusicLiveData.value = music
    }

    fun toggleFavorite() {
        ensureServiceRunning()
        context.startService(createServiceIntent("FAVORITE_ACTION"))
    }

    fun playNext() {
        ensureServiceRunning()
        context.startService(createServiceIntent("NEXT_GO"))
    }

    fun playPrevious() {
        ensureServiceRunning()
        context.startService(createServiceIntent("PREV_GO"))
    }

    fun toggleRepeat() {
        ensureServiceRunning()
        context.startService(createServiceIntent("REPEAT_GO"))
    }

    /**
     * Returns a fresh copy, so callers may modify it; it is empty when no queue has been set.
     */
    fun getQueue(): List<Music> {
        val queue = mutableListOf<Music>().apply {
            queueLiveData.value?.let { addAll(it) }
        }
        return queue
    }

    /**
     * On a cold start, ensureServiceRunning first restores and announces the saved queue, so
     * listeners may get onPlaylistChanged twice, and the saved queue is then overwritten and
     * persisted.
     */
    fun updateQueue(newQueue: List<Music>?) {
        // 检查服务状态
        ensureServiceRunning()
        queueLiveData.value = newQueue
        AnyPlayApplication.musicPrefs.writeJson(AnyPlayApplication.musicPrefs.lastListKey, newQueue)
        notifyPlaylistChanged(newQueue)
    }

    fun seekTo(position: Int) {
        ensureServiceRunning()
        // The target is carried as the "position" int extra.
        context.startService(createServiceIntent("SEEK_TO").apply {
            putExtra("position", position)
        })
    }


    /**
     * 设置均衡器、低音增强和虚拟环绕的启用状态
     */
    @Synchronized
    fun setEffectsEnabled(isEnabled: Boolean) {
        // A missing effect yields null, which is not SUCCESS, so a retry is attempted on it too;
        // that retry is a no-op.
        val result1 = equalizer?.setEnabled(isEnabled)
        val result2 = bassBoost?.setEnabled(isEnabled)
        val result3 = virtualizer?.setEnabled(isEnabled)
        LogUtils.logDebug("ROWAN", "isEnabled: $isEnabled, equalizer?.enabled: ${equalizer?.enabled}, bassBoost?.enabled: ${bassBoost?.enabled}, virtualizer?.enabled: ${virtualizer?.enabled}")
        LogUtils.logDebug("ROWAN", "result: $result1, $result2, $result3")
        // 设置未成功时再试一次
        if (result1 != AudioEffect.SUCCESS) {
            val againEnabled1 = equalizer?.setEnabled(isEnabled)
            LogUtils.logDebug("ROWAN", "again equalizer result: $againEnabled1")
        }
        if (result2 != AudioEffect.SUCCESS) {
            val againEnabled2 = bassBoost?.setEnabled(isEnabled)
            LogUtils.logDebug("ROWAN", "again bassBoost result: $againEnabled2")
        }
        if (result3 != AudioEffect.SUCCESS) {
            val againEnabled3 = virtualizer?.setEnabled(isEnabled)
            LogUtils.logDebug("ROWAN", "again virtualizer result: $againEnabled3")
        }
    }

    /**
     * Bound to the main looper, so the sleep runnable runs on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val sleepTimerRunnable: Runnable = PauseRunnable.INSTANCE

    /**
     * Any pending timer is cancelled first, so a call with 0 or a negative value only clears it;
     * for example, 30 minutes posts the runnable 1,800,000 ms later.
     */
    fun setSleepTimer(minutes: Int) {
        mainHandler.removeCallbacks(sleepTimerRunnable)
        if (minutes <= 0) return
        mainHandler.postDelayed(sleepTimerRunnable, TimeUnit.MINUTES.toMillis(minutes.toLong()))
    }

    fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
    }
}
