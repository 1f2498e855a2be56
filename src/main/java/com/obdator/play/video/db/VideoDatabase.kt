/*
 * Room database holding the video, local-video, collection and video-to-collection tables, exposed
 * as one process-wide instance. getInstance builds it lazily with double-checked locking, and
 * creating the database file for the first time seeds a default collection through the DAO on a
 * background coroutine.
 */
package com.obdator.play.video.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.file.CoroutineUtils
import com.obdator.play.video.models.VideoCollectEntity
import com.obdator.play.video.models.VideoCollectRelation
import com.obdator.play.video.models.VideoEntity
import com.obdator.play.video.models.VideoLocalEntity
import kotlinx.coroutines.launch
import app.video.dao.VideoDao

@Database(
    entities = [VideoEntity::class, VideoLocalEntity::class, VideoCollectEntity::class, VideoCollectRelation::class],
    version = 1
)
abstract class VideoDatabase : RoomDatabase() {
    companion object {
        /**
         * Volatile lets the unlocked null check see an instance that another thread has fully
         * published.
         */
        @Volatile
        private var instance: VideoDatabase? = null
        fun getInstance(context: Context): VideoDatabase {
            // Keeping the application context means the singleton never holds on to an Activity.
            val appContext = context.applicationContext
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = createInstance(appContext)
                    }
                }
            }
            // Non-null here because either an earlier call or one of the branches above assigned
            // it.
            return instance!!
        }

        private fun createInstance(appContext: Context): VideoDatabase {
            return Room.databaseBuilder(
                appContext,
                VideoDatabase::class.java,
                "any_video.db"
            ).addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    // Seed the default "like" collection when the database is first created
                    CoroutineUtils.scope().launch {
                        getInstance(appContext).collectDao()
                            .insertCollect(VideoCollectEntity(collectId = 0, collectName = "_like"))
                    }
                    super.onCreate(db)
                }
            }).build()
        }
    }

    abstract fun collectDao(): VideoDao
}
