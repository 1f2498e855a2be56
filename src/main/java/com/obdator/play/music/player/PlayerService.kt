/*
 * An Android started Service that owns the playback engine (MediaPlayerHolder), a partial wake
 * lock, a receiver for audio-route broadcasts and a media session for hardware buttons. onCreate
 * sets these up in that order, and the session's callback comes from the holder's
 * sessionController. onStartCommand turns string actions from intents into calls on the holder,
 * and PlayerReceiver pauses or resumes on Bluetooth, headset, SCO and noisy-audio events.
 * onDestroy saves the position, frees audio effects, the player, audio focus, the progress
 * executor, LiveData observers and the coroutine scope, then the wake lock and receiver.
 */
package com.obdator.play.music.player

import app.util.file.CoroutineUtils

import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.content.ContextCompat
import androidx.media.AudioManagerCompat
import app.player.changeFavoriteJob
import app.player.MediaPlayerHolder
import app.player.MediaSessionHelper
import app.player.PlayerController
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PlayerService : Service() {

    /**
     * Left uninitialized when PowerManager is unavailable, so every use first checks
     * isInitialized.
     */
    lateinit var mWakeLock: PowerManager.WakeLock
    private lateinit var mediaPlayerHolder: MediaPlayerHolder
    private lateinit var mPlayerBroadcastReceiver: PlayerReceiver

    /**
     * Playback commands need both a player and a loaded track. Otherwise a toast is shown and
     * false is returned, and the caller skips the command.
     */
    private fun checkPlayable(): Boolean {
        return if (mediaPlayerHolder.hasMediaPlayer() && mediaPlayerHolder.hasCurrentMusic()) {
            true
        } else {
            CoroutineUtils.showToast(R.string.error_update_or_check_updates)
            false
        }
    }

    fun releaseWakeLock() {
        if (::mWakeLock.isInitialized) {
            if (mWakeLock.isHeld) {
                mWakeLock.release()
            }
        }
    }

    /**
     * Returning null means clients can only start this service, not bind to it.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        if (!::mWakeLock.isInitialized) {
            val powerManager = ContextCompat.getSystemService(this, PowerManager::class.java)
            if (powerManager != null) {
                mWakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    PlayerService::class.java.name
                )
                // Without reference counting, a single release frees the lock no matter how many
                // acquires came before.
                mWakeLock.setReferenceCounted(false)
            }
        }
        mPlayerBroadcastReceiver = PlayerReceiver()
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        filter.addAction(Intent.ACTION_HEADSET_PLUG)
        // The SCO state action is matched by its literal string both here and in PlayerReceiver.
        filter.addAction("android.media.ACTION_SCO_AUDIO_STATE_UPDATED")
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(mPlayerBroadcastReceiver, filter)
        mediaPlayerHolder = MediaPlayerHolder(this)
        // Media session that receives the media button events
        mediaPlayerHolder.sessionController.run {
            val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
            val mediaButtonReceiverName =
                ComponentName(context, MediaSessionHelper.MediaButtonReceiver::class.java)
            // The PendingIntent carries media-button broadcasts for the session. FLAG_IMMUTABLE is
            // passed only from API 23 (M) on, where the flag exists.
            val pendingIntent = PendingIntent.getBroadcast(
                context, 0, mediaButtonIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
            )
            val mediaSession =
                MediaSessionCompat(context, context.packageName, mediaButtonReceiverName, pendingIntent)
            // The session is made active and given the controller's callback so that button events
            // reach the player. It is stored back on sessionController, where onDestroy releases
            // it.
            mediaSession.isActive = true
            mediaSession.setCallback(callback)
            mediaSession.setMediaButtonReceiver(pendingIntent)
            this.mediaSession = mediaSession
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown of the player pieces is skipped when onCreate never assigned the holder.
        if (::mediaPlayerHolder.isInitialized) {
            mediaPlayerHolder.sessionController.mediaSession.release()
            if (mediaPlayerHolder.hasMediaPlayer()) {
                // The position is read and saved before mediaPlayer.release() further down,
                // because a released player cannot report it.
                AnyPlayApplication.musicPrefs.saveLastPosition((mediaPlayerHolder.mediaPlayer.currentPosition))

                // Bass boost and virtualizer are released only when an equalizer exists. All three
                // references are then cleared so that a later session creates new ones.
                PlayerController.run {
                    if (equalizer != null) {
                        equalizer!!.release()
                        if (bassBoost != null) {
                            bassBoost!!.release()
                        }
                        if (virtualizer != null) {
                            virtualizer!!.release()
                        }
                        equalizer = null
                        bassBoost = null
                        virtualizer = null
                    }
                }
                mediaPlayerHolder.run {
                    mediaPlayer.release()
                    audioFocusController.run {
                        // Audio focus is abandoned only when a request was made, and focusState is
                        // reset to 0 at the same time.
                        audioFocusRequest?.let {
                            AudioManagerCompat.abandonAudioFocusRequest(audioManager, it)
                            focusState = 0
                        }
                    }
                    if (progressExecutor != null) {
                        // shutdownNow also interrupts a progress task that is running; then the
                        // executor and task references are dropped.
                        progressExecutor?.shutdownNow()
                    }
                    currentMusic = null
                    progressTask = null
                    progressExecutor = null
                }
                // Clears the controller's current track with index -1 and false.
                PlayerController.setCurrentMusic(null, -1, false)
            }
            // Observers are removed whether or not a player existed, so the holder stops getting
            // LiveData updates once the service is gone.
            mediaPlayerHolder.run {
                PlayerController.queueLiveData.run {
                    removeObserver(playlistObserver)
                }
                PlayerController.currentMusicLiveData.run {
                    removeObserver(currentMusicObserver)
                }
                PlayerController.lastMusicLiveData.run {
                    removeObserver(playbackStateObserver)
                }
                PlayerController.musicLiveData.run {
                    removeObserver(progressObserver)
                }
                PlayerController.playlistLiveData.run {
                    removeObserver(queueObserver)
                }
            }
            // Cancelling the scope also stops any favorite toggle still running from
            // FAVORITE_ACTION.
            mediaPlayerHolder.scope.cancel()
        }
        releaseWakeLock()
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // that is caught and logged.
        try {
            unregisterReceiver(mPlayerBroadcastReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * A null intent or action does nothing. Any exception from a command is caught and printed.
     * START_NOT_STICKY on every path means the system does not restart the service after killing
     * it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            intent?.let { startIntent ->
                startIntent.action?.let {
                    val action = it
                    mediaPlayerHolder.let {
                        when (action) {
                            "PAUSE_TIME_CALLBACK" -> {
                                if (checkPlayable()) {
                                    if (it.progressExecutor != null) {
                                        it.progressExecutor!!.shutdownNow()
                                    }
                                    it.progressExecutor = null
                                    it.progressTask = null
                                }
                            }
                            "PREV_GO" -> {
                                if (checkPlayable()) {
                                    it.skipTrack(false)
                                }
                            }
                            "CLOSE_GO" -> {
                                // Runs without checkPlayable, so it works even when no track is
                                // loaded.
                                it.release()
                            }
                            "NEXT_GO" -> {
                                if (checkPlayable()) {
                                    it.skipTrack(true)
                                }
                            }
                            "SEEK_TO" -> {
                                if (checkPlayable()) {
                                    // Seeks to the "position" extra, 0 if it is missing, and
                                    // passes the current isPlaying so that playback stays playing
                                    // or paused as it was.
                                    it.seekAndNotify(startIntent.getIntExtra("position", 0), it.isPlaying)
                                }
                            }
                            "REPEAT_GO" -> {
                                if (checkPlayable()) {
                                    it.cycleRepeatMode()
                                }
                            }
                            "FAVORITE_ACTION" -> {
                                if (checkPlayable()) {
                                    // With no current track it returns early; the result is the
                                    // same as the normal return.
                                    val music = it.currentMusic ?: return START_NOT_STICKY
                                    it.run {
                                        // The favorite change runs on the holder's scope, so
                                        // onDestroy's scope.cancel() stops it.
                                        scope.launch {
                                            changeFavoriteJob(this@run, music)
                                        }
                                    }
                                }
                            }
                            "PAUSE_GO" -> {
                                if (checkPlayable()) {
                                    it.pause()
                                }
                            }
                            "PLAY_PAUSE_GO" -> {
                                if (checkPlayable()) {
                                    it.togglePlayback()
                                }
                            }
                        }
                    }
                }
            }
        } catch (th: Exception) {
            th.printStackTrace()
        }
        return START_NOT_STICKY
    }

    /**
     * An inner class, so it reaches the service's mediaPlayerHolder directly; it is registered for
     * the filter built in onCreate.
     */
    private inner class PlayerReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                intent.action?.let {
                    when (it) {
                        // Any Bluetooth ACL connect resumes a loaded track and any disconnect
                        // pauses it, whatever the device type.
                        BluetoothDevice.ACTION_ACL_CONNECTED -> {
                            if (mediaPlayerHolder.hasCurrentMusic()) {
                                mediaPlayerHolder.startPlayback()
                            }
                        }
                        BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                            if (mediaPlayerHolder.hasCurrentMusic()) {
                                mediaPlayerHolder.pause()
                            }
                        }
                        Intent.ACTION_HEADSET_PLUG -> {
                            if (mediaPlayerHolder.hasCurrentMusic()) {
                                // The headset "state" extra is 0 when unplugged, which pauses, and
                                // 1 when plugged, which starts. A missing extra (-1) or another
                                // value does nothing.
                                when (intent.getIntExtra("state", -1)) {
                                    0 -> {
                                        if (mediaPlayerHolder.hasCurrentMusic()) {
                                            mediaPlayerHolder.pause()
                                        }
                                    }
                                    1 -> {
                                        if (mediaPlayerHolder.hasCurrentMusic()) {
                                            mediaPlayerHolder.startPlayback()
                                        }
                                    }
                                }
                            }
                        }
                        "android.media.ACTION_SCO_AUDIO_STATE_UPDATED" -> {
                            // SCO state 0 (disconnected) pauses and 1 (connected) starts; other
                            // states such as connecting (2) are ignored.
                            when (intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", -1)) {
                                0 -> {
                                    if (mediaPlayerHolder.hasCurrentMusic()) {
                                        mediaPlayerHolder.pause()
                                    }
                                }
                                1 -> {
                                    if (mediaPlayerHolder.hasCurrentMusic()) {
                                        mediaPlayerHolder.startPlayback()
                                    }
                                }
                            }
                        }
                        AudioManager.ACTION_AUDIO_BECOMING_NOISY -> {
                            // Pauses only if audio is playing, so a route change while paused
                            // leaves things as they are.
                            if (mediaPlayerHolder.isPlaying) {
                                mediaPlayerHolder.pause()
                            }
                        }
                        else -> {}
                    }
                }
                // For ordered broadcasts this stops delivery to receivers of lower priority; for
                // normal broadcasts nothing is done.
                if (isOrderedBroadcast) {
                    abortBroadcast()
                }
            } catch (th: Exception) {
                th.printStackTrace()
            }
        }
    }

}
