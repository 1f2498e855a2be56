/*
 * Moves or adds a bookmark for the new url held in title. If a row already has that url, it shows
 * a toast and stops. Otherwise the row stored under originUrl is rewritten, or a new row is
 * inserted when none exists. Then the icon is marked and a confirmation toast is shown on the main
 * thread.
 */
package app.browser.home.bookmark

import app.util.file.CoroutineUtils

import android.content.Context
import app.browser.repository.BookmarkRepository
import app.browser.sniffer.DatabaseProvider
import app.browser.utils.icon.UrlUtils
import app.toast.LogUtils
import com.obdator.play.R
import com.obdator.play.browser.data.BookmarkEntity
import com.obdator.play.browser.ui.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveBookmarkCoroutine(
    private val context: Context,
    private val originUrl: String,
    private val title: String,
    private val rawTitle: String?,
    private val fragment: HomeFragment,
) {

    suspend fun run() {
        LogUtils.logDebug("HomeFragment", "addBookMark: change url ")
        val repository = DatabaseProvider.provideBrowserRepository(context) as BookmarkRepository
        // Looked up before the conflict check but only used to choose update or insert.
        val oldBookmark = repository.getByUrl(originUrl)
        val conflictUrl = repository.getByUrl(title)

        if (conflictUrl != null) {
            CoroutineUtils.showToast(R.string.home_bookmark_exist)
            // Returning here leaves the originUrl row unchanged and skips the icon update.
            return
        }
        LogUtils.logDebug("HomeFragment", "addBookMark: add bookmark ")
        val bookmarkEntity = BookmarkEntity(
            title,
            rawTitle ?: UrlUtils.getBaseDomain(title),
        )

        if (oldBookmark != null) {
            // Rewrites the row found by its old url instead of adding a second one.
            repository.updateBookmarkUrl(originUrl, bookmarkEntity)
        } else {
            bookmarkEntity.id = repository.insertBookmark(bookmarkEntity)
        }
        withContext(Dispatchers.Main) {
            fragment.updateBookmarkIcon(true)
            CoroutineUtils.showToast(R.string.bookmark_added)
        }
    }
}
