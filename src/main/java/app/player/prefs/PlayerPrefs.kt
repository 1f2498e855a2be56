/*
 * Wraps the default SharedPreferences for player settings, resolving every key from string
 * resources once, at construction. Plain values are read with fixed defaults. Structured values go
 * through Gson: writeJson stores any value as a JSON string, and the readJson overloads parse it
 * back. They return null when the key is missing or parsing throws.
 */
package app.player.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import app.playlist.model.SavedEqualizerSettings
import com.obdator.play.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class PlayerPrefs(context: Context) {

    val eqSettingsKey = context.getString(R.string.saved_eq_settings)
    val latestSpeedKey = context.getString(R.string.latest_playback_speed_pref)
    val speedKey = context.getString(R.string.playback_speed_pref)
    val repeatModeKey = context.getString(R.string.repeat_mode_pref)
    val lastSongKey = context.getString(R.string.last_playing_song_pref)
    val lastPositionKey = context.getString(R.string.last_playing_position_pref)
    val sortTypeKey = context.getString(R.string.sort_type_pref)
    val orderTypeKey = context.getString(R.string.order_type_pref)
    val lastListKey = context.getString(R.string.last_playing_list_pref)
    val sleepTimeKey = context.getString(R.string.custom_sleep_time_pref)
    val hidePathsKey = context.getString(R.string.hide_path_list_pref)
    val durationFilterKey = context.getString(R.string.music_duration_filter_pref)

    val prefs: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Returns -1 when no custom sleep time has been saved.
     */
    fun getCustomSleepTime(): Int =
        prefs.getInt(sleepTimeKey, -1)

    fun setCustomSleepTime(minutes: Int) {
        // apply commits to memory at once and writes to disk asynchronously, so an immediate read
        // already sees the new value.
        prefs.edit().putInt(sleepTimeKey, minutes).apply()
    }

    /**
     * Defaults to enabled when the key was never written.
     */
    fun isDurationFilterEnabled(): Boolean =
        prefs.getBoolean(durationFilterKey, true)

    /**
     * A TypeToken keeps the HashSet<String> element type, which a plain class literal would lose
     * to erasure.
     */
    fun getHiddenPaths(): HashSet<String>? =
        readJson(hidePathsKey, HashSetTypeToken().type)

    /**
     * This overload is for generic types; malformed JSON is logged and yields null instead of
     * throwing.
     */
    fun <T> readJson(key: String, type: Type): T? =
        prefs.getString(key, null)?.let {
            try {
                Gson().fromJson<T>(it, type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    /**
     * Class-based overload for non-generic types such as the saved equalizer settings, with the
     * same null-on-failure rule.
     */
    fun <T : Any> readJson(key: String, clazz: Class<T>): T? =
        prefs.getString(key, null)?.let {
            try {
                Gson().fromJson(it, clazz)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    /**
     * Returns 1 when no order type is stored.
     */
    fun getOrderType(): Int = prefs.getInt(orderTypeKey, 1)

    fun getSavedEqualizer(): SavedEqualizerSettings? =
        readJson(eqSettingsKey, SavedEqualizerSettings::class.java)

    /**
     * Returns 0 when no sort type is stored.
     */
    fun getSortType(): Int = prefs.getInt(sortTypeKey, 0)

    fun <T> writeJson(key: String, value: T) {
        // A null value becomes the JSON text "null", which readJson parses back to null.
        val json = Gson().toJson(value)
        prefs.edit {
            putString(key, json)
        }
    }

    fun saveLastPosition(position: Int) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt(lastPositionKey, position)
        editor.apply()
    }

    private class HashSetTypeToken : TypeToken<HashSet<String>>()
}
