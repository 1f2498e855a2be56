/*
 * Holds one detected media item: a file name, its list of variants, and a thumbnail LiveData
 * shared by all of them. The name helpers split at the first dot and show an m3u8 name as an mp4
 * one. enqueueVideoLoads turns each variant into a VideoParseStrategy and puts it on
 * VideoInfoLoadManager's queue, whose worker later posts size, duration and thumbnail. Equality
 * and hashing use only the four constructor fields, so the thumbnail never affects them.
 */
package app.browser.video

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.toast.LogUtils

class MediaInfo(
    var fileName: String,
    val videos: List<VideoInfo2>,
    val isBitmapThumbnail: Boolean,
    val thumbnailUrl: String
) {
    /**
     * Passed to every strategy queued from this item, so one loaded bitmap serves all variants;
     * the worker posts to it only while its value is still null.
     */
    val thumbnail = MutableLiveData<Bitmap?>()

    fun getDisplayFileName(): String {
        // The suffix is everything after the first dot, so "clip.m3u8" gives "m3u8" and is shown
        // as "clip.mp4"; a name without a dot is returned unchanged.
        val baseEndIndex = fileName.indexOf(".")
        var suffix = if (baseEndIndex == -1) {
            ""
        } else {
            fileName.substring(baseEndIndex + 1)
        }
        var tempFileName = if ("m3u8" == suffix) {
            fileName.replace(".m3u8", ".mp4")
        } else {
            fileName
        }
        return tempFileName
    }

    fun getBaseName(): String {
        var tempFileName = getDisplayFileName()
        // Cuts the display name at its first dot, e.g. "clip.m3u8" becomes "clip.mp4" and then
        // "clip".
        val baseEndIndex = tempFileName.indexOf(".")
        return if (baseEndIndex != -1) {
            tempFileName.substring(0, baseEndIndex)
        } else {
            tempFileName
        }
    }

    // Update file name while preserving the original extension when missing
    fun updateFileName(value: String) {
        val newIndex = value.indexOf(".")
        val newSuffix = if (newIndex == -1) "" else value.substring(newIndex + 1)

        // Example: with fileName "clip.mp4", "movie.mkv" replaces the name whole, while "movie"
        // becomes "movie.mp4".
        if (newSuffix.isNotEmpty()) {
            fileName = value
            return
        }

        var suffix = ""
        val index = fileName.indexOf(".")
        if (index != -1) {
            suffix = fileName.substring(index + 1)
        }

        fileName = if (suffix.isNotEmpty()) {
            "$value.$suffix"
        } else {
            value
        }
    }

    fun enqueueVideoLoads(mode: Int) {
        // In mode 1 only the first entry whose MIME starts with video is marked to load metadata;
        // any other mode marks every entry. Sizes are fetched for all entries either way.
        val isLoadFirsVideo = mode == 1
        var hasFoundVideo = false
        for (video in this.videos) {
            // only the first video entry counts as the first video
            val isFirstVideo = if (!hasFoundVideo && video.isVideo) {
                hasFoundVideo = true
                true
            } else {
                false
            }
            val isLoadMetadata = !isLoadFirsVideo || isFirstVideo
            val info = VideoParseStrategy(
                video.url,
                video.mime,
                video.size,
                video.duration,
                this.thumbnail,
                video.isVideo,
                isLoadMetadata,
                this.isBitmapThumbnail
            )
            // An entry equal to one still waiting in the queue is skipped; once the worker has
            // taken an item it is no longer in the queue, so it can be queued again.
            if (VideoInfoLoadManager.loadQueue.contains(info)) {
                LogUtils.logDebug(
                    VideoInfoLoadManager,
                    "queue is contains ${info.url}"
                )
                continue
            }
            LogUtils.logDebug(VideoInfoLoadManager, "put load queue ${info.url}")
            // The queue is created without a capacity bound, so put does not block here.
            VideoInfoLoadManager.loadQueue.put(info)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaInfo) return false
        if (fileName != other.fileName) return false
        if (videos != other.videos) return false
        if (isBitmapThumbnail != other.isBitmapThumbnail) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + videos.hashCode()
        result = 31 * result + if (isBitmapThumbnail) 1 else 0
        result = 31 * result + thumbnailUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoResources(fileName=$fileName, videos=$videos, isBitmapThumbnail=$isBitmapThumbnail, thumbnailUrl=$thumbnailUrl)"
    }
}
