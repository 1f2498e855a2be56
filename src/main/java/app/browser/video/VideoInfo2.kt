/*
 * Describes one playable variant by MIME type, quality label and URL. The load worker fills its
 * size and duration LiveData later. Extension, height and whether it is a video are worked out
 * from the constructor strings on each read.
 */
package app.browser.video

import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData

class VideoInfo2(
    val mime: String,
    val quality: String,
    val url: String
) {
    val duration: MutableLiveData<Long> = MutableLiveData()
    val size: MutableLiveData<Long> = MutableLiveData()
    var extension: String = ""
        get() {
            // A stored extension wins; otherwise the MIME type is looked up in MimeTypeMap, and a
            // blank or unknown type falls back to "mp4".
            if (!field.isNullOrEmpty()) {
                return field
            }
            return (if (mime.isBlank()) null else MimeTypeMap.getSingleton().getExtensionFromMimeType(mime))
                ?: "mp4"
        }

    val height: Int
        get() {
            // Examples: "" or "auto" give 0, "audio" gives -1, "720p" gives 720, and an unparsable
            // label such as "HD" prints the exception and gives 0.
            return if (quality.isEmpty() || quality == "auto") {
                0
            } else if (quality == "audio") {
                -1
            } else {
                var height = 0
                try {
                    height = quality.replace("p", "").toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                height
            }
        }

    val isVideo: Boolean
        get() = mime.startsWith("video", true)

    /**
     * Identity rests on mime, quality and url only; the size and duration LiveData are left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoInfo2) return false
        if (mime != other.mime) return false
        if (quality != other.quality) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mime.hashCode()
        result = 31 * result + quality.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "Video(mime=$mime, quality=$quality, url=$url)"
    }
}
