/*
 * DuckDuckGo engine: the search text is appended after q=, and toString returns a fixed key.
 */
package app.search.engines

import com.obdator.play.R

class DuckDuckGoEngine : SearchEngine(
        "https://duckduckgo.com/?t=CLIENT_ID&q=", R.string.search_engine_duckduckgo,
        R.drawable.ic_search_duckduckgo_24dp
) {
    override fun toString(): String {
        return "duck"
    }
}
