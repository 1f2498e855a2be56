/*
 * Clears the fragment's selection without deleting anything or showing a toast, unlike
 * clearSelectionCoroutine.
 */
package app.browser.ui.bookmarks

import com.obdator.play.browser.ui.bookmarks.BookmarkFragment
import com.obdator.play.databinding.BrowserFragmentBookmarkBinding

fun clearSelectionOnlyCoroutine(fragment: BookmarkFragment, binding: BrowserFragmentBookmarkBinding) {
    fragment.clearSelected(binding)
}
