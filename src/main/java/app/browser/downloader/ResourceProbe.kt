/*
 * Probes a URL with a blocking HEAD request on the download manager's OkHttp client, sending the
 * stored user agent, and returns the content type and length as ContentMeta. Successful results
 * are cached per URL. A null response, a status outside 200..399 or an exception returns null
 * without caching, so a later call for the same URL tries again. The first call may also construct
 * DownloadManager.
 */
package app.browser.downloader

import androidx.annotation.WorkerThread
import app.browser.downloader.core.DownloadManager
import app.browser.sniffer.DatabaseProvider
import app.stats.model.ContentMeta
import app.toast.LogUtils
import okhttp3.Request
import java.util.concurrent.ConcurrentHashMap

object ResourceProbe {
    /**
     * Entries are never removed, so a URL's metadata stays fixed for the process after its first
     * success.
     */
    private val urlCache = ConcurrentHashMap<String, ContentMeta>()

    @JvmStatic
    @WorkerThread
    fun fetch(url: String): ContentMeta? {
        // Cache check
        urlCache[url]?.let { return it }

        return try {
            // Build HEAD request
            val ua = DatabaseProvider.userAgentConfig.userAgent
            val request = Request.Builder()
                .url(url)
                .addHeader("User-Agent", ua)
                .head()
                .build()


            // Synchronously execute
            val response = DownloadManager.getInstance().client?.newCall(request)?.execute()

            LogUtils.logDebug("DOE", "head: ${response?.headers}")
            // Only headers are needed, so the response can be released right away.
            response?.close()
            // Codes 200 through 399 inclusive count as success.
            if (response != null && response.code in 200..399) {
                // A missing content-length becomes -1; a non-numeric value throws, and the catch
                // returns null.
                val contentLength = response.headers["content-length"]?.toLong() ?: -1L
                val contentType = response.headers["content-type"]
                val contentMeta = ContentMeta(contentType, contentLength)
                // Cache it
                urlCache[url] = contentMeta
                response.close()
                return contentMeta

            }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
