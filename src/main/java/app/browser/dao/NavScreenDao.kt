/*
 * Room data-access interface for nav_screen_table, where rows are addressed by a Long id. Single
 * rows can be inserted, updated, fetched or deleted, and all rows can be listed in ascending id
 * order or wiped.
 */
package app.browser.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.stats.model.NavScreenEntity

@Dao
interface NavScreenDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(screen: NavScreenEntity): Long

    @Update
    suspend fun update(screen: NavScreenEntity): Int

    @Query("SELECT  * from nav_screen_table WHERE id = :id")
    suspend fun getById(id: Long): NavScreenEntity?

    @Query("SELECT * FROM nav_screen_table ORDER BY id ASC")
    suspend fun getAll(): List<NavScreenEntity>

    /**
     * Returns how many rows were removed, which is 0 when the id is absent.
     */
    @Query("DELETE FROM nav_screen_table WHERE id = :id")
    suspend fun deleteById(id: Long): Int

    @Query("DELETE FROM nav_screen_table")
    suspend fun clearAll()
}
