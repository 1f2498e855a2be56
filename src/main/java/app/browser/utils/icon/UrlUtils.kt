/*
 * Normalizes and inspects web address strings: it adds a missing scheme, pulls out the host and a
 * short site name, guesses a download file name, and validates URLs. getBaseDomain chains
 * extractHost and then getSiteName. extractHost runs each input through ensureHttpScheme first, so
 * a bare input such as "example.com" still parses with a host.
 */
package app.browser.utils.icon

import android.net.Uri
import android.util.Patterns
import android.webkit.MimeTypeMap
import app.toast.LogUtils
import java.net.URI

object UrlUtils {

    fun ensureHttpScheme(url: String): String {
        return if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            "http://$url"
        } else {
            url
        }
    }

    fun extractHost(url: String): String {
        var host = url
        try {
            // Without a scheme, URI would read "example.com/a" as a relative path with no host.
            val fullUrl = ensureHttpScheme(url)
            // Characters outside the listed set, such as spaces, are percent-encoded so the URI
            // constructor accepts the string. "%" stays in the set, so escapes already present are
            // not encoded a second time.
            val uriStr = Uri.encode(fullUrl, "@#&=*+-_.,:!?()/~'%")
            // When the URI has no host the input is kept, and an exception also leaves the input
            // unchanged.
            host = URI(uriStr).host ?: url

            if (host.startsWith("www.")) {
                host = host.substring(4)
            }
        } catch (e: Exception) {
            LogUtils.logDebug("TAG", "getDomain: " + e.message)
        }
        return host
    }

    fun getBaseDomain(url: String): String {
        return try {
            getSiteName(extractHost(url))
        } catch (e: Exception) {
            url
        }
    }

    fun getSiteName(domain: String): String {
        // The first "m." is removed wherever it occurs, then only the text before the first dot is
        // kept. For example, "m.youtube.com" becomes "youtube", and a name without a dot is
        // returned whole.
        var newDomain = domain.replaceFirst("m.", "")
        val i: Int = newDomain.indexOf(".")

        if (i > -1) {
            newDomain = newDomain.substring(0, i)
        }

        return newDomain
    }

    fun guessFileName(contentUrl: String): String? {
        if (contentUrl.startsWith("data")) {
            // A data URI has no path to take a name from, so a name is built from the current time
            // with a .png extension.
            return System.currentTimeMillis().toString() + ".png"
        }
        var guessedFileName: String? = null
        val contentUrlWOWS = contentUrl.replace("\\\\", "/")
        val fileIndex = contentUrlWOWS.lastIndexOf("/")

        if (fileIndex >= 0) {
            val re = Regex("\\?.*")
            var extension = ""
            var filePart = contentUrl.substring(fileIndex + 1)

            var extensionSeparatorIndex = filePart.indexOf("?")
            var extensionIndex = filePart.lastIndexOf(".")

            if (extensionSeparatorIndex <= -1) {
                extensionSeparatorIndex = filePart.length
            }

            // A dot counts as the extension separator only when it comes before any query "?".
            if (extensionIndex > -1 && extensionIndex < extensionSeparatorIndex) {
                extension = filePart.substring(extensionIndex + 1, filePart.length)
                extension = extension.replace(re, "")
                extension = extension.replace(Regex("[^A-Za-z0-9 ]"), "")
                filePart = filePart.substring(0, extensionIndex)
            }

            var fileName = StringBuilder(filePart.replace(Regex("[^A-Za-z0-9 ]"), ""))

            // The result stays null unless both the name and the extension survive stripping and
            // MimeTypeMap knows the extension.
            if (fileName.isNotEmpty() && extension.isNotEmpty()) {
                fileName.append(".")
                fileName.append(extension)
                val myMime = MimeTypeMap.getSingleton()
                val mimeType = myMime.getMimeTypeFromExtension(extension)
                if (mimeType != null) {
                    guessedFileName = fileName.toString()
                }
            }
        }
        return guessedFileName
    }

    fun isValidUrl(url: String): Boolean {
        // The input is lowercased first, and the whole string must match WEB_URL, not just part of
        // it.
        return android.util.Patterns.WEB_URL.matcher(url.lowercase()).matches()
    }
}
