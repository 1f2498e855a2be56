package com.obdator.play.video.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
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

/** A video handed to the player screen, as the video list hands it, starts playing. */
@RunWith(RobolectricTestRunner::class)
class VideoPlaybackTest {
    @Test
    fun theChosenVideoPlays() {
        val file = File(createTempDirectory().toFile(), "clip.mp4").apply { writeBytes(ByteArray(16)) }
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)),
            ShadowMediaPlayer.MediaInfo(60_000, 0)
        )
        val entity = VideoEntity(7, file.path, 16, "clip.mp4", "clip", 0, 0, "video/mp4", 60_000, null, null, "1280x720", file.parentFile!!.name)
        AnyVideoPlayActivity.videoList = mutableListOf(VideoInfo(entity, null, null))
        val intent = Intent(RuntimeEnvironment.getApplication(), AnyVideoPlayActivity::class.java).putExtra("position", 0)

        val activity = Robolectric.buildActivity(AnyVideoPlayActivity::class.java, intent).setup().get()
        val view = activity.findViewById<VideoPlayView>(R.id.video_play_view)
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.player.isPlaying) break
            Thread.sleep(50)
        }

        assertTrue(view.player.isPlaying)
    }
}
