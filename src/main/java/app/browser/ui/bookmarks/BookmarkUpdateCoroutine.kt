/*
 * Overwrites an existing bookmark's title and URL, then persists it through the repository; the
 * caller's entity object is changed as well.
 */
package app.browser.ui.bookmarks

import android.content.Context
import app.browser.repository.BookmarkRepository
import app.browser.sniffer.DatabaseProvider
import com.obdator.play.browser.data.BookmarkEntity

suspend fun bookmarkUpdateCoroutine(bookmark: BookmarkEntity, trimmedTitle: String, modifiedUrl: String, context: Context) {
    bookmark.title = trimmedTitle
    bookmark.url = modifiedUrl
    (DatabaseProvider.provideBrowserRepository(context) as BookmarkRepository).updateBookmark(bookmark)
}
