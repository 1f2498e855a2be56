/*
 * Shows a short toast with the bookmark_already_added string; bookmarkSaveCoroutine calls it on
 * the main thread.
 */
package app.browser.ui.bookmarks

import android.content.Context
import android.widget.Toast
import com.obdator.play.R

fun showSavedToastCoroutine(context: Context) {
    Toast.makeText(
            context,
            R.string.bookmark_already_added,
            Toast.LENGTH_SHORT)
            .show()
}
