package app.history.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "song_sheet")
data class SongSheet (
        val name : String,
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,
        val index: Int = 0,
        @ColumnInfo(defaultValue = "CURRENT_TIMESTAMP")
        val createDate: Long = System.currentTimeMillis()) {

        // Two song sheets are the same when their ids match
        override fun equals(other: Any?): Boolean {
                return other is SongSheet && other.id == id
        }

        override fun hashCode(): Int {
                // Hashing only id keeps hashCode consistent with equals, so two unsaved sheets,
                // both with id 0, count as one entry in a set.
                return id.hashCode()
        }
}
