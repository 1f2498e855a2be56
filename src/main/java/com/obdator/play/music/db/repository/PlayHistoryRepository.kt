/*
 * Records played ids as PlayHistory rows through a PlayHistoryDao, using one lazily built instance
 * backed by MusicDatabase.
 */
package com.obdator.play.music.db.repository

import app.history.entity.PlayHistory
import app.music.dao.PlayHistoryDao
import com.obdator.play.AnyPlayApplication
import com.obdator.play.music.db.MusicDatabase

class PlayHistoryRepository private constructor(val dao: PlayHistoryDao) {

    suspend fun addToHistory(id: Long?) {
        // Both a null id and -1 return early, so neither ever reaches dao.insert.
        if (id == null || id == -1L) return
        dao.insert(PlayHistory(id))
    }

    companion object {
        @Volatile
        private var instance: PlayHistoryRepository? = null

        fun getInstance() =
                instance ?: synchronized(this) {
                    // Double-checked creation under the lock keeps every caller on the same
                    // instance.
                    instance ?: PlayHistoryRepository(
                            MusicDatabase.getDatabase(AnyPlayApplication.appContext).queueDao())
                            .also { instance = it }
                }
    }

}
