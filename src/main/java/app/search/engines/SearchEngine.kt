/*
 * Open base class for search engines: a query URL prefix plus resource IDs for the title and icon.
 */
package app.search.engines

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

open class SearchEngine(
        val url: String,
        @StringRes
        val titleRes: Int,
        @DrawableRes
        val iconRes: Int)
