/*
 * Makes a track the default ringtone by writing its content URI through RingtoneManager, then
 * shows a toast naming the file without its extension.
 */
package app.music.ui.action

import app.util.file.CoroutineUtils

import android.media.RingtoneManager
import com.obdator.play.R
import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.AnyMusicFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setRingtoneCoroutine(fragment: AnyMusicFragment, music: Music) {
    RingtoneManager.setActualDefaultRingtoneUri(
        fragment.context,
        RingtoneManager.TYPE_RINGTONE,
        CoroutineUtils.getContentUri(music.id)
    )
    // The toast is shown on the main thread because callers run this on IO.
    withContext(Dispatchers.Main) {
        CoroutineUtils.showToast(
            fragment.getString(
                R.string.has_been_set_as_ringtone,
                music.getFileNameWithoutExtension()
            )
        )
    }
}
