/*
 * Lets video pages query the host's bottom bar, open the sort, clear-history and edit dialogs, and
 * open child or playing pages, the latter given a list and a start position.
 */
package app.video.ui.callback

import androidx.fragment.app.Fragment
import com.obdator.play.video.models.VideoCollectEntity
import com.obdator.play.video.models.VideoInfo

interface VideoPageCallback {
    fun checkBottomBarShow(): Boolean
    fun showSortDialog()
    fun showClearHistoryDialog()
    fun showEditDialog(video: VideoInfo, collect: VideoCollectEntity?)
    fun openChildPage(fragment: Fragment)
    fun openPlayingPage(videos: List<VideoInfo>, position: Int)
}
