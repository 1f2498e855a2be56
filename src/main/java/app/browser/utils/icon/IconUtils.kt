/*
 * Fetches a page with Jsoup to fill in its title and favicon URL, and turns cached or MIME-type
 * keys into light or dark drawable resources.
 */
package app.browser.utils.icon

import app.toast.LogUtils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import app.stats.model.UrlMeta
import com.obdator.play.R
import com.obdator.play.browser.enumdata.IconDocument
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Connection
import org.jsoup.Jsoup
import java.net.URL

object IconUtils {

    /**
     * getIconDrawable checks this first, and a hit here skips the MIME-category fallback; nothing
     * in this object adds entries.
     */
    val iconCache = ArrayMap<String, IconDocument>()

    /**
     * Fetches metadata (title, favicon URL) from any URL.
     */
    suspend fun getUrlMeta(url: String, timeout: Int): UrlMeta {
        val cleanUrl = UrlUtils.ensureHttpScheme(url)
        // Built before the request, so a failed fetch still returns this object holding only the
        // base domain.
        val urlMeta = UrlMeta(UrlUtils.getBaseDomain(cleanUrl))

        try {
            withContext(Dispatchers.IO) {
                val conn = Jsoup.connect(cleanUrl).timeout(timeout)
                val doc = conn.get()

                // Extract page title
                val titleEl = doc.head().select("title").first()
                val title = titleEl?.text()
                LogUtils.logDebug("TAG", "title=$title")
                if (!title.isNullOrBlank()) urlMeta.title = title

                // Try to find favicon
                var iconUrl: String? = null
                val linkEl = doc.head().select("link[href~=.*\\.(ico|png)]").first()
                iconUrl = linkEl?.attr("abs:href")

                if (iconUrl.isNullOrBlank()) {
                    val metaEl = doc.head().select("meta[itemprop=image]").first()
                    // Unlike the link branch, this content value is used as written and is not
                    // made absolute.
                    iconUrl = metaEl?.attr("content")
                }

                // Default fallback favicon, kept only if the server answers 200
                if (iconUrl.isNullOrBlank()) {
                    val parsed = URL(cleanUrl)
                    val defaultFavicon = "${parsed.protocol}://${parsed.authority}/favicon.ico"
                    val resp = Jsoup.connect(defaultFavicon)
                        .method(Connection.Method.HEAD)
                        .ignoreHttpErrors(true)
                        .execute()
                    iconUrl = if (resp.statusCode() != 200) null else defaultFavicon
                }

                urlMeta.icon = iconUrl
                LogUtils.logDebug("TAG", "logo:$iconUrl")
            }

        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates. Other failures, such as
            // timeouts or malformed URLs, are swallowed, and fields set before the failure, like
            // the title, are kept.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (_: Throwable) {}

        return urlMeta
    }


    fun getIconDrawable(context: Context, iconKey: String?, dark: Boolean): Drawable? {
        val meta = iconKey?.let { iconCache.get(it) }
        if (meta != null) {
            return ContextCompat.getDrawable(
                context, if (dark) meta.dark else meta.icon
            )
        }

        // Fallback when no file/mime available
        if (iconKey == null) {
            // A null key always gives the same drawable, whatever the dark flag is.
            return ContextCompat.getDrawable(context, R.drawable.picture_white)
        }

        // Extract type from mime prefix (e.g., "image/png" → "image")
        val category = iconKey.split("/")[0]
        // Only text and audio have their own entries, so "image/png" and a key with no slash both
        // fall to Unknown.
        val defaultDoc = when (category) {
            "text" -> IconDocument.Text
            "audio" -> IconDocument.Audio
            else -> IconDocument.Unknown
        }

        return ContextCompat.getDrawable(
            context,
            if (dark) defaultDoc.dark else defaultDoc.icon
        )
    }
}
