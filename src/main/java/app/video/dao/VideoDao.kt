/*
 * Declares the Room queries for local videos, scanned video rows, collections, their links and
 * play history. Writes are suspend calls for coroutines, while reads return LiveData that Room
 * re-runs whenever the queried tables change; @Transaction makes each result load together with
 * its relation fields in one transaction. History lives in VideoLocalEntity.lastPlayTime.
 */
package app.video.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obdator.play.video.models.VideoCollectEntity
import com.obdator.play.video.models.VideoCollectInfo
import com.obdator.play.video.models.VideoCollectRelation
import com.obdator.play.video.models.VideoEntity
import com.obdator.play.video.models.VideoHistoryInfo
import com.obdator.play.video.models.VideoInfo
import com.obdator.play.video.models.VideoLocalEntity

@Dao
interface VideoDao {


    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertLocalVideos(videos: Array<VideoLocalEntity>)


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVideos(videos: Array<VideoEntity>)

    /**
     * Returns the new row id; under IGNORE, Room returns -1 when a conflicting row already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCollect(collect: VideoCollectEntity): Long


    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCollectRelation(relation: VideoCollectRelation)

    @Delete
    suspend fun deleteCollectRelation(relation: VideoCollectRelation)

    @Transaction
    @Query("SELECT * FROM VideoCollectEntity")
    fun getCollectList(): LiveData<List<VideoCollectInfo>>

    @Transaction
    @Query("SELECT * FROM VideoEntity")
    fun getAllVideos(): LiveData<List<VideoInfo>>


    /**
     * Only rows with lastPlayTime above 0 count as history, newest first, so after clearPlayTimes
     * this emits an empty list.
     */
    @Transaction
    @Query("SELECT * FROM VideoLocalEntity WHERE lastPlayTime > 0 ORDER BY lastPlayTime DESC")
    fun getHistoryList(): LiveData<List<VideoHistoryInfo>>

    @Transaction
    @Query("SELECT * FROM VideoCollectEntity WHERE collectId = :id")
    fun getCollectById(id: Long): LiveData<VideoCollectEntity>

    @Query("DELETE FROM VideoEntity")
    suspend fun deleteAllVideos()

    /**
     * With a null id the WHERE clause compares against NULL, so no row is updated.
     */
    @Query("UPDATE VideoLocalEntity SET playTimeStamp = :timeStamp,lastPlayTime=:lastPlayTime WHERE mediaId = :id")
    suspend fun updatePlayTime(timeStamp: Long, lastPlayTime: Long, id: Long?)

    @Query("UPDATE VideoLocalEntity SET lastPlayTime = 0")
    suspend fun clearPlayTimes()

}
