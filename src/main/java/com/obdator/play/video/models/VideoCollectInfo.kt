/*
 * Query result pairing one collection row with every video linked to it through
 * VideoCollectRelation, matching collectId to mediaId across the junction.
 */
package com.obdator.play.video.models

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import java.io.Serializable

class VideoCollectInfo(
    @Embedded
    var videoCollectEntity: VideoCollectEntity?,
    @Relation(
        entity = VideoEntity::class,
        parentColumn = "collectId",
        entityColumn = "mediaId",
        associateBy = Junction(VideoCollectRelation::class)
    )
    var collects: List<VideoEntity>?
) : Serializable {
    /**
     * No-argument constructor that leaves both fields null.
     */
    constructor() : this(null, null)
}
