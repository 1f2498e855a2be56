/*
 * Asks musicRepository to update all tracks in one call, taking no ids.
 */
package app.music.ui.action

import com.obdator.play.music.ui.MusicViewModel

class SyncFavoritesJob(
    private val viewModel: MusicViewModel
) {
    suspend fun execute() {
        viewModel.musicRepository.updateAllMusic()
    }

}
