/*
 * Room row describing one device video, keyed by its MediaStore id. Its getters derive a content
 * URI, an album label with a fallback, and a quality label parsed from the resolution text.
 */
package com.obdator.play.video.models

import android.net.Uri
import android.provider.MediaStore
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util.file.CoroutineUtils
import com.obdator.play.R
import java.io.Serializable
import java.util.Locale

@Entity
data class VideoEntity(
    @PrimaryKey
    val mediaId: Long,//id
    val path: String?,//文件路径
    val size: Long,//文件大小
    val displayName: String?,//名称
    val title: String?,//标题
    val addDate: Long,//添加时间
    val modifyDate: Long,//修改时间
    val mimeType: String,
    //视频时长
    val duration: Long,
    //歌手
    val artist: String?,
    //专辑
    val album: String?,
    //分辨率
    val resolution: String?,
    val folderName: String?

) : Serializable {
    /**
     * Appends mediaId to the external video content URI, so id 42 ends in .../video/media/42.
     */
    val uri: Uri
        get() = Uri.withAppendedPath(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            mediaId.toString()
        )
    val albumNotNull: String
        get() = album ?: CoroutineUtils.getString(R.string.no_album)
    //视频的清晰度  类似 720P  2K 4K
    val progressiveScanning: String
        get() {
            try {
                //支持 1440*80  1440×80   1440x80
                val value = resolution?.lowercase(Locale.ROOT)
                if (value == null || value.isEmpty()) {
                    return CoroutineUtils.getString(R.string.no_album)
                }
                // Splits on any of the separators. For example, "1920x1080" gives ["1920",
                // "1080"], and the last part, 1080, yields "1080P"; "1080x1920" uses 1920 and
                // yields "2K".
                val strings = value.split("*", "×", "x", "X")
                if (strings.size == 2) {
                    // A part that is not an integer throws NumberFormatException, which the catch
                    // turns into the no_album string.
                    val v = strings.map {
                        it.toInt()
                    }.lastOrNull() ?: 0
                    // Thresholds are checked from highest down, so the first bound reached wins;
                    // values under 144 fall back to the no_album string.
                    return if (v >= 2160) {
                        "4K"
                    } else if (v >= 1152) {
                        "2K"
                    } else if (v >= 1080) {
                        "1080P"
                    } else if (v >= 720) {
                        "720P"
                    } else if (v >= 480) {
                        "480P"
                    } else if (v >= 360) {
                        "360P"
                    } else if (v >= 240) {
                        "240P"
                    } else if (v >= 144) {
                        "144P"
                    } else {
                        CoroutineUtils.getString(R.string.no_album)
                    }
                }
            } catch (e: Exception) {
                return CoroutineUtils.getString(R.string.no_album)
            }
            // Reached when the text does not split into exactly two parts.
            return CoroutineUtils.getString(R.string.no_album)
        }

}
