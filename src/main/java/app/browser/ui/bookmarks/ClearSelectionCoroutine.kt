/*
 * Refreshes the bookmark screen after a deletion by pruning the adapter, clearing the selection
 * and showing a toast; callers run it on the main thread.
 */
package app.browser.ui.bookmarks

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.obdator.play.R
import com.obdator.play.browser.ui.bookmarks.BookmarkFragment
import com.obdator.play.databinding.BrowserFragmentBookmarkBinding

fun clearSelectionCoroutine(fragment: BookmarkFragment, binding: BrowserFragmentBookmarkBinding, context: FragmentActivity) {
    fragment.mAdapter.removeUnselected()
    fragment.clearSelected(binding)
    Toast.makeText(context, R.string.bookmark_deleted, Toast.LENGTH_SHORT).show()
    // Checked after pruning, so the empty view reflects how many items remain.
    fragment.showEmpty(binding, fragment.mAdapter.itemCount == 0)
}
