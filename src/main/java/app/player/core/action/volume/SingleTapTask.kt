package app.player.core.action.volume

import com.obdator.libpreview.player.views.VideoPlayView

/** A tap that no second tap followed: a click on the player's background. */
class SingleTapTask(private val playView: VideoPlayView) : Runnable {
    override fun run() = playView.handleClick(playView.viewBinding.playerBg)
}
