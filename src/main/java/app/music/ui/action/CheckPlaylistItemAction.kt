/*
 * Starts playback of a single song through the shared player controller.
 */
package app.music.ui.action

import app.player.PlayerController
import com.obdator.play.music.models.Music

class CheckPlaylistItemAction(private val music: Music) {
    fun run() {
        PlayerController.playMusic(music)
    }
}
