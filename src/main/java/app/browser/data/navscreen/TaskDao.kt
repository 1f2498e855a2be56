/*
 * Room data access for task_table rows: lookups, writes, a status-split list and a live query of
 * all tasks.
 */
package app.browser.data.navscreen

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface TaskDao {
    /**
     * The caller supplies any SQL wildcards in the pattern, because the query adds none.
     */
    @Query("SELECT  * from task_table WHERE file_name LIKE :fileName_pattern")
    suspend fun findByFileName(fileName_pattern: kotlin.String?): List<TaskEntity>?
    @Query("SELECT  * from task_table WHERE id = :id")
    suspend fun findById(id: kotlin.Long): TaskEntity?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(task: TaskEntity): kotlin.Long
    @Update
    suspend fun update(task: TaskEntity): kotlin.Int
    @Delete
    suspend fun delete(task: TaskEntity): kotlin.Int

    /**
     * Rows with a status below the argument come first, then rows equal to it, each part newest
     * first. Rows with a higher status are left out.
     */
    @Query("SELECT * FROM (SELECT * FROM task_table WHERE status<:status ORDER BY timestamp DESC) UNION ALL SELECT * FROM (SELECT * FROM task_table WHERE status= :status ORDER BY timestamp DESC)")
    suspend fun findSortedByStatus(status: Int): List<TaskEntity>

    /**
     * The LiveData emits again whenever Room sees task_table change, with lower statuses first.
     */
    @Query("SELECT * FROM task_table ORDER BY status ASC, timestamp DESC")
    fun observeAll(): LiveData<List<TaskEntity>>
}
