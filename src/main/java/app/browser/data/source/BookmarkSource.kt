/*
 * Declares suspend bookmark operations on BookmarkEntity: insert returns a Long, update, delete
 * and URL update return Int, and lookup by URL may return null.
 */
package app.browser.data.source

import com.obdator.play.browser.data.BookmarkEntity

interface BookmarkSource : SuspendSource<BookmarkEntity> {
    suspend fun insertBookmark(bookmark: Any?): Long

    suspend fun updateBookmark(bookmark: Any?): Int

    suspend fun deleteBookmark(bookmark: Any?): Int

    suspend fun getByUrl(url: String): BookmarkEntity?

    suspend fun updateBookmarkUrl(url: String, bookmark: Any?): Int
}
