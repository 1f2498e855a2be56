/*
 * Room data-access interface for history_table. It adds entries, reads them all newest first by
 * time_stamp, and empties the whole table in one statement.
 */
package app.browser.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.stats.model.HistoryEntity

@Dao
interface HistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(history: HistoryEntity): Long

    @Query("SELECT * FROM history_table ORDER BY time_stamp DESC")
    suspend fun getAll(): List<HistoryEntity>

    @Query("DELETE FROM history_table")
    suspend fun clearAll()
}
