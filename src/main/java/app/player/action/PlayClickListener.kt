package app.player.action

import android.view.View
import com.obdator.libpreview.player.VideoImageSlideAdapter

/** A page's play button starts that page's video. */
class PlayClickListener(private val adapter: VideoImageSlideAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.onItemLongClick(position)
    }
}
