package app.stats.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "nav_screen_table")
data class NavScreenEntity(override var url: String, override var title: String, @ColumnInfo(name = "state") var state: Int) :
    PageInfo {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var navId: Long = 0

    /**
     * No-argument constructor giving empty strings and state 0.
     */
    constructor() : this("", "", 0)
}
