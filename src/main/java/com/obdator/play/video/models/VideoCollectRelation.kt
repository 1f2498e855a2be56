/*
 * Junction row linking one video to one collection; the composite key keeps each pair unique, and
 * both columns are indexed.
 */
package com.obdator.play.video.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.io.Serializable

@Entity(primaryKeys = ["mediaId", "collectId"])
data class VideoCollectRelation(
    //视频mediaId
    @ColumnInfo(index = true)
    val mediaId: Long,
    //收藏夹collectId
    @ColumnInfo(index = true)
    val collectId: Long
) : Serializable
