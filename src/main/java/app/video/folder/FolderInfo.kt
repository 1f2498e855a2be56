/*
 * Groups a folder's name with the videos listed under it.
 */
package app.video.folder

import com.obdator.play.video.models.VideoInfo

data class FolderInfo(
    val folderName: String,
    val videos: List<VideoInfo>
)
