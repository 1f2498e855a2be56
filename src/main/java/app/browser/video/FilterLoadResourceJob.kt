/*
 * Turns a request URL seen on a page into a MediaInfo entry for the sniffer, either from the cache
 * or by sorting it into video or audio. If the URL gives a file name, its extension is looked up
 * in the video MIME table and then the audio MIME table. If it gives no file name, the resource is
 * probed and its content type decides. A match is wrapped in a VideoInfo2 inside a MediaInfo and
 * cached by URL. It is then put in currentResources and shown unless the status is 1.
 */
package app.browser.video

import app.browser.downloader.ResourceProbe
import app.browser.utils.icon.MediaTypeRegistry
import app.browser.utils.icon.UrlUtils
import app.toast.LogUtils
import com.obdator.play.browser.data.ResourceEntity
import com.obdator.play.browser.enumdata.ResourceEnum

suspend fun SnifferItemMapper.filterLoadResource(url: String, pageUrl: String) {
    // Read before the insert below, so showResults learns whether this is the page's first
    // resource.
    val isFirstResource = currentResources.isEmpty()

    val resource = videoResourceCache[url] ?: run {
        val fileName = UrlUtils.guessFileName(url)
        val fileMeta = if (fileName == null) {
            try {
                // Only the part before '/' picks the kind; the part after it becomes the extension
                // of a name built from the current time in milliseconds, so 'video/mp4' gives
                // '<millis>.mp4'.
                ResourceProbe.fetch(url)?.contentType?.let { contentType ->
                    val components = contentType.split("/")
                    when (components[0].trim()) {
                        "video" -> ResourceEntity(
                            name = "${System.currentTimeMillis()}.${components[1]}",
                            type = ResourceEnum.Video,
                            url = url,
                            mimeType = contentType
                        )

                        "audio" -> ResourceEntity(
                            name = "${System.currentTimeMillis()}.${components[1]}",
                            type = ResourceEnum.Audio,
                            url = url,
                            mimeType = contentType
                        )

                        else -> {
                            null
                        }
                    }
                }
            } catch (e: Exception) {
                // A failed probe is logged and treated as not media.
                e.printStackTrace()
                LogUtils.logError("SnifferUtils", "get contentType failed ${url}")
                null
            }
        } else {
            fileName.split(".").let {
                // The text after the first dot is the key, so 'clip.mp4' looks up 'mp4'.
                val mimeType = MediaTypeRegistry.videoMimeTypes[it[1]]
                if (mimeType != null) {
                    ResourceEntity(
                        name = fileName,
                        type = ResourceEnum.Video,
                        url = url,
                        mimeType = mimeType
                    )
                } else {
                    val mimeType = MediaTypeRegistry.audioMimeTypes[it[1]]
                    if (mimeType != null) {
                        ResourceEntity(
                            name = fileName,
                            type = ResourceEnum.Audio,
                            url = url,
                            mimeType = mimeType
                        )
                    } else {
                        null
                    }
                }
            }
        }

        // Non-media URLs return here, leaving both the cache and currentResources untouched.
        fileMeta ?: return
        VideoInfo2(
            mime = fileMeta.mimeType,
            quality = "auto",
            url = fileMeta.url
        ).also {
            // The extension is the text after the last dot, or empty when the name has none.
            val ext = fileMeta.name.let { name ->
                name.lastIndexOf(".").let { index ->
                    if (index == -1) "" else name.substring(index + 1)
                }
            }
            it.extension = ext
        }.let {
            MediaInfo(fileMeta.name, listOf(it), true, "")
        }.also {
            videoResourceCache[url] = it
        }
    }

    // Entries are keyed by URL, so a repeated request replaces its entry and does not raise the
    // count.
    currentResources[url] = resource
    LogUtils.logDebug("DEV", "filterLoadResource: $url, current size:${currentResources.size}")
    if (status.value != 1) {
        showResults(pageUrl, isFirstResource, resource)
    }
}
