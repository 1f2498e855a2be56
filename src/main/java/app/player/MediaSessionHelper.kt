/*
 * Connects the player to an Android MediaSessionCompat in both directions. Transport commands from
 * the session callback or from the broadcast receiver go to MediaPlayerHolder, and key events from
 * both paths share handleMediaButton. updateMetadata and updatePlaybackState push the current
 * track and the playing or paused state back to the session. Both write to mediaSession, which
 * this class never assigns.
 */
package app.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import app.util.file.CoroutineUtils
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import com.obdator.play.music.models.Music

class MediaSessionHelper(val playerHolder: MediaPlayerHolder) {
    /**
     * Declared without a value; reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaSession: MediaSessionCompat
    val context: Context = AnyPlayApplication.appContext
    /**
     * Advertised with every playback state, whether playing or paused.
     */
    private val playbackActions: Long = (
            PlaybackStateCompat.ACTION_PLAY_PAUSE or
                    PlaybackStateCompat.ACTION_SEEK_TO or
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                    PlaybackStateCompat.ACTION_PLAY or
                    PlaybackStateCompat.ACTION_PAUSE or
                    PlaybackStateCompat.ACTION_STOP
            )
    val callback: MediaSessionCompat.Callback = object : MediaSessionCompat.Callback() {
        // Play and pause both toggle, so the result depends on the holder's current state, not on
        // which command arrived.
        override fun onPause() {
            playerHolder.togglePlayback()
        }

        override fun onPlay() {
            playerHolder.togglePlayback()
        }

        override fun onSkipToNext() {
            playerHolder.skipTrack(true)
        }

        override fun onSkipToPrevious() {
            playerHolder.skipTrack(false)
        }

        override fun onSeekTo(position: Long) {
            // The session's Long position in milliseconds is narrowed to Int for the holder.
            playerHolder.seekAndNotify(position.toInt(),true)
        }

        override fun onStop() {
            playerHolder.release()
        }

        override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
            return handleMediaButton(mediaButtonEvent)
        }
    }
    /**
     * Follows the same path as the session callback but drops the handled result, since onReceive
     * returns nothing.
     */
    inner class MediaButtonReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handleMediaButton(intent)
        }
    }
    /**
     * Acts only on ACTION_DOWN, so a press and release give one command; key up, unmatched key
     * codes and a null intent all return false.
     */
    private fun handleMediaButton(intent: Intent?)  =
        try{
             intent?.let {
                 // If the key event extra is absent this cast fails; that and any exception from
                 // the player calls land in the catch below.
                 val event = it.getParcelableExtra(Intent.EXTRA_KEY_EVENT) as KeyEvent
                 if (event.action == KeyEvent.ACTION_DOWN) {
                     when (event.keyCode) {
                         KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.KEYCODE_MEDIA_CLOSE -> {
                           playerHolder.release()
                             true
                         }
                         KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                         KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                          playerHolder.togglePlayback()
                             true
                         }
                         KeyEvent.KEYCODE_MEDIA_NEXT -> {
                            playerHolder.skipTrack(true)
                             true
                         }
                         KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                             playerHolder.skipTrack(false)
                             true
                         }
                         KeyEvent.KEYCODE_MEDIA_REWIND -> {
                             // Rewind restarts the current track at position 0 rather than
                             // stepping back.
                             playerHolder.seekToPosition(0)
                             true
                         }
                         else -> false
                     }
                 }else false
             } ?: false
        }
        catch (e : Exception){
            // Failures show a generic error toast, are logged, and the event is reported as
            // unhandled.
            CoroutineUtils.showToast(R.string.unknown_error)
            e.printStackTrace()
            false
        }

    /**
     * A null music publishes empty metadata. Otherwise the builder is published straight away
     * without album art, and again from the loadBitmap callback with the art added to the same
     * builder.
     */
    fun updateMetadata(music: Music?, playList:List<Music>?) {
        val builder = MediaMetadataCompat.Builder()
        if(music != null){
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, music.duration)
            builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, music.artist)
            builder.putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, music.artist)
            builder.putString(MediaMetadataCompat.METADATA_KEY_COMPOSER, music.artist)
            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.getFileNameWithoutExtension())
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, music.getFileNameWithoutExtension())
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, music.album)
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, music.album)
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, music.album)

            val musicIconContent = ContextCompat.getDrawable(context, R.drawable.ic_music_note)
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, musicIconContent?.toBitmap())

            if (playList != null) {
                builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, playList.size.toLong())
                // indexOf is zero-based and gives -1 when music is absent; a five-track list with
                // music third stores 5 tracks and number 2.
                builder.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, playList.indexOf(music).toLong())
            }
            val albumId = music.albumId
            if(albumId != null){
                // Only tracks with an albumId get an album art lookup.
                CoroutineUtils.loadBitmap(albumId,context,false){ albumArt ->
                    builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                    mediaSession.setMetadata(builder.build())
                }
            }
        }
        mediaSession.setMetadata(builder.build())
    }

    // Update the current playback state.
    fun updatePlaybackState(isPlaying: Boolean, position: Int,speed: Float) {
        // Any call with isPlaying false reports STATE_PAUSED; no other state is produced here.
        val state = if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder().setActions(playbackActions).setState(state, position.toLong(), speed).build()
        )
    }
}
