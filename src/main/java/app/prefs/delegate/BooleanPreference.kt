/*
 * Property delegate that maps one Boolean property onto a single SharedPreferences key, reading
 * with a default and writing through an editor.
 */
package app.prefs.delegate

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPreference(
        private val name: String,
        private val default: Boolean,
        private val preferences: SharedPreferences
) : ReadWriteProperty<Any, Boolean> {

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // apply() updates the in-memory values at once and writes to disk asynchronously, so a
        // read right after sees the new value.
        preferences.edit().putBoolean(name, value).apply()
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
            preferences.getBoolean(name, default)
}
