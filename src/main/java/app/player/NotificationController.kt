package app.player

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.Bitmap
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.app.NotificationCompat.MediaStyle
import app.util.file.CoroutineUtils
import com.obdator.play.R
import com.obdator.play.music.models.Music
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The player's notification: the current music with its album art, and previous, play/pause,
 * next, favorite and close buttons that start PlayerService with the actions it handles. Building
 * it is split in steps: prepare (load the art), await it, attach (fill in the music), update
 * (post it under the foreground id).
 */
class NotificationController(private val holder: MediaPlayerHolder) {
    private val context = holder.playerService
    private var artwork = CompletableDeferred<Bitmap?>()
    private var notification: Notification? = null

    /** Starts loading the current music's album art. */
    fun prepareNotification() {
        val ready = CompletableDeferred<Bitmap?>()
        artwork = ready
        val albumId = holder.currentMusic?.albumId
        if (albumId == null) ready.complete(null)
        else CoroutineUtils.loadBitmap(albumId, context, false) { ready.complete(it) }
    }

    suspend fun awaitNotificationReady() {
        artwork.await()
    }

    /** Builds the notification for the music, then hands over to onAttached. */
    suspend fun attachNotification(music: Music?, onAttached: () -> Unit) {
        notification = build(music, holder.sessionController.mediaSession, artwork.await())
        onAttached()
    }

    fun updateNotification() {
        val current = notification ?: return
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            context.getSystemService(NotificationManager::class.java).notify(ID, current)
        }
    }

    suspend fun showForegroundNotification(music: Music?, session: MediaSessionCompat, onReady: (Notification) -> Unit) {
        prepareNotification()
        val built = build(music, session, artwork.await())
        notification = built
        withContext(Dispatchers.Main) { onReady(built) }
    }

    /** Rebuilds the notification for the current music, as after a favorite change. */
    suspend fun update() {
        prepareNotification()
        attachNotification(holder.currentMusic) { updateNotification() }
    }

    private suspend fun build(music: Music?, session: MediaSessionCompat, art: Bitmap?): Notification {
        val isFavorite = holder.isFavorite()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL, context.getString(R.string.music), NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_music_note)
            .setLargeIcon(art)
            .setContentTitle(music?.getFileNameWithoutExtension())
            .setContentText(music?.artist)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(holder.isPlaying)
            .addAction(android.R.drawable.ic_media_previous, context.getString(R.string.notification_previous), action("PREV_GO"))
            .addAction(
                if (holder.isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
                context.getString(R.string.notification_play_pause), action("PLAY_PAUSE_GO")
            )
            .addAction(android.R.drawable.ic_media_next, context.getString(R.string.notification_next), action("NEXT_GO"))
            .addAction(if (isFavorite) R.drawable.ic_favorite else R.drawable.vector_favorite_outline, context.getString(R.string.notification_favorite), action("FAVORITE_ACTION"))
            .addAction(R.drawable.close_icon_light_theme, context.getString(R.string.notification_close), action("CLOSE_GO"))
            .setStyle(MediaStyle().setMediaSession(session.sessionToken).setShowActionsInCompactView(0, 1, 2))
            .build()
    }

    private fun action(name: String): PendingIntent =
        PendingIntent.getService(context, name.hashCode(), PlayerController.createServiceIntent(name), PendingIntent.FLAG_IMMUTABLE)

    private companion object {
        /** The id PlayerService runs in the foreground with. */
        const val ID = 101
        const val CHANNEL = "music_player"
    }
}
