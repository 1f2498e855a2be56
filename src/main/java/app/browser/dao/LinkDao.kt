/*
 * Room data-access interface for link_table, shaped like the bookmark DAO but listing rows oldest
 * first. Besides the entity-based writes, one query rewrites the url, title and time_stamp of
 * whichever rows still hold a given URL.
 */
package app.browser.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.stats.model.LinkEntity

@Dao
interface LinkDao {
    /**
     * Returns the row id, and a conflicting row is replaced instead of causing a failure.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(link: LinkEntity): Long

    @Update
    suspend fun update(link: LinkEntity): Int

    @Delete
    suspend fun delete(link: LinkEntity): Int

    @Query("SELECT * FROM link_table ORDER BY time_stamp ASC")
    suspend fun getAll(): List<LinkEntity>

    @Query("SELECT  * from link_table WHERE url = :url")
    suspend fun getByUrl(url: String): LinkEntity?

    @Query("UPDATE link_table SET url = :newUrl, title = :title, time_stamp = :timestamp WHERE url = :originUrl")
    suspend fun updateUrl(
        originUrl: String,
        newUrl: String,
        title: String,
        timestamp: Long,
    ): Int
}
