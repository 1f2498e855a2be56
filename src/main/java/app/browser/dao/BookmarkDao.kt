/*
 * Room data-access interface for bookmark rows in favor_table. Each entity can be inserted,
 * updated or deleted, and rows can be read newest first or by exact URL. Every method suspends, so
 * it must be called from a coroutine.
 */
package app.browser.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obdator.play.browser.data.BookmarkEntity

@Dao
interface BookmarkDao {
    /**
     * If a row clashes on its primary key or a unique index, it is replaced rather than rejected,
     * and the Long returned is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(bookmark: BookmarkEntity): Long

    @Update(entity = BookmarkEntity::class)
    suspend fun update(bookmark: BookmarkEntity): Int

    @Delete
    suspend fun delete(bookmark: BookmarkEntity): Int

    @Query("SELECT * FROM favor_table ORDER BY time_stamp DESC")
    suspend fun getAll(): List<BookmarkEntity>

    /**
     * Returns null when no row has exactly this URL.
     */
    @Query("SELECT  * from favor_table WHERE url = :url")
    suspend fun getByUrl(url: String): BookmarkEntity?

    @Query("UPDATE favor_table SET url = :newUrl, title = :title, time_stamp = :timestamp WHERE url = :originUrl")
    suspend fun updateUrl(
        originUrl: String,
        newUrl: String,
        title: String,
        timestamp: Long
    ): Int
}
