/*
 * Contract for turning a page URL and its HTML into a MediaResult, or null.
 */
package app.video.xnxx

import app.browser.video.MediaResult

interface VideoStrategy {
    suspend fun parseVideo(url: String, htmlContent: String?): MediaResult?
}
