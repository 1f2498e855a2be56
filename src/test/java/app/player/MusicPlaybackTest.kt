/*
 * A song is played through PlayerController while PlayerService runs under Robolectric. The test
 * waits for both a play-state callback and a foreground notification. The temp file and its
 * registered media info let the shadow media player prepare that path. The loop polls until the
 * service has reported a state and gone to the foreground, and the checks run after the service is
 * destroyed.
 */
package app.player

import android.os.Looper
import com.obdator.play.music.models.Music
import com.obdator.play.music.player.PlayerService
import java.io.File
import kotlin.io.path.createTempDirectory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** A song handed to PlayerController is prepared and played by the player service. */
@RunWith(RobolectricTestRunner::class)
class MusicPlaybackTest {
    @Test
    fun aChosenSongPlaysThroughTheService() {
        val file = File(createTempDirectory().toFile(), "song.mp3").apply { writeBytes(ByteArray(16)) }
        // The shadow player only accepts data sources it has media info for; this one reports
        // 180,000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(180_000, 0))
        val song = Music(-1, "Song", "song.mp3", null, "Artist", null, null, null, null, file.path, file.parent, 180_000, 0, 16, "audio/mpeg", true)
        val controller = Robolectric.buildService(PlayerService::class.java).create()
        val service = controller.get()
        val states = mutableListOf<Int>()
        PlayerController.addListener(object : EmptyPlaybackListener() {
            override fun onPlayStateChanged(state: Int) {
                states += state
            }
        })

        PlayerController.updateQueue(listOf(song))
        PlayerController.playMusic(song)
        // At most 100 rounds, each idling the main looper and then sleeping 50 ms. The loop stops
        // early once both signals are in.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (states.isNotEmpty() && shadowOf(service).lastForegroundNotification != null) break
            Thread.sleep(50)
        }

        // Read before destroy, which tears the service down.
        val foregroundId = shadowOf(service).lastForegroundNotificationId
        controller.destroy()
        // 2 is paused; the other states are playing.
        assertTrue(states.isNotEmpty() && states.last() != 2)
        assertEquals(song, PlayerController.getCurrentMusic())
        assertEquals(101, foregroundId)
    }
}
