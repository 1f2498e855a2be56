/*
 * Deletes the selected bookmarks on the IO dispatcher when delete mode is on; otherwise it returns
 * without touching the list or the view.
 */
package app.browser.ui.bookmarks

import androidx.fragment.app.FragmentActivity
import app.stats.model.IconHolder
import com.obdator.play.browser.data.BookmarkEntity
import com.obdator.play.browser.ui.bookmarks.BookmarkFragment
import com.obdator.play.databinding.BrowserFragmentBookmarkBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bookmarkSelectionCoroutine(isDeleteMode: Boolean, selectedList: List<IconHolder<BookmarkEntity>>, context: FragmentActivity, fragment: BookmarkFragment, binding: BrowserFragmentBookmarkBinding) {
    // The deletion helper switches back to the main thread itself to refresh the fragment.
    if (isDeleteMode) {
        withContext(Dispatchers.IO) {
            deleteBookmarksCoroutine(selectedList, context, fragment, binding)
        }
    }
}
