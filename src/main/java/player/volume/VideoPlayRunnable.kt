package player.volume

import app.util.file.CoroutineUtils
import com.obdator.libpreview.player.views.VideoPlayView

/** One tick of the play timer on the main thread: the seek bar and the times follow the player. */
class VideoPlayRunnable(private val view: VideoPlayView) : Runnable {
    override fun run() {
        val duration = view.player.duration
        val position = view.player.currentPosition
        // The bar counts seconds when seekInMillis is set, milliseconds otherwise.
        val unit = if (view.seekInMillis) 1000 else 1
        view.viewBinding.playerSeekPlay.max = (duration / unit).toInt()
        view.viewBinding.playerSeekPlay.progress = (position / unit).toInt()
        view.viewBinding.playerTvCurrentTime.text = CoroutineUtils.formatDuration(position, false, true)
        view.viewBinding.playerTvTotalTime.text = CoroutineUtils.formatDuration(duration, false, true)
    }
}
