/*
 * Declares a Room database over five entity types and hands out one shared instance per process.
 * getDatabase builds it lazily on first call, and every later caller gets the same object along
 * with the DAO accessors declared here.
 */
package com.obdator.play.music.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.music.dao.FavoritesDao
import app.music.dao.MusicDao
import app.music.dao.PlayHistoryDao
import app.music.dao.PlaylistDao
import app.history.entity.Favorites
import app.history.entity.MusicEntity
import app.history.entity.PlayHistory
import app.history.entity.Playlist
import app.history.entity.SongSheet

/**
 * Room checks the stored schema against this version when it opens the file, so changing the
 * entities without raising the version and giving a migration makes opening fail.
 */
@Database(
    entities = [MusicEntity::class, Playlist::class, PlayHistory::class, SongSheet::class, Favorites::class],
    version = 1
)
abstract class MusicDatabase : RoomDatabase() {
    abstract fun musicDao(): MusicDao
    abstract fun historyDao(): PlaylistDao
    abstract fun playlistDao(): FavoritesDao
    abstract fun queueDao(): PlayHistoryDao

    companion object {
        @Volatile
        private var INSTANCE: MusicDatabase? = null

        fun getDatabase(context: Context): MusicDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    MusicDatabase::class.java,
                    "music.db"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
