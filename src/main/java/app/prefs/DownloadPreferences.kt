/*
 * Exposes download settings as boolean properties backed by the given SharedPreferences. A missing
 * key reads as its default, so the guide and disclaimer start enabled.
 */
package app.prefs

import android.content.SharedPreferences
import app.util.file.booleanPreference

class DownloadPreferences(
        preferences: SharedPreferences
) {
    var wifiOnly by preferences.booleanPreference("wifi_only", false)
    var downloadGuide by preferences.booleanPreference("download_guide", true)
    var showDownloadDisclaimerDialog by preferences.booleanPreference("show_download_disclaimer_dialog", true)

    companion object {
        /** The preference file's name. */
        const val TAG = "NetworkPreferences"
    }
}
