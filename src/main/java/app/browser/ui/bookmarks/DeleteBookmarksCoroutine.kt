/*
 * Deletes each selected bookmark through the repository one at a time, then switches to the main
 * thread to refresh the list and the selection.
 */
package app.browser.ui.bookmarks

import androidx.fragment.app.FragmentActivity
import app.browser.repository.BookmarkRepository
import app.browser.sniffer.DatabaseProvider
import app.stats.model.IconHolder
import com.obdator.play.browser.data.BookmarkEntity
import com.obdator.play.browser.ui.bookmarks.BookmarkFragment
import com.obdator.play.databinding.BrowserFragmentBookmarkBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteBookmarksCoroutine(selectedList: List<IconHolder<BookmarkEntity>>, context: FragmentActivity, fragment: BookmarkFragment, binding: BrowserFragmentBookmarkBinding) {
    // The repository is fetched again for every holder; an empty list goes straight to the UI
    // refresh.
    for (bookmarkHolder in selectedList) {
        (DatabaseProvider.provideBrowserRepository(context) as BookmarkRepository).deleteBookmark(bookmarkHolder.value)
    }
    withContext(Dispatchers.Main) {
        clearSelectionCoroutine(fragment, binding, context)
    }
}
