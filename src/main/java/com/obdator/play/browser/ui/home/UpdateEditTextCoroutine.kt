package com.obdator.play.browser.ui.home

import app.browser.repository.BookmarkRepository
import app.browser.sniffer.DatabaseProvider
import app.toast.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Syncs the search field and bookmark icon to the URL. Does nothing if the field is absent.
 */
suspend fun CoroutineScope.updateEditTextCoroutine(
    url: String,
    fragment: HomeFragment,
) {
    fragment.browserFragmentHomeSearchEt()?.let { editText ->
        // Returns from the whole function, so no bookmark lookup runs for about:blank.
        if (url == "about:blank") {
            editText.text?.clear() // Clear if URL is about:blank
            return
        }

        // Update EditText text only if it's not focused
        // This prevents overwriting user input while they are typing
        if (!editText.isFocused) {
            if (editText.text.isNullOrEmpty() || editText.text.toString() != url) {
                editText.setText(url)
            }
        }

        // The lookup runs even when the field is focused and its text was left unchanged.
        editText.context?.let { context ->
            fragment.launch(Dispatchers.IO) { // Launch on a background dispatcher for DB operation
                val bookmark = (DatabaseProvider.provideBrowserRepository(context) as BookmarkRepository).getByUrl(url)
                LogUtils.logDebug(
                    "HomeFragment",
                    "updateEditText:$url, $bookmark "
                )
                // Switch to the Main thread to update UI
                withContext(Dispatchers.Main) {
                    // Passes true when no bookmark matches the URL.
                    fragment.updateBookmarkIcon(bookmark==null)
                }
            }
        }
    }
}
