/*
 * Replaces the fragment's link adapter contents with the given icon holders, each wrapped as a
 * SelectableItem, and does nothing when the adapter is null.
 */
package com.obdator.play.browser.ui.home

import app.player.ui.SelectableItem
import app.stats.model.IconHolder
import app.stats.model.LinkEntity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.updateLinkListCoroutine(
    fragment: HomeFragment,
    icons: List<IconHolder<LinkEntity>>,
) {
    // Safely access the linkAdapter from the fragment
    fragment.linkAdapter?.let { adapter ->
        adapter.setItems(icons.map { SelectableItem(it) })
    }
}
