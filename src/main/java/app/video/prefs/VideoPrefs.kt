/*
 * Stores the video screens' layout types as ints in the app's default SharedPreferences, under
 * keys read from string resources when the object is built. Each setter writes one key inside the
 * KTX edit block, which applies asynchronously by default. Each getter reads its key back with a
 * default for the case where the key is missing.
 */
package app.video.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.obdator.play.R

class VideoPrefs(context: Context) {
	/**
	 * Keys come from string resources, so any preference XML naming the same resources shares
	 * these entries.
	 */
	val sortTypeKey: String = context.getString(R.string.video_sort_type_pref)
	val orderTypeKey: String = context.getString(R.string.video_order_type_pref)
	val allLayoutKey: String = context.getString(R.string.video_layout_all_type_pref)
	val folderLayoutKey: String = context.getString(R.string.video_layout_folder_type_pref)
	val listLayoutKey: String = context.getString(R.string.video_layout_list_type_pref)
	val historyLayoutKey: String = context.getString(R.string.video_layout_history_type_pref)
	val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

	fun setAllLayoutType(value: Int) {
		prefs.edit {
			putInt(allLayoutKey, value)
		}
	}
	fun setFolderLayoutType(value: Int) {
		prefs.edit {
			putInt(folderLayoutKey, value)
		}
	}

	fun setListLayoutType(value: Int) {
		prefs.edit {
			putInt(listLayoutKey, value)
		}
	}

	fun setHistoryLayoutType(value: Int) {
		prefs.edit {
			putInt(historyLayoutKey, value)
		}
	}

	/** Each layout type is 1 until the user picks another. */
	fun getFolderLayoutType(): Int = prefs.getInt(folderLayoutKey, 1)

	fun getListLayoutType(): Int = prefs.getInt(listLayoutKey, 1)

	fun getHistoryLayoutType(): Int = prefs.getInt(historyLayoutKey, 1)
}
