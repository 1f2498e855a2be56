/*
 * Defines the Room database that stores browser history, bookmarks, links, icons, tasks and nav
 * screen entities, with one abstract DAO getter for each. getInstance lazily builds a single
 * shared instance using double-checked locking. The instance is built from the application
 * context. When the database file is first created, a callback enqueues a one-time
 * LinkDataInitWork job through WorkManager to seed link data.
 */
package com.obdator.play.browser.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.stats.model.HistoryEntity
import app.stats.model.IconEntity
import app.stats.model.LinkEntity
import app.stats.model.NavScreenEntity
import app.browser.dao.BookmarkDao
import app.browser.dao.HistoryDao
import app.browser.dao.IconDao
import app.browser.dao.LinkDao
import app.browser.dao.NavScreenDao
import app.browser.data.navscreen.TaskDao
import app.browser.data.navscreen.TaskEntity
import com.obdator.play.browser.data.BookmarkEntity
import com.obdator.play.browser.work.LinkDataInitWork

/**
 * The builder adds no migrations, so any change to this entity list or to a schema needs a higher
 * version and a matching migration, or Room fails on open.
 */
@Database(
    entities = [
        HistoryEntity::class,
        BookmarkEntity::class,
        LinkEntity::class,
        IconEntity::class,
        TaskEntity::class,
        NavScreenEntity::class
    ],
    version = 1
)
abstract class BrowserDatabase : RoomDatabase() {

    abstract fun getHistoryDao(): HistoryDao
    abstract fun getBookmarkDao(): BookmarkDao


    abstract fun getIconDao(): IconDao
    abstract fun getLinkDao(): LinkDao

    abstract fun getTaskDao() : TaskDao

    abstract fun getNavScreenDao() : NavScreenDao

    companion object {

        /**
         * Volatile makes the write done inside the lock visible to the unlocked first check on
         * other threads.
         */
        @Volatile
        private var INSTANCE: BrowserDatabase? = null

        fun getInstance(context: Context): BrowserDatabase {
            // The outer check skips locking once the database exists; the inner check stops two
            // racing threads from both building it.
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        // The application context lives as long as the process, so the singleton
                        // holds no Activity.
                        val appContext = context.applicationContext
                        INSTANCE = Room.databaseBuilder(
                            appContext, BrowserDatabase::class.java, "browser.db"
                        ).addCallback(object : Callback() {
                            // Room calls onCreate only when the database file is first created, so
                            // the seed work runs on a fresh install or after data is cleared, not
                            // on every launch.
                            override fun onCreate(db: SupportSQLiteDatabase) {
                                super.onCreate(db)
                                // Init Link Data
                                val request = OneTimeWorkRequest.Builder(LinkDataInitWork::class.java).build()
                                WorkManager.getInstance(appContext).enqueue(request)
                            }
                        }).build()
                    }
                }
            }
            // Here INSTANCE is always set, because the lock above assigns it and this file never
            // clears it.
            return INSTANCE!!
        }
    }
}
