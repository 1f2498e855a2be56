/*
 * Clears the playlist repository's stored data through its DAO.
 */
package app.music.ui.action

import com.obdator.play.music.ui.MusicViewModel

class ClearPlayHistoryAction(private val viewModel: MusicViewModel) {
    fun run() {
        viewModel.playlistRepository.dao.clear()
    }
}
