/*
 * Hands the given list of songs to the player controller's updateQueue.
 */
package app.music.ui.action

import app.player.PlayerController
import com.obdator.play.music.models.Music

class CheckPlaylistListAction(private val songs: List<Music>) {
    fun run() {
        PlayerController.updateQueue(songs)
    }
}
