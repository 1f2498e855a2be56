/*
 * Fills in size, duration and thumbnail for queued media variants in the background. MediaInfo
 * puts VideoParseStrategy items on loadQueue. A single coroutine, started when this object is
 * first used, takes them one at a time on an IO thread and posts results to each item's LiveData.
 * HLS playlists are parsed: size is summed over segments and the thumbnail comes from the first
 * segment, while other URLs are probed directly. Two URL-keyed caches stop repeated items being
 * fetched again; only successful results are stored.
 */
package app.browser.video

import app.util.file.CoroutineUtils
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import app.browser.downloader.ResourceProbe
import app.browser.sniffer.DatabaseProvider
import app.toast.LogUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object VideoInfoLoadManager {
    /**
     * Content length per URL. Failed probes are not stored, so they are retried on the next
     * request, and nothing here removes entries.
     */
    private val sizeCache: MutableMap<String, Long> = ConcurrentHashMap()
    /**
     * Duration and optional frame per path, stored only when the retriever succeeds.
     */
    private val durationCache: MutableMap<String, Pair<Long, Bitmap?>> = ConcurrentHashMap()
    val loadQueue: LinkedBlockingQueue<VideoParseStrategy> = LinkedBlockingQueue()

    /**
     * Built once when the object initializes, so later user agent changes do not reach these
     * requests.
     */
    private val headers = mapOf(
        "User-Agent" to DatabaseProvider.userAgentConfig.userAgent
    )

    init {
        // The loop never ends and take blocks its thread until an item arrives, so one IO worker
        // stays busy with this for as long as the scope runs; nothing here cancels it.
        CoroutineScope(Dispatchers.IO).launch {
            while (true) {
                // Exceptions are caught per item, so one failed item does not stop the worker.
                try {
                    val info = loadQueue.take()
                    LogUtils.logDebug(
                        this@VideoInfoLoadManager,
                        "start load video info: ${info.url}"
                    )
                    // HLS is recognised by MIME type alone, case-insensitively, e.g.
                    // "application/vnd.apple.mpegurl" or "application/x-mpegURL".
                    if (info.mimeType.contains(
                            "m3u8",
                            true
                        ) || info.mimeType.contains("mpegurl", true)
                    ) {
                        val parse = CoroutineUtils.parseM3u8(info.url, headers, 0)
                        // The merged video's size is the sum of its segments' known lengths.
                        val size = parse.segments.sumOf { maxOf(getVideoSize(it.url), 0L) }
                        withContext(Dispatchers.Main) {
                            // For playlists, size and duration are posted even when
                            // needLoadMetadata is false; only the thumbnail depends on that flag.
                            info.size.postValue(size)
                        }
                        withContext(Dispatchers.Main) {
                            info.duration.postValue(parse.getTotalDuration() * 1000)
                        }
                        // The thumbnail is checked again after the slow first-segment fetch and
                        // posted only if still empty.
                        if (info.isBitmapThumbnail && info.thumbnail.value == null && info.needLoadMetadata) {
                            val first = parse.firstSegmentUrl
                            val resultPair = getVideoDurationAndThumbnail(first, true)
                            if (resultPair != null && info.thumbnail.value == null) {
                                withContext(Dispatchers.Main) {
                                    info.thumbnail.postValue(resultPair.second)
                                }
                            }
                        }
                    } else {
                        val size = getVideoSize(info.url)
                        withContext(Dispatchers.Main) {
                            info.size.postValue(size)
                        }
                        // For direct files the size is always posted, but duration and thumbnail
                        // load only for items marked to need metadata.
                        if (info.needLoadMetadata == false) continue
                        // A frame is requested only for video MIME types with bitmap thumbnails
                        // enabled and no thumbnail yet; otherwise the pair carries a null bitmap.
                        val resultPair = getVideoDurationAndThumbnail(
                            info.url,
                            info.isBitmapThumbnail
                                    && info.isVideo
                                    && info.thumbnail.value == null
                        )
                        if (resultPair != null) {
                            withContext(Dispatchers.Main) {
                                info.duration.postValue(resultPair.first)
                            }
                            if (info.thumbnail.value == null) {
                                withContext(Dispatchers.Main) {
                                    info.thumbnail.postValue(resultPair.second)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns the container's duration plus, if asked, the frame at or after time zero, or null on
     * any failure. The cache is keyed by path alone, so a later call gets the first stored pair
     * whatever loadThumbnail it passes.
     */
    private fun getVideoDurationAndThumbnail(
        filePath: String,
        loadThumbnail: Boolean
    ): Pair<Long, Bitmap?>? {
        LogUtils.logDebug(this, "start getVideoDurationAndThumbnail: $filePath")
        val startTime = System.currentTimeMillis()
        val cachePair = durationCache[filePath]
        if (cachePair != null) {
            LogUtils.logDebug(
                this,
                "getVideoDurationAndThumbnail Cost time: ${System.currentTimeMillis() - startTime}"
            )
            return cachePair
        }
        var returnPair: Pair<Long, Bitmap?>?
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(filePath, headers)
            val start1 = System.currentTimeMillis()
            // Missing duration metadata gives 0, while a non-numeric value throws and ends in the
            // catch, returning null.
            val duration = mediaMetadataRetriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLong() ?: 0
            LogUtils.logDebug(
                this,
                "getVideoDuration:$duration, Cost time: ${System.currentTimeMillis() - start1}"
            )

            val bitmap = if (loadThumbnail) {
                val start2 = System.currentTimeMillis()
                var bitmap: Bitmap?
                if (duration > 0) {
                    // OPTION_NEXT_SYNC takes the first sync frame at or after time 0.
                    bitmap = mediaMetadataRetriever.getFrameAtTime(
                        0,
                        MediaMetadataRetriever.OPTION_NEXT_SYNC
                    )
                } else {
                    bitmap = mediaMetadataRetriever.getFrameAtTime(
                        0,
                        MediaMetadataRetriever.OPTION_NEXT_SYNC
                    )
                }
                LogUtils.logDebug(
                    this,
                    "getVideoThumbnailAtTime Cost time: ${System.currentTimeMillis() - start2}"
                )
                bitmap
            } else {
                null
            }
            val pair = duration to bitmap
            durationCache[filePath] = pair
            returnPair = pair
            LogUtils.logDebug(
                this,
                "getVideoDurationAndThumbnail Cost time: ${System.currentTimeMillis() - startTime}"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            returnPair = null
            LogUtils.logError(this, "getVideoDurationAndThumbnail error: $filePath")
        } finally {
            // The retriever holds native resources, so it is released on success and failure
            // alike.
            mediaMetadataRetriever.release()
        }
        return returnPair
    }

    /**
     * Returns the probed content length, or -1 when ResourceProbe.fetch gives null; only non-null
     * results are cached.
     */
    private fun getVideoSize(url: String): Long {
        LogUtils.logDebug(this, "start getVideoSize")
        val startTime = System.currentTimeMillis()
        val cacheSize = sizeCache[url]
        if (cacheSize != null) {
            LogUtils.logDebug(
                this,
                "cache getVideoSize:$cacheSize, Cost time: ${System.currentTimeMillis() - startTime}"
            )
            return cacheSize
        }
        val metadata = ResourceProbe.fetch(url)
        if (metadata == null) {
            LogUtils.logDebug(
                this,
                "fail getVideoSize: -1, Cost time: ${System.currentTimeMillis() - startTime}"
            )
            return -1
        }
        sizeCache[url] = metadata.contentLength
        LogUtils.logDebug(
            this,
            "getVideoSize:${metadata.contentLength}, Cost time: ${System.currentTimeMillis() - startTime}"
        )
        return metadata.contentLength
    }
}
