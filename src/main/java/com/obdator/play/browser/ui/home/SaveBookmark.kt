/*
 * Adds or removes a bookmark for the current page, then switches to the main thread to refresh the
 * bookmark icon and show a toast. After an add, the toast's edit action opens a title dialog for
 * the same URL.
 */
package com.obdator.play.browser.ui.home

import app.util.file.CoroutineUtils
import android.content.Context
import app.analytics.EventTracker
import app.browser.repository.BookmarkRepository
import app.browser.dialog.TwoInputDialog
import app.browser.home.bookmark.BookmarkUrlCallback
import app.browser.sniffer.DatabaseProvider
import app.browser.utils.icon.UrlUtils
import com.obdator.play.R
import com.obdator.play.browser.data.BookmarkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeFragment.saveBookmark(isAdd: Boolean, bookmark: BookmarkEntity, url: String, context: Context) {
    if (isAdd) {
        EventTracker.trackEvent("browser_bookmark_add")
        val bookmarkRepository = DatabaseProvider.provideBrowserRepository(requireContext()) as BookmarkRepository
        val mainKey = bookmarkRepository.insertBookmark(bookmark)
        // The key returned by the insert is stored back so the caller's entity matches its row.
        bookmark.id = mainKey
    } else {
        EventTracker.trackEvent("browser_bookmark_cancel")
        val bookmarkRepository = DatabaseProvider.provideBrowserRepository(requireContext()) as BookmarkRepository
        // If no bookmark has this URL nothing is deleted, but the icon and toast below still
        // update.
        bookmarkRepository.getByUrl(url)?.let {
            (DatabaseProvider.provideBrowserRepository(requireContext()) as BookmarkRepository).deleteBookmark(it)
        }
    }
    withContext(Dispatchers.Main){
        updateBookmarkIcon(!isAdd)
        if (isAdd) {
            CoroutineUtils.showToast(R.string.add_save_bookmark_state,
                R.string.edit
            ) {
                // The title comes from the web view, falling back to the URL's base domain when
                // the view or its title is null.
                val entity = BookmarkEntity(
                    url, browserWebview()?.title ?: UrlUtils.getBaseDomain(url)
                )
                TwoInputDialog(
                    context,
                    R.string.edit_book_title,
                    entity,
                    BookmarkUrlCallback(url, entity, this@saveBookmark, context)
                ).show()
            }
        } else {
            CoroutineUtils.showToast(R.string.remove_save_bookmark_state)
        }
    }
}
