/*
 * Holds metadata for one media URL, with size, duration and thumbnail as LiveData that can be
 * filled in later. Equality and hashing use only the url, so sets and maps treat two entries with
 * the same url as one, even when their other fields differ.
 */
package app.browser.video

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData

data class VideoParseStrategy(
    val url: String,
    val mimeType: String,
    val size: MutableLiveData<Long>,
    val duration: MutableLiveData<Long>,
    val thumbnail: MutableLiveData<Bitmap?>,
    val isVideo: Boolean,
    val needLoadMetadata: Boolean,
    val isBitmapThumbnail: Boolean
) {
    override fun equals(other: Any?): Boolean {
        return other is VideoParseStrategy && other.url == url
    }

    // Only the url is hashed, as equals compares only the url.
    override fun hashCode(): Int {
        val result = url.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaMetadata(url=$url, mimeType=$mimeType, size=$size, duration=$duration, " +
            "thumbnail=$thumbnail, isVideo=$isVideo, needLoadMetadata=$needLoadMetadata, " +
            "isBitmapThumbnail=$isBitmapThumbnail)"
    }
}
