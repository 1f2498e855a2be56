/*
 * Singleton that builds string maps from key-value pairs for EventTracker and holds a settable
 * first-open key.
 */
package app.stats

import app.analytics.EventTracker
import app.ui.PreferenceStore

object StatsTracker {
    var firstOpenBrowserKey: FirstOpenBrowserKey? = null

    fun trackEvent(s: String, vararg pairs: Pair<String, String>) {
        val map = mutableMapOf<String, String>()
        // A repeated key keeps its last value, and no pairs sends an empty map.
        for ((key, value) in pairs) {
            map[key] = value
        }
        EventTracker.trackEvent(s, map)
    }

    class FirstOpenBrowserKey : PreferenceStore() {
        override fun getPreferenceName(): String = "is_first_open_browser"
    }

    fun trackBookmarkSnackEdit(result: Boolean) {
        trackEvent("browser_bookmarks_snack_edit", "result" to result.toString())
    }
}
