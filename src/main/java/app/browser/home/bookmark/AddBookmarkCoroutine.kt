/*
 * Stores a bookmark from a title and an optional url, and renames the stored row when one already
 * has that url. It then refreshes the home fragment's bookmark icon on the main thread. Repository
 * calls run on the caller's dispatcher; BookmarkUrlCallback launches it on Dispatchers.IO.
 */
package app.browser.home.bookmark

import android.content.Context
import app.browser.repository.BookmarkRepository
import app.browser.sniffer.DatabaseProvider
import app.browser.utils.icon.UrlUtils
import com.obdator.play.browser.data.BookmarkEntity
import com.obdator.play.browser.ui.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddBookmarkCoroutine(
    private val title: String,
    private val url: String?,
    private val context: Context,
    private val fragment: HomeFragment,
) {

    suspend fun run() {
        // A null url falls back to the base domain taken from title.
        val bookmarkEntity = BookmarkEntity(title, url ?: UrlUtils.getBaseDomain(title))
        // The cast throws ClassCastException if the provider returns any other repository type.
        val repository = DatabaseProvider.provideBrowserRepository(context) as BookmarkRepository
        // A row already stored under this url is renamed rather than added a second time.
        val stored = repository.getByUrl(bookmarkEntity.url)
        if (stored != null) {
            stored.title = bookmarkEntity.title
            repository.updateBookmark(stored)
        } else {
            bookmarkEntity.id = repository.insertBookmark(bookmarkEntity)
        }
        withContext(Dispatchers.Main) {
            // Passing false is the same for a rename and a fresh insert.
            fragment.updateBookmarkIcon(false)
        }
    }
}
