/*
 * Room entity keyed by mediaId with two Long playback fields that default to zero.
 */
package com.obdator.play.video.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class VideoLocalEntity(
    @PrimaryKey
    val mediaId: Long,
    var lastPlayTime: Long = 0L,
    var playTimeStamp: Long = 0L
)  : Serializable
