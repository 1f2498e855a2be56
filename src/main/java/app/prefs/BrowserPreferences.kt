/*
 * Exposes browser settings as properties whose reads and writes go straight to the given
 * SharedPreferences. Each property uses a fixed key and a default that applies while the key is
 * absent.
 */
package app.prefs

import android.content.SharedPreferences
import app.prefs.delegate.StringPreference
import app.util.file.booleanPreference
import app.util.file.intPreference

class BrowserPreferences(
        preferences: SharedPreferences
) {
    /**
     * The default 1 makes SearchEnginePopup start with Google until the user picks another engine.
     */
    var searchChoice by preferences.intPreference("search", 1)
    var searchUrl by StringPreference("searchurl", "https://www.google.com/search?client=YOUR_CLIENT_ID&ie=UTF-8&oe=UTF-8&q=", preferences)
    var userAgentString by StringPreference("userAgentString", "", preferences)
    var userAgentChoice by preferences.intPreference("agentchoose", 1)
    var textSize by preferences.intPreference("textsize", 3)
    var textReflowEnabled by preferences.booleanPreference("textreflow", false)
}
