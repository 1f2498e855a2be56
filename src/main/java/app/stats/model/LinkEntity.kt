/*
 * Room row in link_table that exposes url and title through PageInfo; its linkId is declared in
 * the body, so the data-class copy, hashCode and toString ignore it.
 */
package app.stats.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obdator.play.browser.data.BookmarkEntity

@Entity(tableName = "link_table")
data class LinkEntity(
    override var url: String,
    override var title: String = "",
    @ColumnInfo(name = "time_stamp", defaultValue = "CURRENT_TIMESTAMP") val timeStamp: Long = System.currentTimeMillis()
) : PageInfo {
    /**
     * Leaving it at zero lets Room assign the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var linkId: Long = 0

    // Equal to itself, or to a bookmark with the same url
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null and any object that is not a bookmark yield false.
        return other?.let {
            if (it is BookmarkEntity) {
                url == it.url
            } else false
        } ?: false
    }
}
