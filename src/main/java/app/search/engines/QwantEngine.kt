/*
 * Qwant engine: the search text is appended after q=, and toString returns a fixed key.
 */
package app.search.engines

import com.obdator.play.R

class QwantEngine : SearchEngine(
        "https://www.qwant.com/?l=en&t=web&q=", R.string.search_engine_qwant,
        R.drawable.ic_search_qwant_24dp
) {
    override fun toString(): String {
        return "qwant"
    }
}
