/*
 * Estimates the byte size behind a URL and returns -1 when it is unknown. A data:image URL is
 * measured from its base64 text, a URL that isMediaUrl accepts goes through
 * CoroutineUtils.fetchHeadInfo, and any other URL gets an OkHttp HEAD request through the
 * DownloadManager client. The network paths call execute() synchronously, so they block the
 * calling thread.
 */
package app.download.core.util

import app.browser.downloader.core.DownloadManager
import app.toast.LogUtils
import app.util.file.CoroutineUtils
import okhttp3.Request

object ContentLengthUtil {
    fun getContentLength(url: String): Long {
        LogUtils.logDebug("TAG", "getContentLength: $url")
        val isBase64 = url.startsWith("data:image")
        LogUtils.logDebug("TAG", "$url,isBase64: $isBase64")
        // Every 4 characters after the comma carry 3 bytes, less padding: a 100-character payload
        // ending in "==" gives 75 - 2 = 73.
        if (isBase64) return url.substringAfter(',').let { it.length * 3L / 4L - it.takeLast(2).count { c -> c == '=' } }
        // isMediaUrl sends its own HEAD request, so a URL without m3u8 may be requested twice
        // before this returns.
        if (isMediaUrl(url)) return CoroutineUtils.fetchHeadInfo(url, null, 0).length

        val request = Request.Builder().head().url(url).build()
        val client = DownloadManager.getInstance().client
        // A null client leaves response null, and the method returns -1.
        val response = client?.newCall(request)?.execute()

        LogUtils.logDebug("TAG", "getContentLength: ${response?.headers}")
        LogUtils.logDebug("TAG", "getContentLength: ${response?.code},${response?.body?.contentLength()}")

        var result: Long = -1
        response?.use { r -> r.apply {
            // Codes 200 through 400 inclusive count as success; any other code keeps -1.
            if (code in 200..400) {
                var length = body?.contentLength() ?: 0L
                // OkHttp reports -1 when the body length is unknown, so the raw header is tried
                // instead; a non-numeric header throws NumberFormatException.
                if (length < 1) length = headers["Content-Length"]?.toLong() ?: 0L
                close()
                // A length of 0 is treated as unknown and leaves the result at -1.
                if (length != 0L) result = length
            }
        } }
        return result
    }

    fun isMediaUrl(url: String): Boolean {
        // Any URL containing m3u8 counts as media without a request.
        if (url.contains("m3u8")) {
            return true
        }

        val request = Request.Builder().head().url(url).build()
        val client = DownloadManager.getInstance().client
        val response = client?.newCall(request)?.execute()

        var result = false
        response?.use { r -> r.apply {
            if (code in 200..400) {
                val mime = headers["Content-Type"]
                // Any non-empty Content-Type counts, whatever its value.
                if (CoroutineUtils.isNotEmpty(mime)) result = true
            }
        } }
        return result
    }
}
