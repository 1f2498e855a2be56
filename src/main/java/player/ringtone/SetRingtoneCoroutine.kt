/*
 * Makes the track the system default ringtone through a content URI built from its id, then
 * switches to the main dispatcher to show a toast naming the file without its extension.
 */
package player.ringtone

import app.util.file.CoroutineUtils

import android.media.RingtoneManager
import com.obdator.play.R
import com.obdator.play.music.models.Music
import com.obdator.play.music.player.out.MusicPlayerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setRingtoneCoroutine(fragment: MusicPlayerFragment, music: Music) {
    RingtoneManager.setActualDefaultRingtoneUri(fragment.context, RingtoneManager.TYPE_RINGTONE, CoroutineUtils.getContentUri(
        music.id
    ))
    withContext(Dispatchers.Main) {
        val msg = fragment.getString(R.string.has_been_set_as_ringtone, music.getFileNameWithoutExtension())
        CoroutineUtils.showToast(msg)
    }
}
