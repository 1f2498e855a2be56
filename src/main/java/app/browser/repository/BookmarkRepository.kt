/*
 * Implements BookmarkSource by casting each untyped bookmark argument to BookmarkEntity and
 * passing it to the favorDao held by the given FavorRepository. Writes return the DAO's row id or
 * row count. Clearing and URL changes are handed to FavorRepository itself rather than to the DAO.
 */
package app.browser.repository

import app.browser.data.source.BookmarkSource
import app.browser.data.source.FavorRepository
import com.obdator.play.browser.data.BookmarkEntity

/**
 *
 * bookmark repo
 */
class BookmarkRepository(source: FavorRepository) : BookmarkSource {

    val source: FavorRepository = source

    companion object {
        @Volatile
        var instance: BookmarkRepository? = null
        val lock = Any()
    }

    override suspend fun clear() = source.clear()

    override suspend fun insertBookmark(bookmark: Any?): Long {

        // Any value that is not a BookmarkEntity, null included, makes this cast throw before the
        // database is touched. After the cast, bookmark is smart-cast for the DAO call.
        bookmark as BookmarkEntity

        return source.favorDao.insert(bookmark)
    }

    override suspend fun updateBookmark(bookmark: Any?): Int {

        bookmark as BookmarkEntity

        return source.favorDao.update(bookmark)
    }

    override suspend fun deleteBookmark(bookmark: Any?): Int {

        bookmark as BookmarkEntity

        return source.favorDao.delete(bookmark)
    }

    override suspend fun getByUrl(url: String): BookmarkEntity? {
        return source.favorDao.getByUrl(url)
    }


    override suspend fun updateBookmarkUrl(url: String, bookmark: Any?): Int {


        bookmark as BookmarkEntity

        return source.updateFavor(url, bookmark)
    }
}
