/*
 * Room data-access interface for icon_table. Icons are written by a replacing insert or by update,
 * and read back by an exact match on the domain column.
 */
package app.browser.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.stats.model.IconEntity

@Dao
interface IconDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(favicon: IconEntity): Long

    @Update
    suspend fun update(favicon: IconEntity): Int

    @Query("SELECT  * from icon_table WHERE domain = :url")
    suspend fun getByDomain(url: String): IconEntity?
}
