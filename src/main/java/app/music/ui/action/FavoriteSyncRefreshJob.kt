/*
 * Updates the given tracks via musicRepository, then refreshes them; the refresh runs only after
 * the update call returns.
 */
package app.music.ui.action

import com.obdator.play.music.ui.MusicViewModel

class FavoriteSyncRefreshJob(
    private val viewModel: MusicViewModel,
    private val trackIds: LongArray
) {
    suspend fun execute() {
        viewModel.musicRepository.updateMusicById(trackIds)
        MusicViewModel.refreshMusic(viewModel, trackIds)
    }

}
