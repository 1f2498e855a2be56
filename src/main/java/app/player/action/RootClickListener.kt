package app.player.action

import android.view.View
import com.obdator.libpreview.player.VideoImageSlideAdapter

/** A tap on a page shows or hides the bars around it. */
class RootClickListener(private val adapter: VideoImageSlideAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.onItemClick(position)
    }
}
