/*
 * Contract for reading a WebView page's HTML, delivered, possibly null, to a callback.
 */
package app.browser.video

import android.webkit.WebView

interface PageSourceReader {
    fun evaluateHtml(webView: WebView, callback: (String?) -> Unit)
}
