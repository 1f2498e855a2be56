/*
 * Requests media audio focus for playback through the androidx compat focus API. One request,
 * built for music usage with pause-on-duck set and a listener bound to this helper, is created
 * lazily and then reused. requestFocus builds that request if needed, asks the AudioManager only
 * when focusState does not already mark focus as held, and records the outcome in focusState.
 */
package app.player

import android.content.Context
import android.media.AudioManager

import androidx.core.content.ContextCompat
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

import com.obdator.play.AnyPlayApplication

class AudioFocusHelper(@JvmField val playerHolder: MediaPlayerHolder) {
    val context: Context = AnyPlayApplication.appContext
    var audioManager = ContextCompat.getSystemService(context, AudioManager::class.java)!!
    // 2 while focus is held, AUDIOFOCUS_NONE otherwise
    @JvmField var focusState = AudioManager.AUDIOFOCUS_NONE
    private lateinit var focusRequest: AudioFocusRequestCompat
    private val focusChangeListener = AudioFocusListener(this)
    @JvmField var focusRequested = false

    /** The request once built, else null. */
    val audioFocusRequest: AudioFocusRequestCompat? get() = if (::focusRequest.isInitialized) focusRequest else null
    /**
     * Calling this again does nothing once focusRequest exists, so the first request's attributes
     * and listener stay in place for every later request.
     */
    fun createFocusRequest() {
        // Build a new focus request
        if (!::focusRequest.isInitialized) {
            val audioAttributes = AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .build()
            focusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setWillPauseWhenDucked(true)
                .setOnAudioFocusChangeListener(focusChangeListener)
                .build()
        }
    }
    fun requestFocus() {
        if (focusState != 2) {
            if (!::focusRequest.isInitialized) createFocusRequest()
            // A grant stores 2; any other result stores AUDIOFOCUS_NONE, so the next call asks the
            // system again.
            focusState = if (AudioManagerCompat.requestAudioFocus(audioManager, focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) 2 else AudioManager.AUDIOFOCUS_NONE
        }
    }
}
