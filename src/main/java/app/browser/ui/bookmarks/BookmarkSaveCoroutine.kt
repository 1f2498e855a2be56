/*
 * Saves a bookmark only when none is stored under the modified URL; if one already exists, a toast
 * is shown on the main thread instead.
 */
package app.browser.ui.bookmarks

import android.content.Context
import app.browser.repository.BookmarkRepository
import app.browser.sniffer.DatabaseProvider
import com.obdator.play.browser.data.BookmarkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bookmarkSaveCoroutine(context: Context, modifiedUrl: String, newBookmark: BookmarkEntity, trimmedTitle: String, trimmedUrl: String) {
    // The lookup uses the modified URL, but the later update call is keyed by the trimmed URL.
    val bookmarkExists = (DatabaseProvider.provideBrowserRepository(context) as BookmarkRepository).getByUrl(modifiedUrl) != null

    if (bookmarkExists) {
        withContext(Dispatchers.Main) {
            showSavedToastCoroutine(context)
        }
    } else {
        newBookmark.title = trimmedTitle
        newBookmark.url = modifiedUrl

        (DatabaseProvider.provideBrowserRepository(context) as BookmarkRepository).updateBookmarkUrl(trimmedUrl, newBookmark)
    }
}
