/*
 * Reads and writes the music table: scanned tracks enter through insert, partial updates refresh
 * them, and they are hidden or shown by folder or by id. Most reads keep rows with visibility = 1
 * and a duration above a given minimum. The Flow and LiveData variants re-emit when the table
 * changes, while the plain List variants run once on the calling thread.
 */
package app.music.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.history.entity.DeviceMusicGenreUpdate
import app.history.entity.DeviceMusicUpdate
import app.history.entity.FolderData
import app.history.entity.MusicEntity
import app.history.entity.MusicUpdate
import com.obdator.play.music.models.Music
import kotlinx.coroutines.flow.Flow

@Dao
interface MusicDao {
    @Query("SELECT * FROM music WHERE visibility = 1 AND duration > :duration")
    fun observeVisible(duration: Long): Flow<List<Music>>

    @Query("SELECT * FROM music WHERE visibility = 1 AND duration > :duration")
    fun getVisible(duration: Long): List<Music>

    /**
     * IGNORE leaves a row with the same id untouched, so changed metadata for a known track needs
     * updateDeviceMusic; new rows get visibility 1 from the column default.
     */
    @Insert(entity = MusicEntity::class, onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(music: MusicUpdate)

    @Insert(entity = MusicEntity::class, onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(musics: List<MusicUpdate>)

    @Update(entity = MusicEntity::class)
    suspend fun updateDeviceMusic(music: DeviceMusicUpdate)

    @Update(entity = MusicEntity::class)
    suspend fun updateDeviceMusics(musics: List<DeviceMusicUpdate>)

    @Query("SELECT * FROM music WHERE folderPath = :folder AND visibility = 1 AND duration > :duration")
    fun observeVisibleByFolder(folder: String, duration: Long): Flow<List<Music>>

    @Query("SELECT * FROM music WHERE folderPath = :folder AND visibility = 1 AND duration > :duration")
    fun getVisibleByFolder(folder: String, duration: Long): List<Music>

    @Query("SELECT * FROM music WHERE folderPath = :folder")
    fun observeByFolder(folder: String): Flow<List<Music>>

    /**
     * Hides or shows every track in the listed folders at once; tracks in other folders keep their
     * flag.
     */
    @Query("UPDATE music SET visibility = :visibility WHERE folderPath IN (:folders)")
    suspend fun updateVisibilityByFolders(visibility: Boolean, folders: Array<String>)

    @Query("DELETE FROM music WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: LongArray)

    @Query("DELETE FROM music WHERE id NOT IN (:ids)")
    suspend fun deleteNotInIds(ids: LongArray)

    /**
     * Counts only rows that pass the filters, so a folder of 3 tracks with one hidden reports 2,
     * and a fully hidden folder is absent; observeFolderCounts would report 3.
     */
    @Query("SELECT folderPath, COUNT(*) count FROM music WHERE visibility = 1 AND duration > :duration GROUP BY folderPath ORDER BY folderPath")
    fun observeVisibleFolderCounts(duration: Long): LiveData<List<FolderData>>

    @Query("SELECT folderPath, COUNT(*) count FROM music GROUP BY folderPath ORDER BY folderPath")
    fun observeFolderCounts(): LiveData<List<FolderData>>

    @Query("UPDATE music SET visibility = :visibility WHERE id = :id")
    suspend fun updateVisibility(id: Long, visibility: Boolean)

    @Update(entity = MusicEntity::class)
    suspend fun updateGenres(genres: List<DeviceMusicGenreUpdate>)

    @Update(entity = MusicEntity::class)
    suspend fun updateGenre(genre: DeviceMusicGenreUpdate)

    /**
     * For a non-empty list, rows with a NULL genreId are not matched, because NULL NOT IN (...) is
     * not true.
     */
    @Query("UPDATE music SET genre = NULL, genreId = NULL WHERE genreId NOT IN (:ids)")
    suspend fun clearGenresNotIn(ids: LongArray)
}
