/*
 * Property delegate binding an Int property to one SharedPreferences key. Reads return default
 * while the key is unset, and writes go through apply().
 */
package app.prefs.delegate

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntPreference(
        private val name: String,
        private val default: Int,
        private val preferences: SharedPreferences
) : ReadWriteProperty<Any, Int> {

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        preferences.edit().putInt(name, value).apply()
    }

    /**
     * Reading a key that holds a non-Int value makes getInt throw ClassCastException.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Int =
            preferences.getInt(name, default)
}
