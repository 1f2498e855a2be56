/*
 * Checks under Robolectric that a video starts playing when a player screen is opened, either
 * straight from a one-entry video list or from a download row on the main screen. Both tests write
 * a small file and register it with ShadowMediaPlayer as a 60-second clip, then idle the main
 * looper until playback shows. The second test also pauses and seeks through the player's own
 * controls.
 */
package com.obdator.play.video.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import app.browser.data.navscreen.TaskEntity
import app.browser.data.navscreen.TaskRepository
import com.obdator.libpreview.player.VideoPlayActivity
import com.obdator.play.MainActivity
import com.obdator.play.idleUntil
import com.obdator.play.openDownloadedRow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.obdator.play.R
import com.obdator.libpreview.player.views.VideoPlayView
import com.obdator.play.video.models.VideoEntity
import com.obdator.play.video.models.VideoInfo
import java.io.File
import kotlin.io.path.createTempDirectory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** A video handed to a player screen, by the video list or by the download manager, plays. */
@RunWith(RobolectricTestRunner::class)
class VideoPlaybackTest {
    @Test
    fun theChosenVideoPlays() {
        // The bytes only make the file exist with a length of 16; what the player reads about the
        // clip comes from the media info registered next.
        val file = File(createTempDirectory().toFile(), "clip.mp4").apply { writeBytes(ByteArray(16)) }
        // Registers a 60 000 ms clip with no preparation delay for the Uri of this same file, so
        // the shadowed player can prepare it.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)),
            ShadowMediaPlayer.MediaInfo(60_000, 0)
        )
        // The 16 and 60_000 here repeat the file length written and the duration registered above.
        val entity = VideoEntity(7, file.path, 16, "clip.mp4", "clip", 0, 0, "video/mp4", 60_000, null, null, "1280x720", file.parentFile!!.name)
        // The list is static on the activity class, so it must be filled before launch; the
        // intent's "position" extra of 0 selects its only entry.
        AnyVideoPlayActivity.videoList = mutableListOf(VideoInfo(entity, null, null))
        val intent = Intent(RuntimeEnvironment.getApplication(), AnyVideoPlayActivity::class.java).putExtra("position", 0)

        val activity = Robolectric.buildActivity(AnyVideoPlayActivity::class.java, intent).setup().get()
        val view = activity.findViewById<VideoPlayView>(R.id.video_play_view)
        // Polls for up to 40 rounds of 50 ms, about two seconds: idling runs the callbacks posted
        // to the main looper, and the sleep gives other threads time between rounds.
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.player.isPlaying) break
            Thread.sleep(50)
        }

        // Nothing in this test presses play, so this only passes if opening the screen starts
        // playback by itself.
        assertTrue(view.player.isPlaying)
    }

    @Test
    fun aDownloadedVideoPlaysPausesAndSeeksInThePlayer() {
        val dir = createTempDirectory().toFile()
        val file = File(dir, "clip.mp4").apply { writeBytes(ByteArray(16)) }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        // runBlocking holds the test until the task row is stored, so the download list already
        // holds it when MainActivity is built.
        runBlocking { TaskRepository.dao.insert(TaskEntity.createTask("http://localhost/clip.mp4", dir.path, "clip.mp4", 12, 8)) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openDownloadedRow(main, "clip.mp4").second.performClick()
        // Robolectric only records the intent that the click starts, so the test waits until one
        // is recorded.
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }

        // nextStartedActivity takes the recorded intent, and the player activity is built with it
        // by hand.
        val screen = Robolectric.buildActivity(VideoPlayActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val view = screen.findViewById<VideoPlayView>(R.id.player_play_view)
        view.findViewById<View>(R.id.player_bg).performClick()
        val play = view.findViewById<View>(R.id.player_iv_play)
        play.performClick()
        idleUntil { view.player.isPlaying }
        assertTrue(view.player.isPlaying)
        play.performClick()
        // Asserted without idling, so the pause must take effect inside the click itself.
        assertFalse(view.player.isPlaying)

        // Dragged to three quarters of the bar, the video goes on from there.
        val bar = view.findViewById<SeekBar>(R.id.player_seek_play)
        // Once max equals the 60 000 ms duration, a point on the bar maps straight to a time in
        // milliseconds.
        idleUntil { bar.max == 60_000 }
        // x is the left padding plus three quarters of the track between the paddings; with a
        // width of 400 and paddings of 20, x = 20 + 360 × 0.75 = 290.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * 0.75f
        val time = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, bar.height / 2f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, bar.height / 2f, 0))
        // Waits until the position has moved well past its start, then expects 0.75 × 60 000 = 45
        // 000 ms, give or take one second.
        idleUntil { view.player.currentPosition >= 40_000 }
        assertEquals(45_000.0, view.player.currentPosition.toDouble(), 1_000.0)
    }
}
