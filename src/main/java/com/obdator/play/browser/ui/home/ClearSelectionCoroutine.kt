/*
 * Drops unselected links from the adapter, then has the fragment clear its selection using the
 * binding.
 */
package com.obdator.play.browser.ui.home

import com.obdator.play.databinding.BrowserFragmentHomeBinding
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.clearSelectionCoroutine(
    fragment: HomeFragment,
    binding: BrowserFragmentHomeBinding,
) {
    fragment.linkAdapter?.removeUnselected()
    fragment.clearSelected(binding)
}
