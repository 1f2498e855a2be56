/*
 * Wraps this SharedPreferences, a key and its default into a BooleanPreference or IntPreference
 * delegate.
 */
package app.util.file

import android.content.SharedPreferences
import app.prefs.delegate.BooleanPreference
import app.prefs.delegate.IntPreference

fun SharedPreferences.booleanPreference(name: String, default: Boolean) = BooleanPreference(name, default, this)

fun SharedPreferences.intPreference(name: String, default: Int) = IntPreference(name, default, this)
