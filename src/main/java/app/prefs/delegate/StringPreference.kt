/*
 * Property delegate binding a non-null String property to one SharedPreferences key, with reads
 * falling back to defaultValue.
 */
package app.prefs.delegate

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringPreference(
        private val name: String,
        private val defaultValue: String,
        private val preferences: SharedPreferences
) : ReadWriteProperty<Any, String> {

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        preferences.edit().putString(name, value).apply()
    }

    /**
     * getString returns defaultValue when the key is absent, and because that default is non-null
     * the !! assertion holds in that case.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): String =
            preferences.getString(name, defaultValue)!!
}
