/*
 * Deletes a batch of link entries through the repository, then runs clearSelectionCoroutine on the
 * main thread.
 */
package com.obdator.play.browser.ui.home

import androidx.fragment.app.FragmentActivity
import app.stats.model.IconHolder
import app.stats.model.LinkEntity
import app.browser.repository.LinkRepository
import app.browser.sniffer.DatabaseProvider
import com.obdator.play.databinding.BrowserFragmentHomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProcessItems(
    private val items: List<IconHolder<LinkEntity>>,
    private val activity: FragmentActivity,
    private val fragment: HomeFragment,
    private val binding: BrowserFragmentHomeBinding
) {
    /**
     * Deletes run on the caller's dispatcher; an empty list still clears the selection, and a
     * throwing delete skips the clearing.
     */
    suspend fun process() {
        items.forEach { item ->
            // The source is looked up again for every item
            val repo = DatabaseProvider.provideDownloadRepository(activity) as LinkRepository
            repo.delete(item.value)
        }
        withContext(Dispatchers.Main) { clearSelectionCoroutine(fragment, binding) }
    }
}
