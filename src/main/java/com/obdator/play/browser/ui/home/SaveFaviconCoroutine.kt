/*
 * Records a page title for the URL's host in the icon store and refreshes the link list when a
 * matching link has no icon. On IO it looks up the domain's entry. A missing entry is saved with
 * the title, and an entry without an icon is updated only when the title is non-empty. It then
 * copies the adapter items and asks linkViewModel to update for each link whose URL matches and
 * whose icon is empty.
 */
package com.obdator.play.browser.ui.home

import app.toast.LogUtils

import app.stats.model.IconEntity
import app.stats.model.IconHolder
import app.stats.model.LinkEntity
import app.browser.repository.IconRepository
import app.browser.sniffer.DatabaseProvider
import app.browser.utils.icon.UrlUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveFaviconCoroutine(
    title: String?,
    homeFragment: HomeFragment,
    url: String,
) {
    LogUtils.logDebug("HomeFragment", "saveFavicon: $title");
    withContext(Dispatchers.IO) {
        // Leaves the IO block without doing anything if the fragment has no context, for example
        // after it is detached.
        val context = homeFragment.context ?: return@withContext
        val domain = UrlUtils.extractHost(url)
        val repository = DatabaseProvider.provideHistoryRepository(context) as IconRepository;
        val holder = repository.getByDomain(domain)
        if (holder == null) {
            val repository = DatabaseProvider.provideHistoryRepository(context) as IconRepository;
            repository.saveEntityUnchecked(IconEntity(domain, title))
        } else if (holder.icon.isNullOrEmpty() && !title.isNullOrEmpty()) {
            val repository = DatabaseProvider.provideHistoryRepository(context) as IconRepository;
            repository.updateEntity(IconEntity(domain, title))
        }
        // The adapter items are read on the main thread and copied into a list, so the loop below
        // does not iterate the adapter's own list.
        val items = withContext(Dispatchers.Main) { homeFragment.linkAdapter?.items?.toList() }
        items?.forEach {
            // Both casts assume every item holds an IconHolder whose value is a LinkEntity; any
            // other item would throw ClassCastException.
            val holder = it.item as IconHolder<*>
            if ((holder.value as LinkEntity).url == url) {
                if (holder.icon.isNullOrEmpty()) {
                    // update can run more than once if several items share the same URL.
                    homeFragment.linkViewModel.update(context)
                }
            }
        }
    }
}
