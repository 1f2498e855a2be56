/*
 * Room row in history_table, one per url; title defaults to "unknown" and the timestamp to
 * creation time in milliseconds.
 */
package app.stats.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history_table")
data class HistoryEntity(
    @PrimaryKey val url: String,
    val title: String = "unknown",
    @ColumnInfo(name = "time_stamp", defaultValue = "CURRENT_TIMESTAMP") val timeStamp: Long = System.currentTimeMillis()
)
