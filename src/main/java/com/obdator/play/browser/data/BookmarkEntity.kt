/*
 * Room row in favor_table that stores a page url, a title defaulting to unknown, and a millisecond
 * timestamp, and also serves as a PageInfo. Equality and hashing use only url, so two bookmarks
 * with different ids and the same url compare equal.
 */
package com.obdator.play.browser.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import app.stats.model.PageInfo

import java.io.Serializable

@Entity(tableName = "favor_table")
data class BookmarkEntity(
    override var url: String,
    override var title: String = "unknown",
    @ColumnInfo(name = "time_stamp", defaultValue = "CURRENT_TIMESTAMP") val timeStamp: Long = System.currentTimeMillis(),
): PageInfo, Serializable {
    /**
     * Declared outside the constructor, so it is left out of copy and toString; Room generates it
     * when a row with id 0 is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    // 书签仅按 url 判断是否相同
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        return other is BookmarkEntity && url == other.url
    }

    override fun hashCode(): Int = url.hashCode()
}
