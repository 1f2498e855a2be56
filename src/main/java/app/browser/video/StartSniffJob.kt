/*
 * After a delay, asks the WebView for the page HTML and parses it in a new job. If the callback
 * has not run within five seconds, any job is cancelled and the sniffed results are shown instead.
 */
package app.browser.video

import android.webkit.WebView
import app.toast.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun SnifferItemMapper.startSniffVideo(
    url: String,
    delayTime: Long,
    webview: WebView
) {
    LogUtils.logDebug("DEV", "startSniffVideo: $url")
    delay(delayTime)

    var callbackExecuted = false
    LogUtils.logDebug("DEV", "requestWebViewSource: $url")

    webViewSource.evaluateHtml(webview) { source ->
        callbackExecuted = true
        sniffJob = scope.launch {
            parseSource(url, source)
        }
    }
    delay(5000)
    if (callbackExecuted) return

    sniffJob?.cancel()
    showResults(url, false, null)
}
