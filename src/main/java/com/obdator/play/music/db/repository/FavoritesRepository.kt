/*
 * Lazily builds one shared repository that stores favorite ids through a FavoritesDao from
 * MusicDatabase, and reports an id as a favorite when getById finds a row for it.
 */
package com.obdator.play.music.db.repository

import app.history.entity.Favorites
import app.music.dao.FavoritesDao
import com.obdator.play.AnyPlayApplication
import com.obdator.play.music.db.MusicDatabase

class FavoritesRepository private constructor(val dao: FavoritesDao) {

    suspend fun addFavorite(id: Long) {
        // An id of -1 is ignored, so no Favorites row is written for it.
        if (id != -1L) dao.insert(Favorites(id))
    }

    suspend fun isFavorites(id: Long): Boolean = dao.getById(id) != null

    companion object {
        @Volatile
        private var instance: FavoritesRepository? = null

        fun getInstance() =
                instance ?: synchronized(this) {
                    // The second null check, made under the lock, stops two threads that both saw
                    // null from building two instances.
                    instance ?: FavoritesRepository(
                            MusicDatabase.getDatabase(AnyPlayApplication.appContext).playlistDao()).also { instance = it }
                }
    }

}
