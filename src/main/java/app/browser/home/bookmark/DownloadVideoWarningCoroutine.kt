/*
 * Logs whether a download was allowed under the data warning event, then either starts the request
 * through the fragment or asks the fragment to wait for Wi-Fi.
 */
package app.browser.home.bookmark

import app.analytics.EventTracker
import app.browser.data.navscreen.TaskEntity
import com.obdator.play.browser.ui.home.HomeFragment

class DownloadVideoWarningCoroutine(
    private val downloadAllowed: Boolean,
    private val fragment: HomeFragment,
    private val request: TaskEntity,
    private val autoStart: Boolean
) {
    suspend fun execute() {
        // The flag is sent as the string "true" or "false" under the key data.
        EventTracker.trackEvent(
            "browser_download_datawarning",
            mapOf("data" to downloadAllowed.toString())
        )
        if (downloadAllowed) {
            fragment.download(request, autoStart)
        } else {
            fragment.waitForWifi()
        }
    }
}
