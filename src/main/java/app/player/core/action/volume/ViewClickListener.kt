package app.player.core.action.volume

import android.view.View
import com.obdator.libpreview.player.views.VideoPlayView

/** Hands the player controls' clicks to the player view. */
class ViewClickListener(private val playView: VideoPlayView) : View.OnClickListener {
    override fun onClick(v: View) = playView.handleClick(v)
}
