/*
 * Handles a pick in the engine list by storing the engine on the popup and persisting its numeric
 * code. It then runs the popup's callback and dismisses the window, in that order.
 */
package app.browser.search

import app.search.engines.CustomSearchEngine
import app.search.engines.DuckDuckGoEngine
import app.search.engines.GoogleEngine
import app.search.engines.QwantEngine
import app.search.engines.SearchEngine
import com.obdator.play.browser.search.SearchEngineAdapter

class SearchEngineSelectionListener(val popup: SearchEnginePopup) : SearchEngineAdapter.OnEngineSelectedListener {

    override fun onEngineSelected(searchEngine: SearchEngine) {
        searchEngine?.let {
            popup.selectedEngine = it

            // These codes must match the mapping in SearchEnginePopup, or the next popup restores
            // a different engine. An unlisted engine type throws before callback or dismiss runs.
            popup.preferences.searchChoice = when (it) {
                is CustomSearchEngine -> 0
                is GoogleEngine -> 1
                is DuckDuckGoEngine -> 2
                is QwantEngine -> 3
                else -> throw UnsupportedOperationException("Unknown search engine provided: ${it.javaClass}")
            }

            popup.callback(it)
            popup.popup?.dismiss()
        }
    }

}
