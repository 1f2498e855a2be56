/*
 * Query result joining a VideoLocalEntity row with the VideoEntity of the same mediaId, and with
 * every collection that video belongs to through VideoCollectRelation.
 */
package com.obdator.play.video.models

import android.net.Uri
import android.provider.MediaStore
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import java.io.Serializable

data class VideoHistoryInfo(
    @Embedded
    var videoLocalEntity: VideoLocalEntity?,
    @Relation(
        parentColumn = "mediaId",
        entityColumn = "mediaId"
    )
    var videoEntity: VideoEntity?,
    @Relation(
        entity = VideoCollectEntity::class,
        parentColumn = "mediaId",
        entityColumn = "collectId",
        associateBy = Junction(
            VideoCollectRelation::class,
        )
    )
    var collects: List<VideoCollectEntity>?
) : Serializable {
    /**
     * No-argument constructor that leaves all three fields null.
     */
    constructor() : this(null, null, null)

    val uri: Uri
        get() = Uri.withAppendedPath(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            videoEntity?.mediaId.toString()
        )

    /**
     * Packs the joined video, its local row and its collections into a VideoInfo.
     */
    fun convertVideoInfo(): VideoInfo {
        return VideoInfo(videoEntity, videoLocalEntity, collects)
    }
}
