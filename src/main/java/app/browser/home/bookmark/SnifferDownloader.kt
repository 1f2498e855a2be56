/*
 * Starts a download for each sniffed video through the home fragment. It holds
 * canShowDownloadSnake false while the list runs and sets it true afterwards, even for an empty
 * list.
 */
package app.browser.home.bookmark

import androidx.fragment.app.FragmentActivity
import app.browser.video.SniffedVideo
import com.obdator.play.browser.ui.home.HomeFragment

class SnifferDownloader(
    private val downloads: List<SniffedVideo>,
    private val homeFragment: HomeFragment
) {
    suspend fun run() {
        for (download in downloads) {
            // The activity is checked on each pass, so an item is skipped whenever the fragment
            // has no activity.
            val activity: FragmentActivity = homeFragment.activity ?: continue
            homeFragment.downloadVideo(activity, download)
            homeFragment.canShowDownloadSnake.set(false)
        }
        homeFragment.canShowDownloadSnake.set(true)
    }
}
