/*
 * Abstracts a browser host: current tab media, reload, stop, load progress and a back-navigation
 * check.
 */
package app.browser.sniffer

import app.browser.video.MediaResult

interface BrowserController {
    fun getCurrentTab(): MediaResult?
    fun reloadPage()
    fun stopPage()
    fun getProgress(): Int
    fun canGoBack(): Boolean
}
