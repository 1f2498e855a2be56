/*
 * One favorites row per music id; index gives the manual order, and createDate breaks ties with
 * the newest first.
 */
package app.history.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorites")
data class Favorites(
    @PrimaryKey val id: Long,
    val index: Int = 0,
    @ColumnInfo(defaultValue = "CURRENT_TIMESTAMP")
    val createDate: Long = System.currentTimeMillis()
)
