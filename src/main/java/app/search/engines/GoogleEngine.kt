/*
 * Google engine whose search text goes after q=; its toString delegates to StatsTracker instead of
 * returning a fixed key.
 */
package app.search.engines

import app.stats.StatsTracker
import com.obdator.play.R

class GoogleEngine : SearchEngine(
        "https://www.google.com/search?client=CLIENT_ID&ie=UTF-8&oe=UTF-8&q=",
        R.string.search_engine_google,
        R.drawable.ic_search_24dp
) {
    override fun toString(): String {
        return StatsTracker.toString()
    }
}
