/*
 * Holds one video entry for display, with duration, size and thumbnail in MutableLiveData so they
 * can be filled in after creation and observed.
 */
package app.browser.video

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData

data class SniffedVideo(
    var name: String,
    val url: String,
    val duration: MutableLiveData<Long>,
    val size: MutableLiveData<Long>,
    val quality: String,
    val showType: String,
    val isBitmapThumbnail: Boolean,
    val thumbnailUrl: String,
    val thumbnail: MutableLiveData<Bitmap?>
) {
    override fun toString(): String {
        return "DownloadVideo(name=$name, url=$url, duration=$duration, size=$size, quality=$quality, " +
            "showType=$showType, isBitmapThumbnail=$isBitmapThumbnail, thumbnailUrl=$thumbnailUrl, " +
            "thumbnail=$thumbnail)"
    }
}
