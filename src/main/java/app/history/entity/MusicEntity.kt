package app.history.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Target table for the partial inserts and updates in MusicDao. Its columns are Music's fields,
 * which the queries read back.
 */
@Entity(tableName = "music")
class MusicEntity(
    @PrimaryKey val id: Long,
    val title: String?,
    val displayName: String?,
    val artistId: Long?,
    val artist: String?,
    val albumId: Long?,
    val album: String?,
    val genreId: Long?,
    val genre: String?,
    val filePath: String?,
    val folderPath: String?,
    val duration: Long,
    val dateUpdate: Int,
    val size: Long,
    val mimeType: String?,
    /** New rows, inserted from MusicUpdate, are visible. */
    @ColumnInfo(defaultValue = "1") val visibility: Boolean,
)
