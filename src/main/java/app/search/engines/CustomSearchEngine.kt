/*
 * Search engine with a caller-supplied query URL and the generic custom label and icon.
 */
package app.search.engines

import com.obdator.play.R

class CustomSearchEngine(queryUrl: String) : SearchEngine(queryUrl,
        R.string.custom,
        R.drawable.ic_search_24dp)
