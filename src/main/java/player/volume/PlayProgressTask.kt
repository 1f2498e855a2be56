/*
 * Timer task that, on each tick while the view is readyToPlay, posts a VideoPlayRunnable onto the
 * view's UI thread.
 */
package player.volume

import com.obdator.libpreview.player.views.VideoPlayView
import java.util.TimerTask

class PlayProgressTask(private val view: VideoPlayView) : TimerTask() {
    override fun run() {
        if (view.readyToPlay) {
            view.post(VideoPlayRunnable(view))
        }
    }
}
