package com.obdator.play.video.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util.file.CoroutineUtils
import com.obdator.play.R
import java.io.Serializable

@Entity
data class VideoCollectEntity(
    @PrimaryKey(autoGenerate = true)
    var collectId: Long,
    var collectName: String,
    var createDate: Long = System.currentTimeMillis()
) : Serializable {
    val name: String
        get() {
            // Id 1 is shown under the localized favourite label instead of its stored name.
            return if (collectId == 1L) {
                CoroutineUtils.getString(R.string.my_favourite)
            } else {
                collectName
            }
        }
}
