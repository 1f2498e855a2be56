/*
 * Suspending job that hands the whole id array to musicRepository.updateMusicById in one call.
 */
package app.music.ui.action

import com.obdator.play.music.ui.MusicViewModel

class FavoriteSyncJob(
    private val viewModel: MusicViewModel,
    private val trackIds: LongArray
) {
    suspend fun execute() {
        viewModel.musicRepository.updateMusicById(trackIds)
    }

}
