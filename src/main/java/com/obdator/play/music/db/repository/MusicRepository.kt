/*
 * Writes music updates through MusicDao, for one item or a list. Each call first inserts the
 * MusicUpdate rows, then applies the device-music updates derived from them. One shared instance
 * is built lazily from MusicDatabase.
 */
package com.obdator.play.music.db.repository

import app.history.entity.MusicUpdate
import app.music.dao.MusicDao
import com.obdator.play.AnyPlayApplication
import com.obdator.play.music.db.MusicDatabase

class MusicRepository private constructor(val dao: MusicDao) {

    suspend fun insertOrUpdate(musicUpdate: MusicUpdate) {
        dao.insert(musicUpdate)
        // Runs after the insert and uses toDeviceMusicUpdate on the same value, so both writes
        // come from one MusicUpdate.
        dao.updateDeviceMusic(musicUpdate.toDeviceMusicUpdate())
    }

    suspend fun insertOrUpdate(musicUpdates: List<MusicUpdate>) {
        dao.insertAll(musicUpdates)
        // The mapped list keeps the input order, one device update per MusicUpdate, and an empty
        // input passes empty lists to both calls.
        dao.updateDeviceMusics(musicUpdates.map { it.toDeviceMusicUpdate() })
    }

    companion object {
        @Volatile
        private var instance: MusicRepository? = null

        fun getInstance() = instance ?: synchronized(this) {
            instance ?: MusicRepository(MusicDatabase.getDatabase(AnyPlayApplication.appContext).musicDao())
                    .also { instance = it }
        }

    }

}
