/*
 * A three-argument callback whose arguments are all ignored; invoking it launches a coroutine on
 * the fragment with Dispatchers.IO that sets the given track as the default ringtone.
 */
package player.ringtone

import com.obdator.play.music.models.Music
import com.obdator.play.music.player.out.MusicPlayerFragment
import kotlinx.coroutines.Dispatchers

class RingtoneLauncher(private val fragment: MusicPlayerFragment, private val music: Music) : (Int, List<String>, Boolean) -> Unit {
    override fun invoke(requestCode: Int, granted: List<String>, isFromList: Boolean) {
        // The catch sees only errors thrown while launching, not errors thrown inside the
        // coroutine.
        try {
            fragment.launch(Dispatchers.IO) {
                setRingtoneCoroutine(fragment, music)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
