/*
 * Builds the search-engine picker popup. On construction it reads the stored search choice from
 * the activity's private preferences and maps it to an engine. It then inflates the layout into a
 * PopupWindow. SearchEngineSelectionListener later overwrites selectedEngine and the stored
 * choice, invokes callback and dismisses popup, so this class holds the state both sides share.
 */
package app.browser.search

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import app.search.engines.CustomSearchEngine
import app.search.engines.DuckDuckGoEngine
import app.search.engines.GoogleEngine
import app.search.engines.QwantEngine
import app.search.engines.SearchEngine
import app.browser.ui.select.BasePopupBinding
import app.prefs.BrowserPreferences
import com.obdator.play.browser.search.SearchEngineAdapter
import com.obdator.play.databinding.BrowserPopupEngineBinding

class SearchEnginePopup(
        val activity: Activity,
        group: ViewGroup?,
        val callback: (SearchEngine) -> Unit
) : BasePopupBinding<BrowserPopupEngineBinding>() {

    val container: ViewGroup? = null
    var adapter: SearchEngineAdapter? = null

    /**
     * getPreferences reads the activity-scoped preference file, so every popup created by the same
     * activity sees the same stored choice.
     */
    val preferencesHolder = PreferencesHolder(BrowserPreferences(activity.getPreferences(Context.MODE_PRIVATE)))
    val preferences = preferencesHolder.preferences

    /**
     * Codes 0, 2 and 3 select custom, DuckDuckGo and Qwant. Code 1 and any unknown code fall back
     * to Google, so a stored 7 yields GoogleEngine.
     */
    var selectedEngine: SearchEngine = when (preferencesHolder.preferences.searchChoice) {
        0 -> CustomSearchEngine(preferences.searchUrl)
        2 -> DuckDuckGoEngine()
        3 -> QwantEngine()
        else -> GoogleEngine()
    }

    init {
        binding = BrowserPopupEngineBinding.inflate(LayoutInflater.from(activity), null, false)

        if (popup == null) {
            val card = binding?.root
            // The window is created only when the base class has none yet; WRAP_CONTENT sizes it
            // to the inflated card, and true makes it focusable.
            popup = PopupWindow(card, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popup?.contentView = binding?.root
        }
    }

}
