/*
 * Holds one BrowserPreferences instance so it can be passed around together.
 */
package app.browser.search

import app.prefs.BrowserPreferences

class PreferencesHolder(userPreferences: BrowserPreferences) {
    val preferences = userPreferences
}
