/*
 * Records plays and lists the 200 most recently played tracks that are visible and longer than the
 * given duration. LIMIT applies after the filter, so hidden tracks take no places. Each music id
 * has at most one row, so replaying a track updates its date and adds no duplicate.
 */
package app.music.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.history.entity.PlayHistory
import com.obdator.play.music.models.Music

@Dao
interface PlayHistoryDao {
    /**
     * 插入
     * @param history PlayHistory
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(history: PlayHistory)

    /**
     * 查询
     * @return LiveData<MutableList<Music>>
     */
    @Query("SELECT music.* FROM play_history INNER JOIN music ON play_history.id = music.id WHERE visibility = 1 AND duration > :duration ORDER BY playDate DESC LIMIT 200")
    fun observeRecent(duration: Long): LiveData<MutableList<Music>>

    /**
     * 清空
     */
    @Query("DELETE FROM play_history")
    fun clear()

    @Query("DELETE FROM play_history WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: LongArray)

    /**
     * Keeps only history rows whose id is listed; an empty array deletes all of them.
     */
    @Query("DELETE FROM play_history WHERE id NOT IN (:ids)")
    suspend fun deleteNotInIds(ids: LongArray)
}
