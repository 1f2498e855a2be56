/*
 * Boolean access to SharedPreferences whose file name each subclass supplies.
 */
package app.ui

import android.content.Context
import app.core.AppGlobals

abstract class PreferenceStore {
    /**
     * Captured at construction, so AppGlobals.appContext must be set first.
     */
    val appContext: Context = AppGlobals.appContext

    abstract fun getPreferenceName(): String?

    fun getBoolean(keyName: String, defaultValue: Boolean): Boolean {
        return appContext.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE).getBoolean(keyName, defaultValue)
    }

    fun putBoolean(keyName: String, value: Boolean) {
        // apply updates memory at once and writes to disk asynchronously.
        appContext.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE).edit()
            .putBoolean(keyName, value).apply()
    }
}
