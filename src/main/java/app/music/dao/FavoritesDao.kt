/*
 * Reads and writes favorites, which point to music rows by id. The list query joins music, so only
 * visible tracks longer than the given duration appear, ordered by index and then by newest
 * createDate. A REPLACE insert of an existing id overwrites its index and createDate.
 */
package app.music.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.history.entity.Favorites
import app.history.entity.FavoritesIndex
import com.obdator.play.music.models.Music

@Dao
interface FavoritesDao {
    /**
     * 插入
     * @param favorites Favorites
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(favorites: Favorites)

    /**
     * 删除
     * @param list List<Favorites>
     */
    @Delete
    suspend fun delete(list: List<Favorites>)

    /**
     * 根据Id删除
     * @param id Long
     */
    @Query("DELETE FROM favorites WHERE id=:id")
    suspend fun deleteById(id: Long)

    /**
     * 查询
     * @return LiveData<MutableList<Music>>
     */
    @Query("SELECT music.* FROM favorites INNER JOIN music ON favorites.id = music.id WHERE visibility = 1 AND duration > :duration ORDER BY `index` ASC, createDate DESC")
    fun getFavoriteMusic(duration: Long): LiveData<MutableList<Music>>

    /**
     * 查询
     * @return Favorites
     */
    @Query("SELECT * FROM favorites WHERE id=:id LIMIT 1")
    suspend fun getById(id: Long): Favorites

    /**
     * 更新
     * @param updateList MutableList<FavoritesIndex>
     */
    @Update(entity = Favorites::class)
    suspend fun update(updateList: MutableList<FavoritesIndex>)

    /**
     * Removes the favorite of each listed music id; ids with no favorite are skipped.
     */
    @Query("DELETE FROM favorites WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: LongArray)

    /**
     * Keeps only favorites whose id is listed; with an empty array SQLite treats NOT IN () as
     * true, so every favorite is deleted.
     */
    @Query("DELETE FROM favorites WHERE id NOT IN (:ids)")
    suspend fun deleteNotInIds(ids: LongArray)
}
