/*
 * Records a tracking event carrying the mobile-data flag, then either hands the selected task to
 * the fragment for download or pauses that task in the download manager.
 */
package app.browser.download.task

import app.analytics.EventTracker
import app.browser.data.navscreen.TaskModel
import app.browser.downloader.core.DownloadManager
import app.ui.common.CheckableItem
import com.obdator.play.browser.ui.download.DownloadMgrFragment

class DataWarningDownload(
    private val useMobileData: Boolean,
    private val fragment: DownloadMgrFragment,
    private val selection: CheckableItem<TaskModel>,
    private val autoStart: Boolean
) {

    suspend fun run() {
        val eventData: Map<String, String> = LinkedHashMap<String, String>().apply {
            // The flag is sent as the string "true" or "false".
            this["data"] = useMobileData.toString()
        }
        EventTracker.trackEvent("browser_download_datawarning", eventData)
        if (useMobileData) {
            fragment.download(selection, autoStart)
        } else {
            DownloadManager.pauseTask(selection.item.taskId, 7)
        }
    }
}
