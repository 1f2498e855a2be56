/*
 * Links a music id to a song sheet; the composite key lets a track appear once per sheet.
 */
package app.history.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "playlist", primaryKeys = ["id", "songSheetId"])
data class Playlist(
    val id: Long,
    val songSheetId: Long,
    val index: Int = 0,
    @ColumnInfo(defaultValue = "CURRENT_TIMESTAMP")
    val createDate: Long = System.currentTimeMillis()
)
