/*
 * One row per played music id; a REPLACE insert resets playDate, which moves that track to the
 * front of the recent list.
 */
package app.history.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "play_history")
data class PlayHistory(
    @PrimaryKey val id: Long,
    @ColumnInfo(defaultValue = "CURRENT_TIMESTAMP")
    val playDate: Long = System.currentTimeMillis()
)
