package app.history.entity

import androidx.room.ColumnInfo

/**
 * Carries a song sheet's row id and its index, for the partial update of song_sheet.
 */
class SongSheetOrder (
        @ColumnInfo(name = "id") val songSheetId: Long,
        val index: Int
)
