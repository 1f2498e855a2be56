/*
 * Updates a stored bookmark through BookmarkDao, and its clear does nothing.
 */
package app.browser.data.source

import app.browser.dao.BookmarkDao
import com.obdator.play.browser.data.BookmarkEntity

class FavorRepository(val favorDao: BookmarkDao) : SuspendSource<BookmarkEntity> {

    override suspend fun clear() = Unit

    suspend fun updateFavor(originUrl: String, favor: BookmarkEntity): Int {
        // With an unchanged URL the whole row is updated; otherwise the row found by originUrl
        // gets the new URL, title and timestamp.
        return if (originUrl == favor.url) {
            favorDao.update(bookmark = favor)
        } else {
            favorDao.updateUrl(
                originUrl = originUrl,
                newUrl = favor.url,
                title = favor.title,
                timestamp = favor.timeStamp
            )
        }
    }
}
