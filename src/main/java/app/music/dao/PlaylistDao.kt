/*
 * Manages song sheets and their playlist rows, which join to music by id. The four track queries
 * share the visibility and minimum-duration filter, so countMusics equals the size of getMusics,
 * and observeFirstMusic emits the head of the list from observeMusics, or null for an empty sheet.
 * insertPlaylist returns -1 when the id and songSheetId pair already exists, because IGNORE skips
 * it.
 */
package app.music.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.history.entity.Playlist
import app.history.entity.PlaylistIndex
import app.history.entity.SongSheet
import app.history.entity.SongSheetOrder
import com.obdator.play.music.models.Music
import kotlinx.coroutines.flow.Flow

/**
 * Partial updates through updatePlaylists and updateSongSheets match rows by primary key, so each
 * PlaylistIndex must carry both id and songSheetId.
 */
@Dao
interface PlaylistDao {
    /**
     * 查询
     * @return LiveData<MutableList<Music>>
     */
    @Query("SELECT music.* FROM playlist INNER JOIN music ON playlist.id = music.id WHERE songSheetId=:songSheetId AND visibility = 1 AND duration > :duration ORDER BY `index` ASC, createDate DESC")
    fun observeMusics(songSheetId: Long, duration: Long): LiveData<MutableList<Music>>

    /**
     * 查询
     * @return Flow<Music?>
     */
    @Query("SELECT music.* FROM playlist INNER JOIN music ON playlist.id = music.id WHERE songSheetId=:songSheetId AND visibility = 1 AND duration > :duration ORDER BY `index` ASC, createDate DESC LIMIT 1")
    fun observeFirstMusic(songSheetId: Long, duration: Long): Flow<Music?>

    /**
     * 查询
     * @return MutableList<Music>
     */
    @Query("SELECT music.* FROM playlist INNER JOIN music ON playlist.id = music.id WHERE songSheetId=:songSheetId AND visibility = 1 AND duration > :duration ORDER BY `index` ASC, createDate DESC")
    fun getMusics(songSheetId: Long, duration: Long): MutableList<Music>

    /**
     * 查询歌单数量
     */
    @Query("SELECT COUNT(*) FROM playlist INNER JOIN music ON playlist.id = music.id WHERE songSheetId=:songSheetId AND visibility = 1 AND duration > :duration")
    fun countMusics(songSheetId: Long, duration: Long): Int

    /**
     * 批量添加
     * @param mutableList MutableList<Playlist>
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertPlaylists(mutableList: MutableList<Playlist>)

    /**
     * 添加
     * @param mutableList Playlist
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertPlaylist(mutableList: Playlist): Long

    /**
     * 批量删除
     * @param mutableList MutableList<Playlist>
     */
    @Delete
    fun deletePlaylists(mutableList: MutableList<Playlist>)

    /**
     * 批量更新
     */
    @Update(entity = Playlist::class)
    fun updatePlaylists(mutableList: MutableList<PlaylistIndex>)

    /**
     * Removes the listed music ids from every song sheet, not from just one.
     */
    @Query("DELETE FROM playlist WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: LongArray)

    /**
     * Keeps only playlist rows whose music id is listed; an empty array empties every sheet.
     */
    @Query("DELETE FROM playlist WHERE id NOT IN (:ids)")
    suspend fun deleteNotInIds(ids: LongArray)

    /**
     * 获取列表
     * @return Flow<MutableList<SongSheet>?>
     */
    @Query("SELECT * FROM song_sheet ORDER BY `index` ASC, createDate DESC")
    fun observeSongSheets(): Flow<MutableList<SongSheet>?>

    /**
     * One-shot counterpart of observeSongSheets with the same order, run on the calling thread.
     */
    @Query("SELECT * FROM song_sheet ORDER BY `index` ASC, createDate DESC")
    fun getSongSheets(): MutableList<SongSheet>

    /**
     * 添加
     * @param data SongSheet
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSongSheet(data: SongSheet): Long

    /**
     * 将SongSheet列表全部删除
     * @param songSheets List<SongSheet>
     */
    @Delete
    fun deleteSongSheets(songSheets: MutableList<SongSheet>)

    /**
     * 更新SongSheet列表index
     * @param list List<SongSheetOrder>
     */
    @Update(entity = SongSheet::class)
    fun updateSongSheets(list: MutableList<SongSheetOrder>)

    /**
     * Changes only the name; an unknown id updates no row and raises no error.
     */
    @Query("UPDATE song_sheet SET name = :newName WHERE id = :songSheetId")
    suspend fun renameSongSheet(songSheetId: Long, newName: String)
}
