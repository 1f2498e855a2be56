package app.video.ui

import android.view.View
import com.obdator.play.video.models.VideoInfo
import com.obdator.play.video.ui.AnyVideoFragment

class ShowEmptyListAction(private val mAnyVideoFragment: AnyVideoFragment) : (Int, List<VideoInfo>, List<VideoInfo>) -> Unit {
    /**
     * Hides the list group and shows the button. It does nothing when the binding is already null.
     */
    override fun invoke(index: Int, videos: List<VideoInfo>, otherVideos: List<VideoInfo>) {
        mAnyVideoFragment._binding?.let {
            it.groupOne.visibility = View.GONE
            it.button.visibility = View.VISIBLE
        }
    }

}
