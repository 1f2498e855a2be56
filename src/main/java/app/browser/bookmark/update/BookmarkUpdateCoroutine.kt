/*
 * Reads every bookmark row through the bookmark repository's DAO on the IO dispatcher, looks up a
 * stored icon for each bookmark's host, and hands the finished list to the ViewModel. The
 * ViewModel receives one posted list per call, after all the lookups are done.
 */
package app.browser.bookmark.update

import android.content.Context
import app.browser.repository.BookmarkRepository
import app.browser.repository.IconRepository
import app.browser.sniffer.DatabaseProvider
import app.browser.utils.icon.UrlUtils
import app.stats.model.IconHolder
import com.obdator.play.browser.ui.viewmodel.BookmarkViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads all bookmarks from local storage, pairs each bookmark with its stored icon
 * in an IconHolder, then posts them to the ViewModel.
 */
class BookmarkUpdateCoroutine(
    private val context: Context,
    private val viewModel: BookmarkViewModel
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            val repository = DatabaseProvider.provideBrowserRepository(context) as BookmarkRepository
            val allBookmarks = repository.source.favorDao.getAll()

            // A null result from getAll becomes an empty list, so the ViewModel still gets a value
            // and the old list is cleared. A bookmark whose host has no stored icon gets a null
            // icon.
            val holders = allBookmarks?.map { bookmark ->
                val iconRepo = DatabaseProvider.provideHistoryRepository(context) as IconRepository
                val domain = UrlUtils.extractHost(bookmark.url)
                val favicon = iconRepo.getByDomain(domain)
                IconHolder(
                    value = bookmark,
                    icon = favicon?.icon
                )
            } ?: emptyList()

            // postValue is used because this runs on an IO thread, not the main thread.
            viewModel.items.postValue(holders.toList())
        }
    }
}
