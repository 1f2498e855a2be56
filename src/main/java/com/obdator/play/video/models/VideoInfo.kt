package com.obdator.play.video.models

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import app.util.file.CoroutineUtils
import com.obdator.play.video.R
import java.io.Serializable

/**
 * Room result row: the video plus its local play state matched on mediaId, and its collections
 * linked through the VideoCollectRelation junction table.
 */
class VideoInfo(
    @Embedded var videoEntity: VideoEntity?,
    @Relation(
        parentColumn = "mediaId",
        entityColumn = "mediaId",
    )
    var videoLocalEntity: VideoLocalEntity?,
    @Relation(
        entity = VideoCollectEntity::class,
        parentColumn = "mediaId",
        entityColumn = "collectId",
        associateBy = Junction(VideoCollectRelation::class),
    )
    var collects: List<VideoCollectEntity>?,
) : Serializable {
    /**
     * No-arg form with all three fields null.
     */
    constructor() : this(null, null, null)

    // Folder of the video relative to the external storage root, or a default label
    // Falls back to the default folder label when the path or its parent is null.
    val fullFolderPath: String?
        get() = videoEntity?.path?.let {
            CoroutineUtils.toFile(it).parent?.replace(Environment.getExternalStorageDirectory().absolutePath,"")
        } ?: CoroutineUtils.getString(R.string.default_folder)

    // The content URI is the MediaStore video collection with the media id as its last path
    // segment.
    val uri: Uri
        get() = Uri.withAppendedPath(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            videoEntity?.mediaId.toString()
        )
}
