/*
 * Callback that launches setRingtoneCoroutine on the IO dispatcher in the fragment's scope,
 * ignoring all three of its arguments.
 */
package app.music.ui.action

import com.obdator.play.music.models.Music
import com.obdator.play.music.ui.AnyMusicFragment
import kotlinx.coroutines.Dispatchers

class SetRingtoneAction(private val fragment: AnyMusicFragment, private val music: Music) : (Int, List<*>, Boolean) -> Unit {
    override fun invoke(p1: Int, p2: List<*>, isChecked: Boolean) {
        // This catch only sees exceptions thrown while launching; failures inside the coroutine do
        // not reach it.
        try {
            fragment.launch(Dispatchers.IO) {
                setRingtoneCoroutine(fragment, music)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
