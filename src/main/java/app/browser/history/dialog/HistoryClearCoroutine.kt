/*
 * Deletes every stored history entry on the IO dispatcher when clearAll is set, then empties the
 * fragment's list and shows its empty state on the main thread; with clearAll false nothing
 * happens.
 */
package app.browser.history.dialog

import app.browser.data.source.HistorySource
import com.obdator.play.browser.ui.history.WebHistoryFragment
import com.obdator.play.databinding.BrowserFragmentHistoryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HistoryClearCoroutine(
    private val clearAll: Boolean,
    private val repository: HistorySource,
    private val fragment: WebHistoryFragment,
    private val binding: BrowserFragmentHistoryBinding,
) {

    suspend fun run() {
        if (clearAll) {
            withContext(Dispatchers.IO) {
                repository.clear()
                // The switch to Main sits inside the IO block, so the list is emptied only after
                // clear() has returned.
                withContext(Dispatchers.Main) {
                    fragment.mAdapter?.updateData(emptyList())
                    fragment.showEmpty(binding, true)
                }
            }
        }
    }
}
