/*
 * Serves one song sheet's music through PlaylistDao, either as a Flow of its first Music, which
 * may be null, or as a full list. Both paths pick their second argument from the duration-filter
 * preference. One shared instance is created lazily from MusicDatabase.
 */
package com.obdator.play.music.db.repository

import app.music.dao.PlaylistDao
import com.obdator.play.AnyPlayApplication
import com.obdator.play.music.db.MusicDatabase
import com.obdator.play.music.models.Music
import kotlinx.coroutines.flow.Flow

class PlaylistMusicRepository private constructor(val dao: PlaylistDao) {

    /**
     * Passes 30000 when musicPrefs is enabled and 0 otherwise. getMusicList makes the same
     * choice, so the flow and the list stay consistent.
     */
    fun getMusicFlow(songSheetId: Long): Flow<Music?> {
        // The preference is read once, when the flow is made, so an existing flow keeps its value
        // after the setting changes, and a new flow must be requested to pick the change up.
        return if (AnyPlayApplication.musicPrefs.isDurationFilterEnabled())
            dao.observeFirstMusic(songSheetId, 30000L)
        else dao.observeFirstMusic(songSheetId, 0L)
    }

    fun getMusicList(songSheetId: Long): List<Music> =
            if (AnyPlayApplication.musicPrefs.isDurationFilterEnabled())
                /**
                 * The preference is read on every call, so a list fetched after the setting
                 * changes already uses the new value.
                 */
                dao.getMusics(songSheetId, 30000L)
            else dao.getMusics(songSheetId, 0L)


    companion object {
        @Volatile
        private var instance: PlaylistMusicRepository? = null

        fun getInstance(): PlaylistMusicRepository {
            return instance ?: synchronized(this) {
                // The PlaylistDao is taken from the database's historyDao accessor.
                instance ?: PlaylistMusicRepository(
                        MusicDatabase.getDatabase(AnyPlayApplication.appContext).historyDao()
                ).also { instance = it }
            }
        }
    }
}
