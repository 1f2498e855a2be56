package app.player.core.action.volume

import android.animation.ObjectAnimator
import android.view.View
import com.obdator.libpreview.player.views.VideoPlayView

/** Ends a run of double-tap seeks: hides the overlay, fades the dimmed background out, resets the count. */
class HideSeekTask(private val playView: VideoPlayView) : Runnable {
    override fun run() {
        playView.seekSeconds = 0
        playView.seekOverlayShown = false
        playView.viewBinding.apply {
            tvFastForward.visibility = View.GONE
            lottieFastForward.visibility = View.GONE
            tvFastBackward.visibility = View.GONE
            lottieFastBackward.visibility = View.GONE
        }
        playView.fadeAnimator?.cancel()
        playView.fadeAnimator = ObjectAnimator.ofFloat(playView.viewBinding.playerBg, "alpha", 0.3f, 0f).apply {
            duration = 280
            start()
        }
    }
}
