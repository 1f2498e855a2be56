package com.obdator.play.browser.ui.home

import android.webkit.URLUtil
import kotlinx.coroutines.CoroutineScope

/**
 * Only the listed schemes load. A "data" prefix is matched without checking for a colon.
 */
suspend fun CoroutineScope.loadUrlCoroutine(
    url: String?,
    fragment:HomeFragment,
    isReload:Boolean,
) {
    // Check for invalid or unsupported URL schemes before proceeding
    if (url.isNullOrEmpty() || (
                !URLUtil.isAssetUrl(url)
                        && !url.startsWith("data")
                        && !URLUtil.isFileUrl(url)
                        && !URLUtil.isAboutUrl(url)
                        && !URLUtil.isHttpUrl(url)
                        && !URLUtil.isHttpsUrl(url)
                        && !URLUtil.isJavaScriptUrl(url)
                        && !URLUtil.isContentUrl(url)
                )
    ) {
        // Empty or unsupported URLs are dropped without touching the WebView or UI.
        return
    }
    // Reset UI elements and handle initial state
    fragment.onPageStart(url == "about:blank")
    // Stop any current loading process in the WebView before starting a new one
    fragment.browserWebview()?.stopLoading()

    // Update the EditText to reflect the new URL
    fragment.updateEditText(url)
    // Reset the progress bar
    fragment.updateProgressBar(0)

    // Reset the web client when requested
    if (isReload) {
        // Web client state is cleared only on reload.
        fragment.webClient()?.reset()
    }

    // Load the URL in the WebView
        fragment.browserWebview()?.loadUrl(url)
}
